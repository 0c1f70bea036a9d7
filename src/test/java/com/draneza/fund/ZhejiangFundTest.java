/*
 * Covers the 浙江 fund screens. ZJFundSelect opens ZJFundCusInfo for the fund account (lytFund) or
 * the subsidy account (lytSubsidy). btnSelect opens ZJFundDetails for the transactions of the
 * account the radio selects. A failing page is forced by pointing the saf.server system property
 * at a local port, which a finally block restores. A failing account query is forced by taking the
 * stub's centre 00012 offline, and restoreStub undoes that after the test.
 */
package com.draneza.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

import com.draneza.socialandfund.fund.zj.ZJFundCusInfo;
import com.draneza.socialandfund.fund.zj.ZJFundDetails;
import com.draneza.socialandfund.fund.zj.ZJFundSelect;
import com.draneza.socialsecurity.R;

import stubserver.FundRoutes;

/** 浙江: the fund and subsidy accounts (ZJFundSelect → ZJFundCusInfo) and their transactions (ZJFundDetails). */
public class ZhejiangFundTest extends FundTestBase {

	/**
	 * The first lytFund tap, made before sign-in, leads to the sign-in. The helper then waits
	 * until a card is chosen.
	 */
	private ZJFundSelect signedInZhejiang() {
		ZJFundSelect zj = (ZJFundSelect) openProvince(true, "浙江", "杭州");
		assertEquals("杭州", text(zj, R.id.tvCity));
		click(zj, R.id.lytFund);
		signIn("u1001", "111111");
		waitUntil("the user's cards", FundTestBase::cardChosen);
		return zj;
	}

	@Test
	public void fundAndSubsidyAccountsAndTransactions() {
		ZJFundSelect zj = signedInZhejiang();
		click(zj, R.id.lytFund);
		// The info screen is started some time after the tap, so the test waits for its intent
		// before following it.
		waitUntil("the fund account", () -> org.robolectric.Shadows.shadowOf(zj).peekNextStartedActivity() != null);
		ZJFundCusInfo fund = follow(zj, ZJFundCusInfo.class);
		assertEquals("个人信息", text(fund, R.id.tvTitle));
		assertEquals("2,200.00元", text(fund, R.id.tvMonthPay));
		assertEquals("66,420.00元", text(fund, R.id.tvBalance));
		assertEquals("612.40元", text(fund, R.id.tvInterest));

		click(zj, R.id.lytSubsidy);
		waitUntil("the subsidy account", () -> org.robolectric.Shadows.shadowOf(zj).peekNextStartedActivity() != null);
		ZJFundCusInfo subsidy = follow(zj, ZJFundCusInfo.class);
		assertEquals("9,360.00元", text(subsidy, R.id.tvBalance));

		click(zj, R.id.btnSelect);
		ZJFundDetails details = follow(zj, ZJFundDetails.class);
		ListView list = listOf(details, R.id.lvDetails);
		assertEquals("330100500011001", text(details, R.id.tvAccount));
		assertEquals(5, rows(list));
		assertEquals("汇缴", cell(list, 0, R.id.tvSummary));
		assertEquals("贷", cell(list, 0, R.id.tvCapital));
		// with the server out of reach, the more link comes back to retry the page
		String server = System.getProperty("saf.server");
		// Port 1 on the local host, so the next page request does not reach the stub.
		System.setProperty("saf.server", "http://127.0.0.1:1");
		try {
			click(details, R.id.tvMore);
			waitUntil("the failed page", () -> shown(details, R.id.tvMore));
		} finally {
			// Restored in finally, so a timed-out wait does not leave later requests pointed at
			// that address.
			System.setProperty("saf.server", server);
		}
		assertFalse(shown(details, R.id.lytLoading));
		// After the failed page, the more link shows the load-error text and can be tapped again.
		assertEquals(details.getString(R.string.text_load_error), text(details, R.id.tvMore));
		click(details, R.id.tvMore);
		waitUntil("the second page", () -> rows(list) == 6);
		// Index 4 is the fifth row, and it is a debit.
		assertEquals("借", cell(list, 4, R.id.tvCapital));
	}

	@Test
	public void aFailedAccountQueryIsTheOneRetried() {
		ZJFundSelect zj = signedInZhejiang();
		FundRoutes.setOffline(stub, "00012", true);
		// This radio selects the subsidy account's transactions, as the 住房补贴 row below shows.
		click(zj, R.id.rbtnFBDetail);
		click(zj, R.id.btnSelect);
		ZJFundDetails details = follow(zj, ZJFundDetails.class);
		waitUntil("the failure view", () -> shown(details, R.id.lytLoadFail));

		FundRoutes.setOffline(stub, "00012", false);
		// The retry fetches the account again as well as the rows.
		click(details, R.id.btnRetry);
		ListView list = listOf(details, R.id.lvDetails);
		assertEquals("330100500011001", text(details, R.id.tvAccount));
		assertEquals(2, rows(list));
		assertEquals("住房补贴", cell(list, 0, R.id.tvSummary));
		assertFalse(shown(details, R.id.lytLoadFail));
		assertTrue(shown(details, R.id.lvDetails));
	}
}
