/*
 * Covers the 四川 fund screens. SCFundSelect shows the account and balance and checks the date range
 * before opening SCFundDetails, which pages its transactions. The dates test runs the checks in
 * order on one screen. Each refused query brings up a dialog, which is dismissed before the next
 * pick. The test ends with a range that passes and is handed to SCFundDetails as beginDate and
 * endDate extras. The retry test takes the stub's centre 00023 offline so the first page fails.
 */
package com.draneza.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Shadows;

import com.draneza.socialandfund.fund.sc.SCFundDetails;
import com.draneza.socialandfund.fund.sc.SCFundSelect;
import com.draneza.socialsecurity.R;

import stubserver.FundRoutes;

/** 四川: the account and balance (SCFundSelect), the paged transactions (SCFundDetails) and the date checks. */
public class SichuanFundTest extends FundTestBase {

	private SCFundSelect signedInSichuan() {
		// No city is given, so the city line shows the province.
		SCFundSelect sc = (SCFundSelect) openProvince(true, "四川", null);
		assertEquals("四川", text(sc, R.id.tvCity));
		click(sc, R.id.btnSelect);
		signIn("u1001", "111111");
		waitUntil("the account", () -> !text(sc, R.id.tvAccount).isEmpty());
		return sc;
	}

	@Test
	public void balanceAndTransactionsPageByPage() {
		SCFundSelect sc = signedInSichuan();
		assertEquals("510100300011001", text(sc, R.id.tvAccount));
		assertEquals("48,630.80元", text(sc, R.id.tvBalance));

		click(sc, R.id.btnSelect);
		SCFundDetails details = follow(sc, SCFundDetails.class);
		ListView list = listOf(details, R.id.lvDetails);
		assertEquals(5, rows(list));
		String thisMonth = firstOfMonth(0);
		// firstOfMonth(0) is yyyyMMdd: characters 0–4 are the year and 4–6 the month, rebuilt here
		// as yyyy年MM月01日.
		assertEquals(thisMonth.substring(0, 4) + "年" + thisMonth.substring(4, 6) + "月01日", cell(list, 0, R.id.tvDate));
		assertEquals("汇缴", cell(list, 0, R.id.tvType));
		assertEquals("1,520.00元", cell(list, 0, R.id.tvAmount));
		assertTrue(shown(details, R.id.tvMore));

		click(details, R.id.tvMore);
		waitUntil("the second page", () -> rows(list) == 6);
		assertFalse(shown(details, R.id.tvMore));
		// After the last page, both the more link and the footer spinner are hidden.
		assertFalse("the footer spinner stays after a later page", shown(details, R.id.lytLoading));
	}

	@Test
	public void dateChecksGiveTheirDialogs() {
		SCFundSelect sc = signedInSichuan();
		assertEquals(day(-3, 0), text(sc, R.id.tvSDate));
		assertEquals(today(), text(sc, R.id.tvEDate));

		// The first pick (the end) moves the start three months before it.
		String tomorrow = day(0, 1);
		pick(sc, R.id.lytEDate, tomorrow);
		// The start is tomorrow minus three months, computed the same way by shift.
		assertEquals(shift(tomorrow, -3), text(sc, R.id.tvSDate));
		click(sc, R.id.btnSelect);
		assertEquals("结束日期不能超过今天", dialogMessage());
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);

		// Later picks move only their own end.
		String end = day(-4, 0);
		pick(sc, R.id.lytEDate, end);
		// The start kept from the first pick now falls after the end four months back.
		assertEquals(shift(tomorrow, -3), text(sc, R.id.tvSDate));
		click(sc, R.id.btnSelect);
		assertEquals("起始日期必须早于结束日期", dialogMessage());
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);

		// A start equal to the end makes a one-day range.
		pick(sc, R.id.lytSDate, end);
		click(sc, R.id.btnSelect);
		assertEquals("a one-day range is refused", "起始日期必须早于结束日期", dialogMessage());
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);

		// Exactly three months before the end, kept for the last pick.
		String start = shift(end, -3);
		// Eight months back to four months back spans four months, one more than allowed.
		pick(sc, R.id.lytSDate, day(-8, 0));
		click(sc, R.id.btnSelect);
		assertEquals("查询的日期间隔不能超过三个月", dialogMessage());
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);

		// Exactly three months is allowed.
		pick(sc, R.id.lytSDate, start);
		click(sc, R.id.btnSelect);
		// getNextStartedActivity gives the intent that the passing query started.
		Intent next = Shadows.shadowOf(sc).getNextStartedActivity();
		assertEquals(SCFundDetails.class.getName(), next.getComponent().getClassName());
		assertEquals(start, next.getStringExtra("beginDate"));
		assertEquals(end, next.getStringExtra("endDate"));
	}

	@Test
	public void aFailedFirstPageIsRetried() {
		SCFundSelect sc = signedInSichuan();
		FundRoutes.setOffline(stub, "00023", true);
		click(sc, R.id.btnSelect);
		SCFundDetails details = follow(sc, SCFundDetails.class);
		waitUntil("the failure view", () -> shown(details, R.id.lytLoadFail));

		// Back online before the retry, so the first page loads this time.
		FundRoutes.setOffline(stub, "00023", false);
		click(details, R.id.btnRetry);
		ListView list = listOf(details, R.id.lvDetails);
		assertEquals(5, rows(list));
		assertFalse("the failure view stays after a good retry", shown(details, R.id.lytLoadFail));
	}
}
