/*
 * Starts home at a place set through two system properties, taps a service button and checks where
 * home goes. A supported place opens LoginActivity with the names and codes as extras; an
 * unsupported place or no fix opens CityActivity with a toast. The properties are cleared after
 * each test so later tests get the default place.
 */
package com.draneza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.draneza.socialandfund.CityActivity;
import com.draneza.socialandfund.LoginActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;

/** Home, the location fix, 社保/公积金 → router or picker, double back exits. */
public class HomeTest extends StartTestBase {

	@After
	public void defaultPlace() {
		System.clearProperty("saf.location.province");
		System.clearProperty("saf.location.city");
	}

	private MainActivity homeAt(String province, String city) {
		System.setProperty("saf.location.province", province);
		System.setProperty("saf.location.city", city);
		return startAtHome();
	}

	private Intent tap(MainActivity home, int button) {
		home.findViewById(button).performClick();
		// peek waits without consuming, since the start can come after home's own work;
		// getNextStartedActivity then takes the intent.
		waitUntil("home to move on", () -> shadowOf(home).peekNextStartedActivity() != null);
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void aLocatedSupportedCityGoesToTheRouter() {
		MainActivity home = homeAt("广东省", "广州市");
		assertFalse("the 定位中... dialog closes with the fix", ShadowAlertDialog.getLatestAlertDialog().isShowing());
		Intent next = tap(home, R.id.btnInsu);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		// Names lose their 省 and 市 suffixes: 广东省 becomes 广东, and 广州市 becomes 广州.
		assertEquals("广东", next.getStringExtra("province"));
		assertEquals("00020", next.getStringExtra("provinceCode"));
		assertEquals("广州", next.getStringExtra("city"));
		assertEquals("020", next.getStringExtra("cityCode"));
	}

	@Test
	public void aLocatedProvinceWithoutCitiesIsSupportedAsAWhole() {
		// Tianjin's province and city are the same, and it is supported through the province
		// alone.
		Intent next = tap(homeAt("天津市", "天津市"), R.id.btnInsu);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("00003", next.getStringExtra("provinceCode"));
	}

	@Test
	public void placesTheServiceDoesNotCoverGoToThePicker() {
		// A city the fund service does not list: the toast and the picker.
		Intent next = tap(homeAt("广东省", "佛山市"), R.id.btnFund);
		assertEquals(CityActivity.class.getName(), next.getComponent().getClassName());
		// "main" marks home as the picker's caller.
		assertEquals("main", next.getStringExtra("from"));
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_myToast);
		assertEquals("暂不支持您当前所在地区", toast.getText().toString());

	}

	@Test
	public void withoutAFixThePlaceIsPicked() {
		// Empty strings give home no place to use.
		Intent next = tap(homeAt("", ""), R.id.btnFund);
		assertEquals(CityActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backTwiceLeavesTheApp() {
		MainActivity home = startAtHome();
		// The first back only warns with a toast; the second finishes home.
		home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
		home.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(home.isFinishing());
	}
}
