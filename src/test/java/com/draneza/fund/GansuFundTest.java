/*
 * Covers the 甘肃 fund home and the screens it opens inside the same activity; the home is a
 * FundSelectFragment from the query package that FormsActivity hosts in rl_context. Each test
 * starts with signedInGansu, after which UserSession holds a chosen bank card. btnSelect then runs
 * whichever query the radio buttons select and shows its rows in lv_details under a matching
 * title, and back returns to the home fragment. The tests also cover the date-range picks, the
 * personal-info and loan panels, and coming back through the place picker by province code. They
 * also cover a session the stub ends through expireSession, whose token FundTestBase.restoreStub
 * puts back afterwards.
 */
package com.draneza.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.ListView;

import org.junit.Test;

import com.draneza.saf.UserSession;
import com.draneza.socialandfund.CityActivity;
import com.draneza.socialandfund.fund.query.FundSelectFragment;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;

/** 甘肃: the fund home (query/FundSelectFragment) and the five screens it opens. */
public class GansuFundTest extends FundTestBase {

	/**
	 * The first btnSelect tap, with nobody signed in, leads to sign-in. The user's cards are
	 * fetched afterwards, so the helper waits until UserSession holds a card number, then checks
	 * which card was chosen.
	 */
	private FormsActivity signedInGansu() {
		FormsActivity forms = (FormsActivity) openProvince(true, "甘肃", "兰州");
		assertEquals("兰州", text(forms, R.id.tvCity));
		click(forms, R.id.btnSelect);
		signIn("u1001", "111111");
		waitUntil("the user's cards", FundTestBase::cardChosen);
		assertEquals("6222000000001002", UserSession.getInstance().getBankCardNo());
		return forms;
	}

	@Test
	public void paymentRepaymentAndPlanOverTheDefaultRange() {
		FormsActivity forms = signedInGansu();
		// The default range runs from three months back to today.
		assertEquals(day(-3, 0), text(forms, R.id.tvSDate));
		assertEquals(today(), text(forms, R.id.tvEDate));

		click(forms, R.id.btnSelect);
		ListView paid = listOf(forms, R.id.lv_details);
		assertEquals("个人缴交明细", text(forms, R.id.tv_title));
		assertEquals(4, rows(paid));
		// firstOfMonth(0) is the first of this month as yyyyMMdd, the date of the stub's newest
		// row.
		assertEquals(firstOfMonth(0), cell(paid, 0, R.id.tvDate));
		assertEquals("补缴", cell(paid, 0, R.id.tvSummary));
		assertEquals("2,064.00元", cell(paid, 0, R.id.tvMoney));

		// Back on the fund home (the same fragment comes back with its view) for the repayments.
		back(forms);
		assertTrue(shown(forms, R.id.btnSelect));
		// The radio only selects which query the next btnSelect tap runs.
		click(forms, R.id.rbtnHKDetail);
		click(forms, R.id.btnSelect);
		ListView repaid = listOf(forms, R.id.lv_details);
		assertEquals("个人还款明细", text(forms, R.id.tv_title));
		assertEquals(2, rows(repaid));
		assertEquals("逾期", cell(repaid, 0, R.id.tvState));
		assertEquals("811.20元", cell(repaid, 0, R.id.tvInterest));

		back(forms);
		click(forms, R.id.rbtnTurnDetails);
		click(forms, R.id.btnSelect);
		ListView plan = listOf(forms, R.id.lv_details);
		assertEquals("个人贷款还款计划表", text(forms, R.id.tv_title));
		assertEquals(2, rows(plan));
		assertEquals("12.60元", cell(plan, 0, R.id.tvElse));
	}

	@Test
	public void aFirstStartPickSetsTheEndAndAnEndAfterTodayIsRefused() {
		FormsActivity forms = signedInGansu();
		String start = day(-5, 0);
		pick(forms, R.id.lytSDate, start);
		// Picking the start first also moves the end three months later, the way Calendar adds
		// months. For example, a start on the 31st whose month three ahead has 30 days gives an
		// end on the 30th.
		assertEquals(shift(start, 3), text(forms, R.id.tvEDate));
		pick(forms, R.id.lytEDate, day(0, 1));
		// The later end pick moves only the end, and the start stays as picked.
		assertEquals(start, text(forms, R.id.tvSDate));
		click(forms, R.id.btnSelect);
		// An end after today is refused when the query runs, not when it is picked.
		assertEquals("结束日期不能超过当月", dialogMessage());
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(dialog().isShowing());
	}

	@Test
	public void personalAndLoanInfo() {
		FormsActivity forms = signedInGansu();
		click(forms, R.id.ll_personalInfoQuery);
		waitUntil("the personal info", () -> !text(forms, R.id.tvName).isEmpty());
		assertEquals("个人信息", text(forms, R.id.tv_title));
		assertEquals("1201**********0011", text(forms, R.id.tvIDNo));
		assertEquals("6201**********1001", text(forms, R.id.tvCardNum));
		assertEquals("12%", text(forms, R.id.tvUnitSaveRat));
		assertEquals("57,504.50元", text(forms, R.id.tvFundRemain));
		// substring(0, 8) keeps yyyy-MM-, and "01" completes the first of this month.
		assertEquals(day(0, 0).substring(0, 8) + "01", text(forms, R.id.tvLasttimePayDate));
		assertTrue(shown(forms, R.id.rl_close));

		// The info panel is closed before the loan panel is opened.
		click(forms, R.id.rl_close);
		click(forms, R.id.ll_personalLoan);
		waitUntil("the loan info", () -> !text(forms, R.id.tvContractNo).isEmpty());
		assertEquals("个人贷款", text(forms, R.id.tv_title));
		assertEquals("gsdk2019060001", text(forms, R.id.tvContractNo));
		assertEquals("301,500.00元", text(forms, R.id.tvLoanRemain));
		assertEquals("3.25%", text(forms, R.id.tvCurrLoanRate));
		assertEquals("78次", text(forms, R.id.tvReturnTimes));
	}

	@Test
	public void reachedAgainByCodeFromThePlacePicker() {
		FormsActivity forms = signedInGansu();
		// 兰州 → the place picker; Back with the place saved at sign-in routes by the province code 00028.
		click(forms, R.id.tvCity);
		CityActivity picker = follow(forms, CityActivity.class);
		back(picker);
		FormsActivity again = follow(picker, FormsActivity.class);
		// idle runs the pending main-thread work, so the reopened activity's fragment is in place
		// before it is looked up.
		idle();
		assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.rl_context) instanceof FundSelectFragment);
		assertEquals("00028", again.provinceCode);
		assertEquals("兰州", text(again, R.id.tvCity));
	}

	@Test
	public void timedOutSessionReturnsToTheFundHomeSignedOut() {
		FormsActivity forms = signedInGansu();
		// From here on, the token the app holds no longer matches the one the stub accepts.
		expireSession("u1001");
		click(forms, R.id.btnSelect);
		// The refused query ends the session, and UserSession loses its user id.
		waitUntil("the session to end", () -> !signedIn());
		assertTrue(forms.getSupportFragmentManager().findFragmentById(R.id.rl_context) instanceof FundSelectFragment);
		assertEquals("公积金", text(forms, R.id.tv_title));
		assertEquals("登录超时，请重新登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		// The next query asks for a sign-in again.
		click(forms, R.id.btnSelect);
		assertTrue(shadowOf(dialog()).getTitle().toString().contains("登录"));
		// Cancelling the sign-in leaves the user signed out.
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(signedIn());
	}
}
