/*
 * Drives the 福建 housing-fund screens under Robolectric against the stub server, from the province
 * picker through sign-in to the account info and transaction screens. Both tests start from
 * signedInFujian, which leaves the account-select screen with its accounts loaded. Every later
 * screen is opened by tapping rl_query on that same screen, and which screen opens depends on the
 * radio chosen. The second test takes the stub's fund centre 00014 offline to force the info
 * screen's failure view. FundTestBase.restoreStub puts that centre back online after each test,
 * even when an assertion fails midway.
 */
package com.draneza.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;

import com.draneza.socialandfund.fund.fj.FJFundDetails;
import com.draneza.socialandfund.fund.fj.FJFundSelect;
import com.draneza.socialandfund.fund.fj.FJPersonalInfo;
import com.draneza.socialsecurity.R;

import stubserver.FundRoutes;

/** 福建: the accounts (FJFundSelect) with the account choice, account info (FJPersonalInfo) and details (FJFundDetails). */
public class FujianFundTest extends FundTestBase {

	/**
	 * The first rl_query tap, made before anyone is signed in, leads to the sign-in. The accounts
	 * then arrive asynchronously, so a filled-in bank name is the sign that they are loaded.
	 */
	private FJFundSelect signedInFujian() {
		FJFundSelect fj = (FJFundSelect) openProvince(true, "福建", "福州");
		assertEquals("福州", text(fj, R.id.tvCity));
		click(fj, R.id.rl_query);
		signIn("u1001", "111111");
		waitUntil("the accounts", () -> !text(fj, R.id.tvBankName).isEmpty());
		return fj;
	}

	@Test
	public void chosenAccountInfoAndDetails() {
		FJFundSelect fj = signedInFujian();
		assertEquals("张三", text(fj, R.id.tvName));
		assertEquals("1201**********0011", text(fj, R.id.tvPaperNum));
		assertEquals("福州某某软件有限公司", text(fj, R.id.tvBankName));
		assertEquals("3501**********1001", text(fj, R.id.tvAccNum));

		click(fj, R.id.linearLayoutAccount);
		assertEquals("请选择银行账户", String.valueOf(shadowOf(dialog()).getTitle()));
		// Items are counted from 0, so 1 picks the second account, whose unit and account number
		// the next checks expect.
		shadowOf(dialog()).clickOnItem(1);
		idle();
		assertEquals("厦门某某贸易有限公司", text(fj, R.id.tvBelongUnit));
		assertEquals("3502**********1002", text(fj, R.id.tvAccNum));

		click(fj, R.id.rl_query);
		FJPersonalInfo info = follow(fj, FJPersonalInfo.class);
		waitUntil("the account info", () -> !text(info, R.id.tvName).isEmpty());
		// The info is for the account picked in the dialog, 3502…1002, not for the first one.
		assertEquals("3502**********1002", text(info, R.id.tvFundAcc));
		assertEquals("8,300.00元", text(info, R.id.tvFundRemain));
		assertEquals("2010-03-01", text(info, R.id.tvFundStartDate));
		// day(-2, 0) is today moved two months back as yyyy-MM-dd, and substring(0, 7) keeps
		// yyyy-MM.
		assertEquals(day(-2, 0).substring(0, 7), text(info, R.id.tvPayToYear));
		assertEquals("不正常", text(info, R.id.tvAccountState));

		// The trade-details radio shows the start-date row, and the next rl_query tap opens the
		// details screen instead of the info.
		click(fj, R.id.rbtnTradeDetails);
		assertTrue(shown(fj, R.id.lytSDate));
		click(fj, R.id.rl_query);
		FJFundDetails details = follow(fj, FJFundDetails.class);
		ListView list = listOf(details, R.id.lv_insuInfo);
		assertEquals(1, rows(list));
		assertEquals("-2,000.00元", cell(list, 0, R.id.tvDeposit));
		assertEquals("提取", cell(list, 0, R.id.tvSummary));
	}

	@Test
	public void accountInfoShowsItsFailureViewAndRetries() {
		FJFundSelect fj = signedInFujian();
		FundRoutes.setOffline(stub, "00014", true);
		click(fj, R.id.rl_query);
		FJPersonalInfo info = follow(fj, FJPersonalInfo.class);
		waitUntil("the failure view", () -> shown(info, R.id.lytLoadFail));

		// Back online before the retry, so the second request succeeds.
		FundRoutes.setOffline(stub, "00014", false);
		click(info, R.id.btnRetry);
		waitUntil("the account info", () -> !text(info, R.id.tvName).isEmpty());
		// No account was chosen in this test, so the figures are the first account's, unlike the
		// 8,300.00元 and 不正常 of the second.
		assertEquals("42,880.00元", text(info, R.id.tvFundRemain));
		assertEquals("正常", text(info, R.id.tvAccountState));
		assertFalse(shown(info, R.id.lytLoadFail));
	}
}
