/*
 * Covers the sign-in session held by UserSession: the fields filled after signing in at the person
 * center, a token the server stops accepting, which signs the user out, and logout behind a
 * confirm dialog. Tests change the stub backend's user records to simulate server-side state, and
 * the @After hook puts u1002's token back.
 */
package com.draneza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.draneza.personcenter.CardandadviceActivity;
import com.draneza.personcenter.PersonCenterActivity;
import com.draneza.saf.UserSession;
import com.draneza.socialsecurity.R;

/** Sign-in through the bank's sign-in, the user info it brings, an expired session, logout. */
public class SignInTest extends StartTestBase {

	/**
	 * Restores u1002's stub token after every test, undoing the renewal made in
	 * aTokenTheServerNoLongerTakesSignsOut.
	 */
	@After
	public void tokenBack() {
		stub.userById("u1002").put("accessToken", "tok-u1002");
	}

	@Test
	public void signingInBringsTheUserAndTheLastCard() {
		PersonCenterActivity center = signedInPersonCenter("u1001", "111111");
		UserSession session = UserSession.getInstance();
		assertEquals("u1001", session.getUserId());
		assertEquals("tok-u1001", session.getAccessToken());
		assertEquals("C0001001", session.getCoreCustId());
		// The session holds a single card; for u1001 it must be the one ending in 1002, which the
		// class comment calls the last card.
		assertEquals("6222000000001002", session.getCardList().getBankCardNo());
		assertTrue(text(center, R.id.tvLoginGreet).endsWith("张三"));
		assertEquals(View.VISIBLE, center.findViewById(R.id.btnExit).getVisibility());
	}

	@Test
	public void aTokenTheServerNoLongerTakesSignsOut() {
		PersonCenterActivity center = signedInPersonCenter("u1002", "222222");
		// The avatar load finishes first, so the request after the change below is the one that
		// meets the changed token.
		waitUntil("the avatar", () -> PersonCenterActivity.cachedAvatar != null);
		// The stub now expects a token the app's session does not have, so its next user-info
		// request is refused.
		stub.userById("u1002").put("accessToken", "tok-u1002-renewed");
		// Back from card management the user info is asked again.
		center.findViewById(R.id.tvMyBankCard).performClick();
		Intent cards = shadowOf(center).getNextStartedActivity();
		assertEquals(CardandadviceActivity.class.getName(), cards.getComponent().getClassName());
		// Handing RESULT_OK back from card management is what makes the person center ask for the
		// user info again.
		shadowOf(center).receiveResult(cards, Activity.RESULT_OK, null);
		waitUntil("the sign-out", () -> UserSession.getInstance().getUserId() == null);
		assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
		assertTrue(center.isFinishing());
	}

	@Test
	public void logoutAsksFirst() {
		PersonCenterActivity center = signedInPersonCenter("u1001", "111111");
		center.findViewById(R.id.btnExit).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出登录吗？", shadowOf(ask).getMessage().toString());
		// The negative button only closes the dialog; the user id must survive it.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals("u1001", UserSession.getInstance().getUserId());

		center.findViewById(R.id.btnExit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertNull(UserSession.getInstance().getUserId());
		assertEquals("登录", text(center, R.id.tvLoginGreet));
		assertEquals(View.GONE, center.findViewById(R.id.btnExit).getVisibility());
		// The next start is signed out too.
		startAtHome();
		assertNull(UserSession.getInstance().getUserId());
	}
}
