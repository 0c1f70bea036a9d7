/*
 * Drives 广东's social security flow end to end inside FormsActivity. guangdong() opens the 广州
 * overview and signs in through the 明细 tile, and each test then reads views by id from whichever
 * fragment is on top. The tests cover the overview and its paged transaction list, the three date
 * range messages, retry after busy answers on both screens, and a user without an account.
 * Expected dates are built from today with daysAgo, so the assertions hold on any day the suite
 * runs.
 */
package com.draneza.insu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;
import com.draneza.socialsecurity.activity.guangdong.InquiryFragment;
import com.draneza.socialsecurity.activity.guangdong.MedicalAccountDetailFragment;

/** 广东: the medical account overview and its transaction detail, from the start. */
public class GuangdongTest extends InsuTestBase {

	/** Home → 社保 → 广东 → 广州 → the router → the overview; 明细 asks to sign in, then the account loads. */
	private FormsActivity guangdong(String userId, String password) {
		FormsActivity forms = (FormsActivity) openProvince(false, "广东", "广州");
		// The router lands on InquiryFragment. The first tap on rl_toDetail only brings up the
		// sign-in, so after signIn the overview's account is loaded but the detail is not yet
		// open.
		assertTrue(top(forms) instanceof InquiryFragment);
		tap(forms, R.id.rl_toDetail);
		signIn(userId, password);
		settle();
		return forms;
	}

	private static String daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		// Adding a negative day count rolls back across month and year ends. The pattern must
		// match the tvDate column; for example, daysAgo(9) is the day nine days before today.
		c.add(Calendar.DAY_OF_MONTH, -days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	@Test
	public void overviewThenTransactionsOfTheLastThreeMonthsPageByPage() {
		FormsActivity forms = guangdong("u1002", "222222");
		assertEquals("广州", text(forms, R.id.tvCity));
		assertEquals("李四", text(forms, R.id.tv_inquire_cardName));
		assertEquals("440100000000002", text(forms, R.id.tv_inquire_cardId));
		assertEquals("2,380.50元", text(forms, R.id.tv_inquire_balance));

		// Signed in now, the same tile opens the detail list.
		tap(forms, R.id.rl_toDetail);
		assertEquals("明细查询", text(forms, R.id.tv_title));
		assertTrue(top(forms) instanceof MedicalAccountDetailFragment);
		ListView list = (ListView) forms.findViewById(R.id.lv_gdsi_detail);
		// The first page holds five rows, newest first, all within the last three months. Older
		// rows come only through the footer.
		assertEquals(Arrays.asList(daysAgo(2), daysAgo(9), daysAgo(15), daysAgo(30), daysAgo(40)), column(list, R.id.tvDate));
		assertEquals(Arrays.asList("-56.30元", "320.00元", "-128.00元", "-42.50元", "320.00元"), column(list, R.id.tvAmount));
		// This is consistent with the overview: 2,436.80 minus the newest row's 56.30 gives the
		// 2,380.50 balance shown above.
		assertEquals("2,436.80元", column(list, R.id.tvBalance).get(1));

		View more = footer(list).findViewById(R.id.tv_more);
		// performClick returns true only when a click listener is set, so this also checks that
		// the footer is wired.
		assertTrue(more.performClick());
		settle();
		assertEquals(Arrays.asList(daysAgo(55), daysAgo(71)), column(list, R.id.tvDate).subList(5, 7));
		assertEquals("门诊消费", column(list, R.id.tvDealType).get(5));
		// After the last page the load-more text is hidden while the footer stays, unlike the 山东
		// and 天津 lists, which drop their footer.
		assertEquals(View.GONE, more.getVisibility());

		// Back: the overview is shown again as it was.
		tap(forms, R.id.rl_back);
		assertEquals("社保", text(forms, R.id.tv_title));
		// isShown needs the view and all its ancestors visible, so this checks that the overview
		// is actually back on screen.
		assertTrue(forms.findViewById(R.id.tv_inquire_cardName).isShown());
		assertEquals("李四", text(forms, R.id.tv_inquire_cardName));
	}

	@Test
	public void dateRangeChecks() {
		FormsActivity forms = guangdong("u1002", "222222");
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		Calendar today = Calendar.getInstance();
		// Going four calendar months back is always beyond three months, whatever today's day is,
		// so the third check never sits on the boundary.
		Calendar fourMonthsBack = Calendar.getInstance();
		fourMonthsBack.add(Calendar.MONTH, -4);

		pickDate(forms, R.id.tv_inquire_enddate, tomorrow);
		tap(forms, R.id.rl_toDetail);
		assertEquals("结束日期不能超过今天", dialogMessage());
		closeDialog();

		pickDate(forms, R.id.tv_inquire_enddate, today);
		pickDate(forms, R.id.tv_inquire_startdate, today);
		tap(forms, R.id.rl_toDetail);
		// An equal start and end is rejected as well, so the start must be strictly earlier.
		assertEquals("起始日期必须早于结束日期", dialogMessage());
		closeDialog();

		pickDate(forms, R.id.tv_inquire_startdate, fourMonthsBack);
		tap(forms, R.id.rl_toDetail);
		assertEquals("查询的日期间隔不能超过三个月", dialogMessage());
		closeDialog();
		// None of the rejected taps navigated away from the overview.
		assertTrue(top(forms) instanceof InquiryFragment);
	}

	@Test
	public void busyServerOffersRetryOnTheOverviewAndTheDetail() {
		// Busy is set before sign-in, so the overview's first account load fails.
		busy(true);
		FormsActivity forms = guangdong("u1002", "222222");
		assertTrue(forms.findViewById(R.id.btn_gdfragment_reqretry).isShown());
		assertEquals(View.GONE, forms.findViewById(R.id.ll_content).getVisibility());
		busy(false);
		tap(forms, R.id.btn_gdfragment_reqretry);
		assertEquals("2,380.50元", text(forms, R.id.tv_inquire_balance));
		assertEquals(View.GONE, forms.findViewById(R.id.rl_request_error).getVisibility());

		busy(true);
		// Busy is switched on again only around the detail's first page.
		tap(forms, R.id.rl_toDetail);
		assertTrue(forms.findViewById(R.id.btnRetry).isShown());
		busy(false);
		tap(forms, R.id.btnRetry);
		ListView list = (ListView) forms.findViewById(R.id.lv_gdsi_detail);
		assertTrue(list.isShown());
		assertEquals(View.GONE, forms.findViewById(R.id.lytLoadFail).getVisibility());
		assertEquals(5, column(list, R.id.tvDate).size());
	}

	@Test
	public void noAccountLeavesTheBalanceEmptyAndTheDetailAsksToRetry() {
		FormsActivity forms = guangdong("u1001", "111111");
		assertEquals("未查询到相关记录", dialogMessage());
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		// asked is the request count so far, so the subList below holds only the requests made by
		// the tap and the retry.
		int asked = stub.requests().size();
		tap(forms, R.id.rl_toDetail);
		assertEquals("信息获取失败，是否重新获取？", dialogMessage());
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		// The retry repeats the account query, and no detail request is sent for a user with no
		// account.
		assertEquals(Arrays.asList("/SocialFund/mediAcctInfoQuery.do"), stub.requests().subList(asked, stub.requests().size()));
		assertTrue(top(forms) instanceof InquiryFragment);
	}
}
