/*
 * Covers the 广东 fund screens. Here GDFundSelect is an activity of its own that shows the account
 * and balance and opens GDFundDetails for the paged transactions. Each test goes through
 * guangdong, which only opens the screen and signs in, so each test then waits for its own
 * outcome. That outcome is the balance, the failure view when the stub's centre 00020 is offline,
 * or the no-card dialog for u1003. The no-card test hands a cancelled BindCardActivity result back
 * by hand. It then uses the stub's request log to check that the cards are asked for again.
 */
package com.draneza.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import com.draneza.socialandfund.BindCardActivity;
import com.draneza.socialandfund.fund.guangdong.GDFundDetails;
import com.draneza.socialandfund.fund.guangdong.GDFundSelect;
import com.draneza.socialsecurity.R;

import stubserver.FundRoutes;

/** 广东: the account and balance (GDFundSelect), the transactions (GDFundDetails), its retry and no-card dialogs. */
public class GuangdongFundTest extends FundTestBase {

	/**
	 * Waits for nothing after sign-in; each caller waits for the outcome it expects.
	 */
	private GDFundSelect guangdong(String userId, String password) {
		GDFundSelect gd = (GDFundSelect) openProvince(true, "广东", "广州");
		assertEquals("广州", text(gd, R.id.tvCity));
		click(gd, R.id.btnSelect);
		signIn(userId, password);
		return gd;
	}

	@Test
	public void balanceAndTransactions() {
		GDFundSelect gd = guangdong("u1001", "111111");
		waitUntil("the balance", () -> !text(gd, R.id.tvBalance).isEmpty());
		assertEquals("440100400011001", text(gd, R.id.tvAccount));
		assertEquals("73,215.60元", text(gd, R.id.tvBalance));

		click(gd, R.id.btnSelect);
		GDFundDetails details = follow(gd, GDFundDetails.class);
		ListView list = listOf(details, R.id.lvDetails);
		assertEquals("明细查询", text(details, R.id.tvTitle));
		assertEquals(5, rows(list));
		assertEquals("汇缴", cell(list, 0, R.id.tvType));
		assertEquals("2,400.00元", cell(list, 0, R.id.tvAmount));
		// A tap on tvMore loads the next page into the same list. Six rows is the last page, after
		// which the link is hidden.
		click(details, R.id.tvMore);
		waitUntil("the second page", () -> rows(list) == 6);
		assertFalse(shown(details, R.id.tvMore));
	}

	@Test
	public void anAccountThatFailedToLoadIsFetchedAgainFromTheQueryButton() {
		// Taken offline before sign-in, so the first account load fails.
		FundRoutes.setOffline(stub, "00020", true);
		GDFundSelect gd = guangdong("u1001", "111111");
		waitUntil("the failure view", () -> shown(gd, R.id.lytLoadFail));

		// With the account not loaded, the query button offers to fetch it again instead of
		// opening the details.
		click(gd, R.id.btnSelect);
		assertEquals("信息获取失败，是否重新获取？", dialogMessage());
		// Back online before the confirm, so the refetch succeeds.
		FundRoutes.setOffline(stub, "00020", false);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		waitUntil("the balance", () -> !text(gd, R.id.tvBalance).isEmpty());
		assertFalse(shown(gd, R.id.lytLoadFail));
		assertEquals("73,215.60元", text(gd, R.id.tvBalance));
	}

	@Test
	public void withoutACardTheUserIsOfferedBindingOrCancel() {
		GDFundSelect gd = guangdong("u1003", "333333");
		// The dialog comes only after the card query answers. Matching on the message ties the
		// wait to this dialog and not to any earlier one.
		waitUntil("the no-card dialog", () -> {
			AlertDialog d = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && String.valueOf(shadowOf(d).getMessage()).equals("您还没有绑定银行卡，请先绑定");
		});
		AlertDialog first = dialog();
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult bind = shadowOf(gd).getNextStartedActivityForResult();
		assertEquals(BindCardActivity.class.getName(), bind.intent.getComponent().getClassName());
		// The binding screen is started for a result, with request code 0.
		assertEquals(0, bind.requestCode);

		// Back from binding (nothing bound): the user's cards are asked for again, and still none.
		int asked = stub.requests().size();
		shadowOf(gd).receiveResult(bind.intent, Activity.RESULT_CANCELED, null);
		waitUntil("the cards asked again", () -> stub.requests().size() > asked && dialog() != first && dialog().isShowing());
		assertEquals("/SocialFund/commUserAppInfoQuery.do", stub.requests().get(asked));
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());

		click(gd, R.id.btnSelect);
		assertEquals("您还没有绑定银行卡，请先绑定", dialogMessage());
		assertTrue(dialog().isShowing());
		// Each tap gives a fresh dialog, not the first one shown again.
		assertNotSame(first, dialog());
	}
}
