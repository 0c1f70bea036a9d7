/*
 * Walks the app start. The splash asks the stub backend for updates; a first run shows the
 * three-page guide, whose result the splash needs before it goes home, and a later start goes
 * straight home. The second test adds a forced release to the stub's version list and follows the
 * update dialog through the download to the install intent. The @After hook removes that release
 * so other tests see the stub's usual data.
 */
package com.draneza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import com.draneza.LoadingActivity;
import com.draneza.guide.GuideActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;

/** Splash → version check → (first run) guide → home; a newer release → 发现新版本 → the apk download. */
public class StartTest extends StartTestBase {

	@After
	public void dropNewRelease() {
		JSONArray versions = stub.data("app").getJSONArray("versions");
		// Removes every entry with version "1.1", the one the second test adds. If that test
		// failed before adding it, nothing matches and nothing is removed.
		versions.removeIf(v -> "1.1".equals(((JSONObject) v).getString("version")));
	}

	@Test
	public void firstRunShowsTheGuideOnceThenHome() {
		LoadingActivity splash = launch();
		// The update check has already been requested before the guide appears.
		assertTrue(stub.requests().contains("/interFace/getAppUpdate.php"));
		GuideActivity guide = follow(splash, GuideActivity.class);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_vp);
		RadioGroup indicator = (RadioGroup) guide.findViewById(R.id.guide_indicator);
		// The indicator follows the pager: page 0 gives rb_1, 1 gives rb_2, 2 gives rb_3. Each
		// idle() lets the page change reach the indicator before the check.
		assertEquals(R.id.rb_1, indicator.getCheckedRadioButtonId());
		pager.setCurrentItem(1);
		idle();
		assertEquals(R.id.rb_2, indicator.getCheckedRadioButtonId());
		pager.setCurrentItem(2);
		idle();
		assertEquals(R.id.rb_3, indicator.getCheckedRadioButtonId());
		guide.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		// Back is consumed by the guide, so only its jump button leaves it.
		assertTrue("back does not leave the guide", !guide.isFinishing());

		guide.findViewById(R.id.btn_jump).performClick();
		assertTrue(guide.isFinishing());
		assertEquals(android.app.Activity.RESULT_OK, shadowOf(guide).getResultCode());
		// Robolectric does not pass results between activities, so the guide's result code and
		// intent are handed to the splash by hand, matched to the intent it started for a result.
		Intent asked = shadowOf(splash).peekNextStartedActivityForResult().intent;
		shadowOf(splash).receiveResult(asked, shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
		// Home is started after a delay, which 500 ms of scheduler time covers.
		runDelayed(500);
		assertNotNull(follow(splash, MainActivity.class));
		assertTrue(splash.isFinishing());

		// The next start skips the guide.
		LoadingActivity again = launch();
		follow(again, MainActivity.class);
	}

	@Test
	public void aNewerRequiredReleaseIsDownloadedAndOfferedForInstall() throws Exception {
		JSONObject release = new JSONObject();
		release.put("version", "1.1");
		release.put("new_function", "新增陕西公积金查询");
		release.put("force", true);
		stub.data("app").getJSONArray("versions").add(release);
		// Set before the splash is built, so the update flow sees mounted external storage from
		// its first step.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
		assertEquals("新增陕西公积金查询", shadowOf(dialog).getMessage().toString());
		assertEquals("更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// 8 is View.GONE: with force set, the neutral button is hidden, leaving 更新 as the way on.
		assertEquals(8, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
		// The splash starts nothing while the update dialog is up.
		assertNull("the splash waits", shadowOf(splash).peekNextStartedActivity());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the installer", () -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent install = shadowOf(splash).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		java.io.File apk = new java.io.File(install.getData().getPath());
		// The whole download must have been written: 64 × 1024 = 65536 bytes.
		assertEquals(64 * 1024, apk.length());
		// The progress dialog is picked from every dialog shown, since the latest one need not be
		// it. It must end at 100 and be closed.
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getShownDialogs().stream()
				.filter(d -> d instanceof ProgressDialog).findFirst().get();
		assertEquals(100, progress.getProgress());
		assertTrue(!progress.isShowing());
	}
}
