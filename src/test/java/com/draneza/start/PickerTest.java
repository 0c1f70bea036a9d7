/*
 * Reaches the province picker from home with no located place. It checks the list, a province's
 * city list, the letter bar, where a pick leads, and how a failed region load is retried from home
 * and from the picker. rows renders each adapter row as a string so a whole list compares in one
 * assertion. The stub's regions busy flag makes its region requests fail; it and the location
 * properties are reset after each test.
 */
package com.draneza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.CityActivity;
import com.draneza.socialandfund.CityListActivity;
import com.draneza.socialandfund.LoginActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;

/** The province and city pickers, from home without a located place. */
public class PickerTest extends StartTestBase {

	@After
	public void regionsBack() {
		stub.data("regions").put("busy", false);
		System.clearProperty("saf.location.province");
		System.clearProperty("saf.location.city");
	}

	private CityActivity picker(int service) {
		// Empty place strings leave home without a fix, so a service tap opens the picker.
		System.setProperty("saf.location.province", "");
		System.setProperty("saf.location.city", "");
		MainActivity home = startAtHome();
		home.findViewById(service).performClick();
		waitUntil("the picker", () -> shadowOf(home).peekNextStartedActivity() != null);
		// follow returns the CityActivity that home started.
		return follow(home, CityActivity.class);
	}

	/** Each row as shown: its letter header (when shown), name, then ">" for an arrow or "✓" for the tick. */
	private static List<String> rows(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter build each row anew, with its own visibility
			// settings.
			View row = list.getAdapter().getView(i, null, list);
			String letter = row.findViewById(R.id.lltLetter).getVisibility() == View.VISIBLE
					? ((TextView) row.findViewById(R.id.tvLetter)).getText() + " " : "";
			// The arrow view can be absent from a row, so null counts as no arrow.
			View arrow = row.findViewById(R.id.ivTocity);
			out.add(letter + ((TextView) row.findViewById(R.id.tvCity)).getText()
					+ (arrow != null && arrow.getVisibility() == View.VISIBLE ? " >" : "")
					+ (row.findViewById(R.id.ivSelected).getVisibility() == View.VISIBLE ? " ✓" : ""));
		}
		return out;
	}

	@Test
	public void placesAreListedByPinyinAndPickingACityGoesOn() {
		CityActivity provinces = picker(R.id.btnFund);
		assertEquals("城市选择", text(provinces, R.id.tvTitle));
		ListView list = (ListView) provinces.findViewById(R.id.lvCity);
		waitUntil("the places", () -> list.getAdapter() != null);
		// A letter header shows only on the first place of its letter, so 广东 follows 甘肃 under G; >
		// marks provinces that open a city list.
		assertEquals(List.of("B 北京", "F 福建 >", "G 甘肃 >", "广东 >", "S 陕西 >", "四川", "Z 浙江 >"), rows(list));

		// Row 3 is 广东; picking it finishes the province list and starts the city list with its
		// code.
		list.getAdapter().getView(3, null, list).findViewById(R.id.rltCity).performClick();
		assertTrue(provinces.isFinishing());
		Intent asked = shadowOf(provinces).getNextStartedActivity();
		assertEquals("00020", asked.getStringExtra("provinceCode"));
		CityListActivity cities = org.robolectric.Robolectric.buildActivity(CityListActivity.class, asked).setup().get();
		ListView cityList = (ListView) cities.findViewById(R.id.lvCity);
		assertEquals(List.of("广州", "深圳"), rows(cityList));

		// The letter bar: touching S shows S over the list and jumps to the first S city; letting go hides it.
		View bar = cities.findViewById(R.id.viewLetter);
		// 19.5/27 of the height is the middle of the twentieth of 27 equal slots; the overlay
		// lookup confirms that slot shows S.
		float y = bar.getHeight() * 19.5f / 27;
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
		TextView overlay = overlay(cities, "S");
		assertEquals(View.VISIBLE, overlay.getVisibility());
		// The jump selects 深圳, the first S city, at position 1.
		assertEquals(1, cityList.getSelectedItemPosition());
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, y, 0));
		assertEquals(View.INVISIBLE, overlay.getVisibility());

		// Row 1 is 深圳; picking it goes straight to the router with the province, the city and its
		// code.
		cityList.getAdapter().getView(1, null, cityList).findViewById(R.id.rltCity).performClick();
		assertTrue(cities.isFinishing());
		Intent next = shadowOf(cities).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("广东", next.getStringExtra("province"));
		assertEquals("深圳", next.getStringExtra("city"));
		assertEquals("0755", next.getStringExtra("cityCode"));
	}

	private static TextView overlay(CityListActivity cities, String text) {
		WindowManager wm = (WindowManager) cities.getSystemService(Context.WINDOW_SERVICE);
		// The overlay is added through the window manager, not the activity's layout, so it is
		// found among the shadow window manager's views.
		for (View v : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
			if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
				return (TextView) v;
			}
		}
		throw new AssertionError("no overlay shows " + text);
	}

	@Test
	public void aFailedLoadOffersRetry() {
		// Home asks for the places first: its retry dialog.
		stub.data("regions").put("busy", true);
		System.setProperty("saf.location.province", "");
		System.setProperty("saf.location.city", "");
		MainActivity home = startAtHome();
		home.findViewById(R.id.btnInsu).performClick();
		waitUntil("the retry dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("加载失败，请稍后重试", shadowOf(retry).getMessage().toString());
		// Clearing busy before the retry lets the second request succeed.
		stub.data("regions").put("busy", false);
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the picker", () -> shadowOf(home).peekNextStartedActivity() != null);
		CityActivity provinces = follow(home, CityActivity.class);
		ListView list = (ListView) provinces.findViewById(R.id.lvCity);
		list.getAdapter().getView(6, null, list).findViewById(R.id.rltCity).performClick(); // 天津
		LoginActivity router = follow(provinces, LoginActivity.class);
		FormsActivity forms = follow(router, FormsActivity.class);

		// After a restart nothing is cached: the picker asks itself and shows its load-fail layout.
		AreaHolder.cityRsp = null;
		stub.data("regions").put("busy", true);
		forms.findViewById(R.id.tvCity).performClick();
		CityActivity again = follow(forms, CityActivity.class);
		// The failed load replaces the content with the load-fail layout.
		waitUntil("the load-fail layout", () -> again.findViewById(R.id.lytLoadFail).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, again.findViewById(R.id.ll_content).getVisibility());
		stub.data("regions").put("busy", false);
		again.findViewById(R.id.btnRetry).performClick();
		ListView places = (ListView) again.findViewById(R.id.lvCity);
		waitUntil("the places", () -> places.getAdapter() != null);
		// After the retry the content is back, while lytContent stays hidden.
		assertEquals(View.VISIBLE, again.findViewById(R.id.ll_content).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.lytContent).getVisibility());
		// The full region list: eight rows.
		assertEquals(8, places.getAdapter().getCount());

		// Back from the picker while signed out goes home.
		again.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
	}
}
