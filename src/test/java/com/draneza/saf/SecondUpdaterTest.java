/*
 * check sets the version the app reports, runs UpdateChecker against the stub and waits for the
 * dialog it opens; each test then presses one button. The positive button downloads with a
 * ProgressDialog, and the neutral one opens the download address in a browser. The negative one
 * closes an optional update, and for a version old enough to force the update it ends the app.
 * External storage is mounted before each test because the download is checked there.
 */
package com.draneza.saf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;

import com.draneza.AppTestBase;
import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.update.UpdateChecker;
import com.draneza.socialandfund.MainActivity;

import java.io.File;
import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

/** The framework's form update check (update/UpdateChecker): 1COM000003, its dialog and the download. */
public class SecondUpdaterTest extends AppTestBase {

	@Before
	public void sdCard() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Asks the stub as version `version` and waits for the dialog; the installed version is 1.0, the newest 1.1. */
	private AlertDialog check(MainActivity home, String version) {
		// Remembering the previous dialog makes the wait accept only a dialog this check opened,
		// so check can run twice in one test.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		AppConstants.appVersion = version;
		new UpdateChecker(home, home.app).checkUpdate();
		waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != before
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void findsTheNewVersionAndDownloadsIt() {
		MainActivity home = startAtHome();
		AlertDialog dialog = check(home, AppConstants.appVersion);
		assertEquals("当前版本:1.0, 发现新版本:1.1", String.valueOf(shadowOf(dialog).getTitle()));
		assertEquals("更新内容：\n1. 新增常见问题\n2. 修复已知问题", String.valueOf(shadowOf(dialog).getMessage()));

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The download is over once its progress dialog has closed.
		waitUntil("the download to end", () -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog
				&& !ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertTrue(stub.requests().contains("/download/SBGJJ.apk"));
		// 100 shows the progress reached the whole file.
		assertEquals(100, ((ProgressDialog) ShadowAlertDialog.getLatestAlertDialog()).getProgress());
		// the stub's package is not signed like the installed app: it is deleted, not installed
		assertFalse(new File(Environment.getExternalStorageDirectory() + "/SheBao/", "SBGJJ.apk").exists());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void manualUpdateOpensTheAddressAndNotNowCloses() {
		MainActivity home = startAtHome();
		check(home, "1.0").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		Intent browser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://127.0.0.1:" + stub.port() + "/download/SBGJJ.apk", browser.getDataString());

		AlertDialog later = check(home, "1.0");
		later.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(later.isShowing());
		assertFalse(home.isFinishing());
	}

	@Test
	public void aForcedUpdateNotTakenEndsTheApp() {
		MainActivity home = startAtHome();
		String installed = AppConstants.appVersion;
		AlertDialog dialog = check(home, "0.9");
		// Restored at once, so the version set for the check does not reach later tests.
		AppConstants.appVersion = installed;
		assertEquals("当前版本:0.9, 发现新版本:1.1, 如不更新可能会造成客户端无法使用", String.valueOf(shadowOf(dialog).getTitle()));

		int[] exitStatus = {-1};
		// Turns System.exit into a recorded status and a SecurityException, so the test JVM keeps
		// running; the permission overrides let every other check pass.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				throw new SecurityException("exit " + status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}
		});
		try {
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
			// Reached only if no exit was attempted.
			fail("the app went on");
		} catch (SecurityException expected) {
			// System.exit was called
		} finally {
			// Removed in finally so later tests run without it, whether or not the exit happened.
			System.setSecurityManager(null);
		}
		assertEquals(0, exitStatus[0]);
		assertTrue(home.isFinishing());
		// Besides exiting, the app finished home and killed its own process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
