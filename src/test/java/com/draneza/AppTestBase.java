package com.draneza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.draneza.guide.GuideActivity;
import com.draneza.saf.AppBean;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;

import stubserver.StubServer;

/** Runs the app under Robolectric against the stub backend on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected StubServer stub;

	/** The FormsActivity screens now resumed (a fresh application each test; settle() ends their pages' animations). */
	private static final List<FormsActivity> resumedForms = new ArrayList<FormsActivity>();

	@Before
	public void trackResumedForms() {
		resumedForms.clear();
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity activity) {
				if (activity instanceof FormsActivity && !resumedForms.contains(activity)) {
					resumedForms.add((FormsActivity) activity);
				}
			}

			public void onActivityPaused(Activity activity) {
				resumedForms.remove(activity);
			}

			public void onActivityDestroyed(Activity activity) {
				resumedForms.remove(activity);
			}

			public void onActivityCreated(Activity activity, Bundle state) {
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle state) {
			}
		});
	}

	@Before
	public void startStub() {
		stub = StubServer.start();
		stub.setPaymentsSucceed(false);
		// Sign-in and the chosen service are process-wide statics that outlive a test: start signed out, no service.
		com.draneza.saf.UserSession.getInstance().reset();
		com.draneza.saf.UserSession.fragments.clear();
		com.draneza.socialandfund.AreaHolder.selectedCode = null;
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

	/**
	 * From home to the first screen of a province's 社保 (fund false) or 公积金 (fund true) service, the way a user
	 * picks the place: 社保/公积金 → (no located place) the province picker → the province → its city, when it has
	 * cities (city ignored otherwise) → the router (LoginActivity). Returns the Activity the router opened:
	 * FormsActivity with the province's first fragment, or the province's own activity (山东, fund 四川/广东/浙江/福建).
	 * Short names as the picker lists them: "广东", "广州"; "深圳" and "天津" are 社保 places without cities.
	 * A signed-in user with a place already saved for the service goes straight through the router.
	 */
	protected Activity openProvince(boolean fund, String province, String city) {
		Activity router = openRouter(fund, province, city);
		Intent next = shadowOf(router).getNextStartedActivity();
		assertNotNull("the router opened nothing for " + province, next);
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
			Activity screen = Robolectric.buildActivity(target, next).setup().get();
			idle();
			return screen;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** As openProvince, up to the router (LoginActivity), which has asked for the province's screen and finished. */
	protected com.draneza.socialandfund.LoginActivity openRouter(boolean fund, String province, String city) {
		String savedProvince = System.getProperty("saf.location.province");
		String savedCity = System.getProperty("saf.location.city");
		System.setProperty("saf.location.province", "");
		System.setProperty("saf.location.city", "");
		try {
			com.draneza.socialandfund.MainActivity home = startAtHome();
			home.findViewById(fund ? R.id.btnFund : R.id.btnInsu).performClick();
			waitUntil("home to open the picker or the router", () -> shadowOf(home).peekNextStartedActivity() != null);
			com.draneza.socialandfund.LoginActivity router;
			if (shadowOf(home).peekNextStartedActivity().getComponent().getClassName()
					.equals(com.draneza.socialandfund.LoginActivity.class.getName())) {
				router = follow(home, com.draneza.socialandfund.LoginActivity.class);
			} else {
				com.draneza.socialandfund.CityActivity picker = follow(home, com.draneza.socialandfund.CityActivity.class);
				android.widget.ListView provinces = (android.widget.ListView) picker.findViewById(R.id.lvCity);
				waitUntil("the province list", () -> provinces.getAdapter() != null && provinces.getAdapter().getCount() > 0);
				com.draneza.socialandfund.bean.EntityProvince chosen = null;
				for (int i = 0; i < provinces.getAdapter().getCount() && chosen == null; i++) {
					com.draneza.socialandfund.bean.EntityProvince p =
							(com.draneza.socialandfund.bean.EntityProvince) provinces.getAdapter().getItem(i);
					if (p.getProvinceName().equals(province)) {
						chosen = p;
						provinces.getAdapter().getView(i, null, provinces).findViewById(R.id.rltCity).performClick();
					}
				}
				assertNotNull("the picker lists no " + province, chosen);
				idle();
				if (chosen.getCityList() != null && !chosen.getCityList().isEmpty()) {
					com.draneza.socialandfund.CityListActivity cityPicker =
							follow(picker, com.draneza.socialandfund.CityListActivity.class);
					android.widget.ListView cities = (android.widget.ListView) cityPicker.findViewById(R.id.lvCity);
					boolean found = false;
					for (int i = 0; i < cities.getAdapter().getCount() && !found; i++) {
						if (((com.draneza.socialandfund.bean.EntityCity) cities.getAdapter().getItem(i)).getCityName().equals(city)) {
							found = true;
							cities.getAdapter().getView(i, null, cities).findViewById(R.id.rltCity).performClick();
						}
					}
					assertTrue("the picker lists no " + city + " in " + province, found);
					idle();
					router = follow(cityPicker, com.draneza.socialandfund.LoginActivity.class);
				} else {
					router = follow(picker, com.draneza.socialandfund.LoginActivity.class);
				}
			}
			return router;
		} finally {
			restoreProperty("saf.location.province", savedProvince);
			restoreProperty("saf.location.city", savedCity);
		}
	}

	private static void restoreProperty(String name, String value) {
		if (value == null) {
			System.clearProperty(name);
		} else {
			System.setProperty(name, value);
		}
	}

	/**
	 * Fills the bank sign-in dialog the app has just opened (AuthManager.login) and presses 登录; the app then
	 * holds the user's id and access token and runs its onLogin (its requests still need waitUntil).
	 */
	protected static void signIn(String userId, String password) {
		android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no sign-in dialog is open", dialog);
		View root = dialog.getWindow().getDecorView();
		View user = root.findViewWithTag("userId");
		assertNotNull("the open dialog is not the sign-in dialog", user);
		((TextView) user).setText(userId);
		((TextView) root.findViewWithTag("password")).setText(password);
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	protected static String text(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull("no view " + id, v);
		return ((TextView) v).getText().toString();
	}

	/**
	 * Waits until no request is in flight and its reply has been handled. A page that leaves slides out and stays
	 * attached until a drawn frame ends its animation; Robolectric draws no frames, so the page is let go here as the
	 * frame would, in each resumed FormsActivity (else a page the app returns to cannot be shown again).
	 */
	protected static void settle() {
		AppBean app = (AppBean) RuntimeEnvironment.getApplication();
		long end = System.currentTimeMillis() + 15000;
		int quiet = 0;
		while (quiet < 5) {
			idle();
			quiet = app.cache.isEmpty() ? quiet + 1 : 0;
			for (FormsActivity forms : new ArrayList<FormsActivity>(resumedForms)) {
				ViewGroup content = (ViewGroup) forms.findViewById(R.id.rl_context);
				if (content != null) {
					content.clearDisappearingChildren();
				}
			}
			if (System.currentTimeMillis() > end) {
				fail("a request did not finish");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idle();
	}

	/** Clicks view id (it must take the click) and settles. */
	protected static void tap(Activity activity, int id) {
		assertTrue(activity.findViewById(id).performClick());
		settle();
	}

	protected static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	/** The page on top of a FormsActivity, once what is due has run. */
	protected static Fragment top(FormsActivity forms) {
		idle();
		return forms.getSupportFragmentManager().findFragmentById(R.id.rl_context);
	}

	/** The dialog opened last. */
	protected static AlertDialog dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog is open", d);
		return d;
	}

	/** The message of the dialog opened last, which must be showing. */
	protected static String dialogMessage() {
		AlertDialog d = dialog();
		assertTrue("the last dialog is closed", d.isShowing());
		return String.valueOf(shadowOf(d).getMessage());
	}

	/** Presses a button (DialogInterface.BUTTON_POSITIVE / _NEGATIVE) of the dialog opened last and settles. */
	protected static void pressDialogButton(int which) {
		dialog().getButton(which).performClick();
		settle();
	}

	/** Sets year and month in the year-month picker opened last and presses its 确定. */
	protected static void pickYearMonth(java.time.YearMonth month) {
		List<NumberPicker> pickers = viewsOfType(dialog().getWindow().getDecorView(), NumberPicker.class);
		pickers.get(0).setValue(month.getYear());
		pickers.get(1).setValue(month.getMonthValue());
		pressDialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
	}

	/** The views of a type in a view tree, in layout order. */
	protected static <T> List<T> viewsOfType(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collectViewsOfType(root, type, found);
		return found;
	}

	private static <T> void collectViewsOfType(View view, Class<T> type, List<T> into) {
		if (type.isInstance(view)) {
			into.add(type.cast(view));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectViewsOfType(((ViewGroup) view).getChildAt(i), type, into);
			}
		}
	}
}
