/*
 * Opens PersonCenterActivity signed in, signed out and for a user without a card. It checks the
 * greeting, avatar, items, share dialog and version check. open clicks an item and follows to the
 * screen it starts. The version test adds versions to the stub's app data and changes the
 * installed versionName; after each test the version list is cut back to 0.9 and 1.0 and
 * versionName is reset to 1.0.
 */
package com.draneza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.draneza.personcenter.CardandadviceActivity;
import com.draneza.personcenter.NormalQuestionActivity;
import com.draneza.personcenter.PersonCenterActivity;
import com.draneza.personcenter.RecommendApp;
import com.draneza.socialandfund.About;
import com.draneza.socialandfund.BindCardActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;

/** The person center's items. */
public class PersonCenterTest extends StartTestBase {

	@After
	public void releasesBack() {
		JSONArray versions = stub.data("app").getJSONArray("versions");
		// Keeps only the entries whose version is 0.9 or 1.0, dropping those a test added.
		versions.removeIf(v -> !"0.9".equals(((JSONObject) v).getString("version")) && !"1.0".equals(((JSONObject) v).getString("version")));
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.0";
	}

	private static String greetingNow() {
		Calendar c = Calendar.getInstance();
		// Minutes since midnight; each bound is an exclusive upper limit, so 7:59 is 479 → 早上好,
		// 8:00 is 480 → 上午好, and from 18:00 on it is 晚上好.
		int minutes = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
		return minutes < 6 * 60 ? "凌晨了," : minutes < 8 * 60 ? "早上好," : minutes < 12 * 60 ? "上午好,"
				: minutes < 14 * 60 ? "中午好," : minutes < 18 * 60 ? "下午好," : "晚上好,";
	}

	private <T extends android.app.Activity> T open(PersonCenterActivity center, int item, Class<T> screen) {
		center.findViewById(item).performClick();
		return follow(center, screen);
	}

	@Test
	public void theSignedInUsersCenter() {
		String before = greetingNow();
		PersonCenterActivity center = signedInPersonCenter("u1001", "111111");
		String greeting = text(center, R.id.tvLoginGreet);
		// The greeting is taken both before and after opening, so if the clock crosses a bound in
		// between, the text still matches one of them.
		assertTrue(greeting, greeting.equals(before + "张三") || greeting.equals(greetingNow() + "张三"));
		// The avatar loads in the background; the test waits for the static cache to be filled.
		waitUntil("the avatar", () -> PersonCenterActivity.cachedAvatar != null);
		assertTrue(stub.requests().contains("/ucs/public/avatar"));

		assertNotNull(open(center, R.id.tvMyBankCard, CardandadviceActivity.class));
		NormalQuestionActivity faq = open(center, R.id.tvNormalQuestion, NormalQuestionActivity.class);
		assertEquals("常见问题", text(faq, R.id.tvTitle));
		faq.findViewById(R.id.ivClose).performClick();
		// The close icon finishes the FAQ screen.
		assertTrue(faq.isFinishing());
		assertNotNull(open(center, R.id.tvRecommend, RecommendApp.class));
		About about = open(center, R.id.tvAbout, About.class);
		assertEquals("版本号 1.0", text(about, R.id.tvVersion));

		center.findViewById(R.id.tvToFriends).performClick();
		AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("分享到", shadowOf(share).getTitle().toString());
		// Three share targets in the dialog's list.
		assertEquals(3, share.getListView().getAdapter().getCount());

		// Back leaves for home.
		center.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertNotNull(follow(center, MainActivity.class));
	}

	@Test
	public void aUserWithoutACardIsAskedToBindOne() {
		// u1003 has no card, so the center prompts as it opens.
		PersonCenterActivity center = signedInPersonCenter("u1003", "333333");
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(center.getString(R.string.prompt_nocard), shadowOf(prompt).getMessage().toString());
		// The negative button only dismisses; the prompt comes back when the card item is clicked.
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();

		// Asking for the card later prompts again; 绑定 opens the bind-card page.
		center.findViewById(R.id.tvMyBankCard).performClick();
		prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(center.getString(R.string.prompt_nocard), shadowOf(prompt).getMessage().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(BindCardActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void signedOutTheCenterOffersSignIn() {
		PersonCenterActivity center = center();
		assertEquals("登录", text(center, R.id.tvLoginGreet));
		// The exit button is hidden while nobody is signed in.
		assertEquals(View.GONE, center.findViewById(R.id.btnExit).getVisibility());
		center.findViewById(R.id.tvMyBankCard).performClick();
		AlertDialog signIn = ShadowAlertDialog.getLatestAlertDialog();
		// The sign-in dialog is recognised by its view tagged userId.
		assertNotNull(signIn.getWindow().getDecorView().findViewWithTag("userId"));
	}

	private PersonCenterActivity center() {
		MainActivity home = startAtHome();
		home.findViewById(R.id.rlCenter).performClick();
		return follow(home, PersonCenterActivity.class);
	}

	@Test
	public void theUpdateCheckComparesVersionsPartByPart() {
		center().findViewById(R.id.tvUpdateVersion).performClick();
		idle();
		// Installed 1.0 and newest listed 1.0: no update.
		assertEquals("已是最新版本，无需更新", ShadowToast.getTextOfLatestToast());

		// A new process after installing 1.9.1, with 2.0 released: an update, though "20" < "191".
		freshProcess();
		// Installed version for the new process; the stub then lists 1.9.1 and 2.0.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9.1";
		JSONArray versions = stub.data("app").getJSONArray("versions");
		versions.add(JSON.parseObject("{\"version\":\"1.9.1\",\"new_function\":\"修复已知问题\"}"));
		versions.add(JSON.parseObject("{\"version\":\"2.0\",\"new_function\":\"全新界面\"}"));
		PersonCenterActivity center = center();
		center.findViewById(R.id.tvUpdateVersion).performClick();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Comparing parts as numbers, 2 beats 1 at the first part, so 2.0 is offered with its
		// new_function as the message.
		assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
		assertEquals("全新界面", shadowOf(dialog).getMessage().toString());
		// Positive is 以后再说 and neutral is 立即更新, so the update is on the neutral button.
		assertEquals("以后再说", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("立即更新", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
		// Storage is mounted so the download can be saved.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		waitUntil("the installer", () -> shadowOf(center).peekNextStartedActivity() != null);
		// The downloaded file is handed to the installer with the APK MIME type.
		assertEquals("application/vnd.android.package-archive", shadowOf(center).getNextStartedActivity().getType());
	}
}
