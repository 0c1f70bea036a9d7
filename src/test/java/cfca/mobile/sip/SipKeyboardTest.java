/*
 * Drives a SipBox under Robolectric by sending touch events to its keyboard's keys. The box gets a
 * six-character limit and a done listener, is attached to an activity, and is tapped to open the
 * keyboard pop-up window. The test then checks the key pop-up, shift cycling through upper case
 * and symbols, deletion, the length cap, masking of the shown text while getValue keeps the plain
 * input, and that done closes the window and fires the action once. Each tap idles the main looper
 * so posted work runs before the next assertion.
 */
package cfca.mobile.sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Types into a SipBox through the keys of its keyboard, as a finger would. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SipKeyboardTest {

	/**
	 * Ids of the delete, done and shift keys, as looked up in the keyboard view.
	 */
	private static final int DELETE = 100, DONE = 101, SHIFT = 1027;

	@Test
	public void typeThroughKeys() throws InterruptedException {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		SipBox box = new SipBox(host);
		box.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		// An array so the lambda can count done actions; the count must end at exactly one.
		final int[] done = { 0 };
		box.setOnEditorActionListener((v, actionId, event) -> {
			done[0] += actionId == EditorInfo.IME_ACTION_DONE ? 1 : 0;
			return true;
		});
		LinearLayout root = new LinearLayout(host);
		root.addView(box, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		host.setContentView(root);
		idle();

		touch(box);
		PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		ViewGroup keyboard = (ViewGroup) window.getContentView();
		idle();

		// The pop-up over a pressed key, the view added last, shows while the finger is down.
		View q = keyboard.findViewById(1001);
		View popup = keyboard.getChildAt(keyboard.getChildCount() - 1);
		assertTrue(popup instanceof TextImageView);
		send(q, MotionEvent.ACTION_DOWN);
		assertEquals(View.VISIBLE, popup.getVisibility());
		assertEquals(1001, ((RelativeLayout.LayoutParams) popup.getLayoutParams()).getRules()[RelativeLayout.ALIGN_BOTTOM]);
		send(q, MotionEvent.ACTION_UP);
		idle();
		assertEquals(View.INVISIBLE, popup.getVisibility());
		assertEquals("q", box.getText().toString());

		touch(keyboard.findViewById(SHIFT)); // upper case
		touch(keyboard.findViewById(1002));
		// The shown text masks every character but the newest: after q and W it reads "*W".
		assertEquals("*W", box.getText().toString());
		touch(keyboard.findViewById(SHIFT)); // symbols over the digits and letters
		assertEquals(View.INVISIBLE, keyboard.findViewById(1002).getVisibility());
		touch(keyboard.findViewById(2027));
		touch(keyboard.findViewById(SHIFT)); // lower case again
		touch(keyboard.findViewById(992));
		assertEquals("***1", box.getText().toString());
		touch(keyboard.findViewById(DELETE));
		for (int id : new int[] { 1003, 1004, 1005, 1006 }) { // e r t y: y goes past the 6 the box holds
			touch(keyboard.findViewById(id));
		}
		assertEquals("*****t", box.getText().toString());
		// getValue returns the typed characters in plain form: q, W and ! followed by e, r, t,
		// with the deleted 1 gone.
		assertEquals("qW!ert", box.getValue());

		// MaskThread hides the last character 1.5 s after the last key.
		long end = System.currentTimeMillis() + 10000;
		// Waits in real time instead of advancing the looper clock, idling each round so posted
		// updates apply, and gives up after ten seconds.
		while (!"******".equals(box.getText().toString()) && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			idle();
		}
		assertEquals("******", box.getText().toString());

		touch(keyboard.findViewById(DONE));
		assertFalse(window.isShowing());
		assertEquals(1, done[0]);
		assertEquals("qW!ert", box.getValue());
	}

	/** A tap: finger down and up on the view's centre. */
	private static void touch(View view) {
		assertEquals(View.VISIBLE, view.getVisibility());
		send(view, MotionEvent.ACTION_DOWN);
		send(view, MotionEvent.ACTION_UP);
		idle();
	}

	private static void send(View view, int action) {
		long now = SystemClock.uptimeMillis();
		// A single-pointer event at the view's centre in the view's own coordinates, with down
		// time and event time both set to now.
		MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
