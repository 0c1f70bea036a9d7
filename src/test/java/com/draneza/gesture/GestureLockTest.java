/*
 * Tests the gesture lock that the splash opens when DebugOutput.debugEnabled is set; debugRun
 * turns the flag on before each test and restoreDebug restores it afterwards. A pattern is kept as
 * a string under the key "config" in the "config" preferences. With no pattern saved the splash
 * opens LockSetupActivity, and with one it opens LockActivity. The tests draw on the
 * LockPatternView by dispatching touch events at computed dot centres and read its state back
 * through a Parcel. They hand each lock screen's result to the splash with receiveResult before
 * following the screen the splash opens next. Dots are numbered row*3+column, from 0 at the top
 * left to 8 at the bottom right.
 */
package com.draneza.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.draneza.AppTestBase;
import com.draneza.LoadingActivity;
import com.draneza.saf.utils.DebugOutput;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;

/** The gesture lock, which the splash opens in a debug run (DebugOutput.debugEnabled). */
public class GestureLockTest extends AppTestBase {

	/**
	 * Holds the static flag's value from before the test, so the change does not carry into later
	 * tests.
	 */
	private boolean debugBefore;

	@Before
	public void debugRun() {
		debugBefore = DebugOutput.debugEnabled;
		DebugOutput.debugEnabled = true;
		// The guide was seen on an earlier start.
		config().edit().putBoolean("first", false).commit();
	}

	@After
	public void restoreDebug() {
		DebugOutput.debugEnabled = debugBefore;
	}

	@Test
	public void setUpPatternThenHome() {
		LoadingActivity splash = launch();
		assertTrue(ShadowToast.showedToast("您尚未设置手势密码，请先设置"));
		// Peeking leaves the intent in place for follow, and it is kept as the request that the
		// setup's result answers.
		Intent asked = shadowOf(splash).peekNextStartedActivity();
		LockSetupActivity setup = follow(splash, LockSetupActivity.class);
		LockPatternView pad = (LockPatternView) setup.findViewById(R.id.lock_pattern);
		Button right = (Button) setup.findViewById(R.id.right_btn);

		// Three dots are fewer than the four required, so the pad shows Wrong and the right button
		// stays disabled.
		draw(pad, 0, 1, 2);
		assertTrue(ShadowToast.showedToast("至少连接4个点，请重试"));
		assertEquals(LockPatternView.DisplayMode.Wrong.ordinal(), saved(pad).displayMode);
		assertFalse(right.isEnabled());

		// Four dots are accepted and the right button turns into 继续; tapping it asks for the
		// pattern again.
		draw(pad, 0, 4, 8, 5);
		assertEquals("继续", right.getText().toString());
		right.performClick();
		// A second pattern that differs from the first is refused the same way.
		draw(pad, 0, 4, 8, 7);
		assertEquals(LockPatternView.DisplayMode.Wrong.ordinal(), saved(pad).displayMode);
		assertFalse(right.isEnabled());
		draw(pad, 0, 4, 8, 5);
		assertEquals("确定", right.getText().toString());
		right.performClick();

		assertTrue(ShadowToast.showedToast("设置好手势密码"));
		// The accepted pattern is saved as a string and decodes back to the same cells.
		assertEquals(cells(0, 4, 8, 5), LockPatternView.stringToPattern(config().getString("config", null)));
		shadowOf(splash).receiveResult(asked, shadowOf(setup).getResultCode(), shadowOf(setup).getResultIntent());
		// After runDelayed(500), the splash has started MainActivity, which follow then checks.
		runDelayed(500);
		follow(splash, MainActivity.class);
	}

	@Test
	public void unlockWithSavedPatternThenHome() {
		config().edit().putString("config", LockPatternView.patternToString(cells(0, 3, 6, 7, 8))).commit();
		LoadingActivity splash = launch();
		Intent asked = shadowOf(splash).peekNextStartedActivity();
		LockActivity lock = follow(splash, LockActivity.class);
		LockPatternView pad = (LockPatternView) lock.findViewById(R.id.lock_pattern);

		draw(pad, 0, 1, 2, 5, 8);
		// After the first miss four tries are left, so there are five in all.
		assertTrue(ShadowToast.showedToast("密码错误，还可以再输入4次"));
		LockPatternView.SavedState shown = saved(pad);
		assertEquals(LockPatternView.DisplayMode.Wrong.ordinal(), shown.displayMode);
		// The wrong pattern stays drawn in Wrong mode until the delay below clears it.
		assertEquals(cells(0, 1, 2, 5, 8), LockPatternView.stringToPattern(shown.pattern));
		runDelayed(500);
		assertEquals("", saved(pad).pattern);

		// Drawing the saved pattern finishes the lock screen.
		draw(pad, 0, 3, 6, 7, 8);
		assertTrue(lock.isFinishing());
		shadowOf(splash).receiveResult(asked, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
		runDelayed(500);
		follow(splash, MainActivity.class);
	}

	/** The fifth miss gives up: the splash forgets the pattern, says to sign in again and opens setup. */
	@Test
	public void fifthMissDropsPattern() {
		config().edit().putString("config", LockPatternView.patternToString(cells(4, 0, 1, 2))).commit();
		LoadingActivity splash = launch();
		Intent asked = shadowOf(splash).peekNextStartedActivity();
		LockActivity lock = follow(splash, LockActivity.class);
		LockPatternView pad = (LockPatternView) lock.findViewById(R.id.lock_pattern);
		// Misses 1 to 4 count the tries left down from 4 to 1 without finishing the screen.
		for (int miss = 1; miss < 5; miss++) {
			// The same dots in another order are another pattern.
			draw(pad, 0, 1, 2, 4);
			assertTrue(ShadowToast.showedToast("密码错误，还可以再输入" + (5 - miss) + "次"));
			assertFalse(lock.isFinishing());
			runDelayed(500);
		}
		draw(pad, 0, 1, 2, 4);
		assertTrue(ShadowToast.showedToast("您输错密码的次数太多，请重新登录"));
		// The fifth miss ends the lock screen with RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).getResultCode());

		shadowOf(splash).receiveResult(asked, shadowOf(lock).getResultCode(), shadowOf(lock).getResultIntent());
		assertTrue(ShadowToast.showedToast("您需要重新登录"));
		// On that result, the splash removes the saved pattern.
		assertNull(config().getString("config", null));
		// the splash moves on to drawing a new pattern instead of staying
		follow(splash, LockSetupActivity.class);
	}

	/** Either lock button cancels; on setup, cancel restarts the first draw before 继续 and leaves otherwise. */
	@Test
	public void buttonsCancel() {
		config().edit().putString("config", LockPatternView.patternToString(cells(0, 1, 2, 3))).commit();
		// A new lock screen is built for each button, since each tap finishes the screen it was
		// made on.
		for (int id : new int[] { R.id.left_btn, R.id.right_btn }) {
			LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
			lock.findViewById(id).performClick();
			assertTrue(lock.isFinishing());
			assertEquals(Activity.RESULT_CANCELED, shadowOf(lock).getResultCode());
		}

		LockSetupActivity setup = Robolectric.buildActivity(LockSetupActivity.class).setup().get();
		LockPatternView pad = (LockPatternView) setup.findViewById(R.id.lock_pattern);
		Button left = (Button) setup.findViewById(R.id.left_btn);
		// Four dots give an accepted first draw, made before 继续 is tapped.
		draw(pad, 2, 4, 6, 7);
		// This first cancel only clears the draw and disables the right button.
		left.performClick();
		assertFalse(setup.isFinishing());
		assertEquals("", saved(pad).pattern);
		assertFalse(setup.findViewById(R.id.right_btn).isEnabled());
		// A second cancel, with nothing drawn, leaves the setup screen.
		left.performClick();
		assertTrue(setup.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(setup).getResultCode());
	}

	private static SharedPreferences config() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/**
	 * Dot 5, for example, becomes the cell at row 1, column 2.
	 */
	private static List<PatternCell> cells(int... dots) {
		List<PatternCell> list = new ArrayList<PatternCell>();
		for (int dot : dots) {
			list.add(new PatternCell(dot / 3, dot % 3));
		}
		return list;
	}

	/** Draws with a finger: down on the first dot (number row*3+column), over the others, up on the last. */
	private static void draw(LockPatternView pad, int... dots) {
		// The dot positions come from the pad's size, so without a size every touch would land at
		// the padding corner.
		assertTrue("the pad is not laid out", pad.getWidth() > 0 && pad.getHeight() > 0);
		long down = SystemClock.uptimeMillis();
		// Runs one pass more than there are dots. Pass 0 is the down, the middle passes are moves,
		// and the extra pass repeats the last dot (Math.min) as the up. For example, dots 0, 4, 8
		// give a down at 0, moves at 4 and 8, and an up at 8.
		for (int i = 0; i <= dots.length; i++) {
			int dot = dots[Math.min(i, dots.length - 1)];
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Where the pad draws the dot: the centre of its cell in the centred square grid.
			float w = pad.getWidth() - pad.getPaddingLeft() - pad.getPaddingRight();
			float h = pad.getHeight() - pad.getPaddingTop() - pad.getPaddingBottom();
			// The grid is the largest square that fits, centred in the space left after padding.
			// With no padding on a 300×400 pad, size is 300 and the grid starts 50 down, so dot 5
			// lands at x = 100 × 2.5 = 250 and y = 50 + 100 × 1.5 = 200.
			float size = Math.min(w, h);
			float x = pad.getPaddingLeft() + (w - size) / 2 + size / 3 * (dot % 3 + 0.5f);
			float y = pad.getPaddingTop() + (h - size) / 2 + size / 3 * (dot / 3 + 0.5f);
			// All events share the one down time and step 30 ms apart, so they form a single
			// gesture.
			MotionEvent event = MotionEvent.obtain(down, down + 30 * i, action, x, y, 0);
			pad.dispatchTouchEvent(event);
			event.recycle();
		}
		// Runs the work the touches queued on the main thread before the caller checks the result.
		idle();
	}

	/** The pad's state as it would come back after the screen is re-created, through a Parcel. */
	private static LockPatternView.SavedState saved(LockPatternView pad) {
		Parcel parcel = Parcel.obtain();
		pad.onSaveInstanceState().writeToParcel(parcel, 0);
		// Rewinds to the start before reading; otherwise createFromParcel would begin at the end
		// of what was written.
		parcel.setDataPosition(0);
		LockPatternView.SavedState state = LockPatternView.SavedState.CREATOR.createFromParcel(parcel);
		parcel.recycle();
		return state;
	}
}
