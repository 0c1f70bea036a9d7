package com.draneza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.draneza.personcenter.CardandadviceActivity;
import com.draneza.personcenter.PersonCenterActivity;
import com.draneza.personcenter.RecommendApp;
import com.draneza.socialandfund.BindCardActivity;
import com.draneza.socialsecurity.R;

/** The web screens open their page for the user; links load in place; back walks the pages, then closes. */
public class WebScreensTest extends StartTestBase {

	private static WebView web(Activity screen) {
		return (WebView) screen.findViewById(R.id.wvMain);
	}

	/** A link followed in the page, a volume key, then back twice: the first page again, then the screen closes. */
	private static void followLinkAndBack(Activity screen, String link) {
		WebView page = web(screen);
		String first = shadowOf(page).getLastLoadedUrl();
		shadowOf(page).pushEntryToHistory(first); // the page engine keeps what it has shown
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
		assertEquals(link, shadowOf(page).getLastLoadedUrl());
		shadowOf(page).pushEntryToHistory(link);
		// a key other than back, such as volume, leaves the screen to the system
		screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertFalse(screen.isFinishing());
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(first, page.getOriginalUrl());
		assertFalse(screen.isFinishing());
		screen.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void bindCardOpensTheUsersPage() {
		PersonCenterActivity center = signedInPersonCenter("u1003", "333333");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		BindCardActivity bind = follow(center, BindCardActivity.class);
		assertEquals("绑卡", text(bind, R.id.tvTitle));
		String url = shadowOf(web(bind)).getLastLoadedUrl();
		assertTrue(url, url.contains("userid=u1003&") && url.endsWith("accesstoken=tok-u1003"));
		followLinkAndBack(bind, "https://portal.example/wap/cardmange.php?act=addCardStep2");
	}

	@Test
	public void cardManagementAndRecommendations() {
		PersonCenterActivity center = signedInPersonCenter("u1001", "111111");
		center.findViewById(R.id.tvMyBankCard).performClick();
		CardandadviceActivity cards = follow(center, CardandadviceActivity.class);
		assertEquals("银行卡管理", text(cards, R.id.tvTitle));
		assertEquals(System.getProperty("saf.bank") + "/wap/cardmange.php?client_key=CLIENT_KEY_PLACEHOLDER&userid=u1001",
				shadowOf(web(cards)).getLastLoadedUrl());
		followLinkAndBack(cards, System.getProperty("saf.bank") + "/wap/cardmange.php?act=viewCard&id=2");

		center.findViewById(R.id.tvRecommend).performClick();
		RecommendApp apps = follow(center, RecommendApp.class);
		assertEquals("应用推荐", text(apps, R.id.tvTitle));
		assertEquals(System.getProperty("saf.server") + "/bm/appservice/softRecommend.action?sysCode=SBGJJ&clientType=1",
				shadowOf(web(apps)).getLastLoadedUrl());
		// An app's apk goes to the browser; other links load in place.
		String apk = System.getProperty("saf.server") + "/bm/download/other.apk";
		shadowOf(web(apps)).getWebViewClient().shouldOverrideUrlLoading(web(apps), apk);
		Intent browser = shadowOf(apps).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(apk, browser.getDataString());
		followLinkAndBack(apps, System.getProperty("saf.server") + "/bm/appservice/softDetail.action?id=7");
	}
}
