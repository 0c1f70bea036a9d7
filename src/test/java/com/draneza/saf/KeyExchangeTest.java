/*
 * Tests KeyLoader against the stub server. A successful load stores the server's DES key in
 * AppConstants and runs the callback's onFinish. A key of the wrong length leaves the key unset,
 * shows a failure dialog and ends the home screen once that dialog is confirmed. AppConstants and
 * the stub's key length are static, so each test starts with no key and 8-character keys and puts
 * the length back afterwards.
 */
package com.draneza.saf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.draneza.AppTestBase;
import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.crypto.DesCipher;
import com.draneza.saf.crypto.KeyLoader;
import com.draneza.saf.utils.AbstractCallback;
import com.draneza.socialandfund.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.FrameworkRoutes;

/** The DES key exchange: an RSA key pair per fetch, /getDesKey.do, the key decrypted and checked for length. */
public class KeyExchangeTest extends AppTestBase {

	/**
	 * Set only by the loader's onFinish, so it stays false when the load fails.
	 */
	private final boolean[] finished = {false};

	@Before
	public void noKeyYet() {
		// Clearing the statics keeps a key left by an earlier test from making the first test pass
		// without a fetch.
		AppConstants.deviceKey = null;
		AppConstants.desKeyLoaded = false;
		FrameworkRoutes.setDesKeyLength(8);
	}

	@After
	public void serverKeysOfEight() {
		FrameworkRoutes.setDesKeyLength(8);
	}

	private KeyLoader loader(MainActivity home) {
		KeyLoader loader = new KeyLoader(home);
		loader.setCallback(new AbstractCallback() {
			@Override
			public void onFinish() {
				finished[0] = true;
			}
		});
		return loader;
	}

	@Test
	public void fetchesTheServersDesKeyAndCiphersWithIt() {
		MainActivity home = startAtHome();
		loader(home).loadData(true);
		waitUntil("the DES key", () -> finished[0]);

		String serverKey = FrameworkRoutes.desKey(AppConstants.appPassword);
		assertNotNull(serverKey);
		assertEquals(serverKey, AppConstants.deviceKey);
		assertTrue(AppConstants.desKeyLoaded);
		// Encrypting with the device's key and decrypting with the server's key shows that both
		// sides hold the same key.
		String sealed = DesCipher.encrypt("6222020200112233445", AppConstants.deviceKey);
		assertEquals("6222020200112233445", DesCipher.decrypt(sealed, serverKey));
	}

	@Test
	public void refusesAKeyOfTheWrongLength() {
		MainActivity home = startAtHome();
		FrameworkRoutes.setDesKeyLength(16);
		loader(home).loadData(false);
		waitUntil("the failure notice", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "数据加载失败,无法使用该功能".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		assertFalse(finished[0]);
		assertNull(AppConstants.deviceKey);

		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(home.isFinishing());
	}
}
