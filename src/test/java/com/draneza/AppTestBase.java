package com.draneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.draneza.guide.GuideActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;

import stubserver.StubServer;

/** Runs the app under Robolectric against the stub backend on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected StubServer stub;

	@Before
	public void startStub() {
		stub = StubServer.start();
		stub.setPaymentsSucceed(false);
		stub.setFailing(false);
		// The system hands a newly registered CONNECTIVITY_ACTION receiver the current (sticky) state;
		// Robolectric doesn't, so the test does it once, as the phone would.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
	}

	/** Launches the app as the launcher does and waits until the splash starts its next screen. */
	protected LoadingActivity launch() {
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitUntil("the splash to move on", () -> {
			runDelayed(1000);
			return shadowOf(splash).peekNextStartedActivity() != null;
		});
		return splash;
	}

	/** From the start to the home screen: on a first run through the guide's last page and its 立即体验 button. */
	protected MainActivity startAtHome() {
		LoadingActivity splash = launch();
		Intent next = shadowOf(splash).peekNextStartedActivity();
		if (next.getComponent().getClassName().equals(GuideActivity.class.getName())) {
			GuideActivity guide = follow(splash, GuideActivity.class);
			ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_vp);
			pager.setCurrentItem(2);
			idle();
			guide.findViewById(R.id.btn_jump).performClick();
			idle();
			shadowOf(splash).receiveResult(next, shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
			runDelayed(1000);
		}
		return follow(splash, MainActivity.class);
	}

	/** Runs what is due on the main looper (fragment commits, AsyncTask results). */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (requests go to the stub on other threads). */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets posted delays run out (splash and guide timers). */
	protected static void runDelayed(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	/** Starts the activity that `from` asked for, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull(from.getClass().getSimpleName() + " started no activity", next);
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	protected static String text(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull("no view " + id, v);
		return ((TextView) v).getText().toString();
	}
}
