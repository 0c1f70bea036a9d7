/*
 * Drives the 山西 太原 query screens against the stub. openSignedIn opens the province signed out,
 * taps the query, signs in and waits for the service-state query. After that the app either stays
 * on InsuranceQueryFragment or, for a user whose services are inactive, starts an activation form.
 * From the query home, a radio choice and the month range decide which detail fragment the query
 * opens. Lists show a first page and a more footer. PayRoutes.setBusy makes the stub fail
 * requests, so the retry paths can be tested.
 */
package com.draneza.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.time.YearMonth;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;
import com.draneza.socialsecurity.activity.shanxi.EndowAcctInfoFragment;
import com.draneza.socialsecurity.activity.shanxi.EndowTreatProvideFragment;
import com.draneza.socialsecurity.activity.shanxi.InsuranceQueryFragment;
import com.draneza.socialsecurity.activity.shanxi.MediAcctExpeDetailFragment;
import com.draneza.socialsecurity.activity.shanxi.MediAcctInfoFragment;
import com.draneza.socialsecurity.activity.shanxi.ShanXiCardLossFragment;
import com.draneza.socialsecurity.activity.shanxi.ShanXiInsuInfoFragment;
import com.draneza.socialsecurity.activity.shanxi.SociFuncActiveFragment;
import com.draneza.socialsecurity.activity.shanxi.SociPaymDetailFragment;

import stubserver.PayRoutes;

/** 山西: home → 社保 → 山西 太原 → the query home (InsuranceQueryFragment), signing in on the first tap. */
public class ShanxiTest extends PayTestBase {

	/** Opens 山西 signed out, taps the query and signs in; the app then loads the user and the function states. */
	private FormsActivity openSignedIn(String userId, String password) {
		FormsActivity form = (FormsActivity) openProvince(false, "山西", "太原");
		InsuranceQueryFragment home = top(form, InsuranceQueryFragment.class);
		// Signed out, this tap starts the sign-in instead of a query.
		click(home, R.id.rl_query);
		// Signing in triggers the service-state query, and waiting for it gives callers a known
		// starting point.
		request("/sociFuncQuery.do", () -> signIn(userId, password));
		return form;
	}

	@Test
	public void notActiveOpensActivationThenQueryHome() {
		FormsActivity form = openSignedIn("u1002", "222222");
		// neither service active: the app opens the activation screen in a new form
		FormsActivity activation = follow(form, FormsActivity.class);
		SociFuncActiveFragment active = top(activation, SociFuncActiveFragment.class);
		assertTrue(view(active, R.id.iv_yanglao).isEnabled());
		request("/sociFuncActive.do", () -> click(active, R.id.iv_yanglao));
		// After the pension activation reply, its button is disabled and bt_login appears.
		assertTrue(!view(active, R.id.iv_yanglao).isEnabled());
		assertEquals(View.VISIBLE, view(active, R.id.bt_login).getVisibility());
		// Activating medical leaves both services active, and the activation form itself switches
		// to the query home.
		request("/sociFuncActive.do", () -> click(active, R.id.iv_yiliao));
		// both active: back to the query home
		top(activation, InsuranceQueryFragment.class);
	}

	@Test
	public void activeUserStaysOnQueryHome() {
		FormsActivity form = openSignedIn("u1001", "111111");
		// The type query sent after sign-in is awaited before checking that no activity was
		// started.
		waitForRequests("/insuTypeQuery.do", 1);
		assertNull(shadowOf(form).peekNextStartedActivity());
		InsuranceQueryFragment home = top(form, InsuranceQueryFragment.class);
		// By default the end is this month and the begin three months earlier, both zero-padded
		// year-month as built by ym.
		assertEquals(ym(YearMonth.now()), text(home, R.id.tv_endDate));
		assertEquals(ym(YearMonth.now().minusMonths(3)), text(home, R.id.tv_beginDate));
	}

	@Test
	public void paymentDetailsPageAndSwitchType() {
		FormsActivity form = openSignedIn("u1001", "111111");
		InsuranceQueryFragment home = top(form, InsuranceQueryFragment.class);
		// The default choice on the query home opens the payment detail list.
		request("/sociPaymDetailQuery.do", () -> click(home, R.id.rl_query));
		SociPaymDetailFragment detail = top(form, SociPaymDetailFragment.class);
		ListView list = (ListView) view(detail, R.id.lv_socipaymdetail);
		// 养老 paid in each of the 4 months asked: 3 on the first page, the rest after "more"
		assertEquals("养老", text(detail, R.id.tv_type));
		// The first reply fills three rows and keeps the more footer, since a fourth month
		// remains.
		assertEquals(3, rows(list));
		assertEquals(1, list.getFooterViewsCount());
		request("/sociPaymDetailQuery.do", () -> list.findViewById(R.id.tv_more).performClick());
		assertEquals(4, rows(list));
		// Once all four rows are in, the footer is removed.
		assertEquals(0, list.getFooterViewsCount());
		// another type starts again from its first page
		click(detail, R.id.tv_type);
		// Choosing the second item in the type dialog reloads from the first page: two medical
		// rows replace the four pension rows.
		request("/sociPaymDetailQuery.do", () -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1));
		assertEquals("医疗", text(detail, R.id.tv_type));
		assertEquals(2, rows(list));
		// back goes to the query home and stays there
		request("/insuTypeQuery.do", () -> back(form));
		top(form, InsuranceQueryFragment.class);
	}

	@Test
	public void busySystemOffersRetry() {
		FormsActivity form = openSignedIn("u1001", "111111");
		InsuranceQueryFragment home = top(form, InsuranceQueryFragment.class);
		PayRoutes.setBusy(true);
		request("/insuTypeQuery.do", () -> click(home, R.id.rl_query));
		// While busy, the stub's failure shows the home's load-fail panel instead of opening a
		// list.
		assertEquals(View.VISIBLE, view(home, R.id.lytLoadFail).getVisibility());
		PayRoutes.setBusy(false);
		// Once the stub is healthy, retry carries on to the detail query and its list.
		request("/sociPaymDetailQuery.do", () -> click(home, R.id.btnRetry));
		SociPaymDetailFragment detail = top(form, SociPaymDetailFragment.class);
		ListView list = (ListView) view(detail, R.id.lv_socipaymdetail);
		assertEquals(3, rows(list));

		// a later page that fails offers its own retry in the footer
		PayRoutes.setBusy(true);
		request("/sociPaymDetailQuery.do", () -> list.findViewById(R.id.tv_more).performClick());
		// A failed later page turns the footer into a failure text with its own retry link.
		assertEquals("加载失败，点击", ((android.widget.TextView) list.findViewById(R.id.tv_more)).getText().toString());
		assertEquals(View.VISIBLE, list.findViewById(R.id.tv_retry).getVisibility());
		PayRoutes.setBusy(false);
		request("/sociPaymDetailQuery.do", () -> list.findViewById(R.id.tv_retry).performClick());
		// The footer retry loads the missing page, giving four rows.
		assertEquals(4, rows(list));
	}

	@Test
	public void monthRangeChecks() {
		FormsActivity form = openSignedIn("u1001", "111111");
		InsuranceQueryFragment home = top(form, InsuranceQueryFragment.class);
		YearMonth now = YearMonth.now();
		// Counting type queries from here shows that none of the refused ranges sends a request.
		int before = count("/insuTypeQuery.do");

		click(home, R.id.tv_endDate);
		// An end one month ahead is refused first.
		pickYearMonth(now.plusMonths(1));
		click(home, R.id.rl_query);
		confirmDialog("结束日期不能超过当月");

		click(home, R.id.tv_endDate);
		// Moving the end back three months makes it equal to the default begin, which is refused
		// because begin must be earlier.
		pickYearMonth(now.minusMonths(3));
		click(home, R.id.rl_query);
		confirmDialog("起始日期必须早于结束日期");

		click(home, R.id.tv_beginDate);
		// A begin eight months back with the end three months back spans five months, over the
		// limit.
		pickYearMonth(now.minusMonths(8));
		click(home, R.id.rl_query);
		confirmDialog("查询的日期间隔不能超过三个月");
		assertEquals(before, count("/insuTypeQuery.do"));
		assertEquals(0, count("/sociPaymDetailQuery.do"));

		// three months apart is allowed
		click(home, R.id.tv_beginDate);
		// A begin six months back with the end three months back are exactly three apart, which
		// passes and opens the list.
		pickYearMonth(now.minusMonths(6));
		request("/sociPaymDetailQuery.do", () -> click(home, R.id.rl_query));
		SociPaymDetailFragment detail = top(form, SociPaymDetailFragment.class);
		assertEquals(3, rows((ListView) view(detail, R.id.lv_socipaymdetail)));
	}

	@Test
	public void insuranceInfo() {
		FormsActivity form = openSignedIn("u1001", "111111");
		request("/insuInfoQuery.do", () -> click(top(form, InsuranceQueryFragment.class), R.id.ll_insuInfoQuery));
		ShanXiInsuInfoFragment info = top(form, ShanXiInsuInfoFragment.class);
		assertEquals("张三", text(info, R.id.tv_insuinfoquery_name));
		// The stub returns three insurance info rows for this user.
		assertEquals(3, rows((ListView) view(info, R.id.lv_insuInfo)));
	}

	@Test
	public void medicalAccountAndExpenses() {
		FormsActivity form = openSignedIn("u1001", "111111");
		request("/mediAcctInfoQuery.do", () -> click(top(form, InsuranceQueryFragment.class), R.id.ll_mediAcctInfoQuery));
		MediAcctInfoFragment account = top(form, MediAcctInfoFragment.class);
		// The balance is shown with thousands grouping and the 元 suffix.
		assertEquals("3,268.50元", text(account, R.id.tv_mediacctionfo_acctBalance));
		assertEquals("城镇职工医疗保险", text(account, R.id.tv_mediacctionfo_mediType));
		// The last date is last month, shown as year 年 month 月, built here from the ISO form with
		// its dash replaced.
		assertEquals(YearMonth.now().minusMonths(1).toString().replace("-", "年") + "月", text(account, R.id.tv_mediacctionfo_lastDate));

		back(form);
		InsuranceQueryFragment home = top(form, InsuranceQueryFragment.class);
		// This radio button points the query home at medical expense details, so the same query
		// tap opens another list.
		click(home, R.id.rbtnYBFYDetail);
		request("/mediAcctExpeDetailQuery.do", () -> click(home, R.id.rl_query));
		MediAcctExpeDetailFragment expenses = top(form, MediAcctExpeDetailFragment.class);
		ListView list = (ListView) view(expenses, R.id.lv_mediacctexpedetail);
		assertEquals(3, rows(list));
		// Paging works as on the payment list: three rows first, four after more.
		request("/mediAcctExpeDetailQuery.do", () -> list.findViewById(R.id.tv_more).performClick());
		assertEquals(4, rows(list));
	}

	@Test
	public void pensionAccountAndPayouts() {
		FormsActivity form = openSignedIn("u1001", "111111");
		request("/endowAcctInfoQuery.do", () -> click(top(form, InsuranceQueryFragment.class), R.id.ll_endowAcctInfoQuery));
		EndowAcctInfoFragment account = top(form, EndowAcctInfoFragment.class);
		ListView types = (ListView) view(account, R.id.lv_treatmentType);
		// The account total sits inside the type list, so it is found through the list instead of
		// the fragment root.
		assertEquals("96,139.60元", ((android.widget.TextView) types.findViewById(R.id.tv_endowacctinfo_acctTotalAmount)).getText().toString());
		// rows leaves out header and footer views, so the two counted are treatment types.
		assertEquals(2, rows(types));

		back(form);
		InsuranceQueryFragment home = top(form, InsuranceQueryFragment.class);
		// This radio button switches the query to pension payouts.
		click(home, R.id.rbtnYLDYDetail);
		request("/endowTreatProvideQuery.do", () -> click(home, R.id.rl_query));
		EndowTreatProvideFragment payouts = top(form, EndowTreatProvideFragment.class);
		ListView list = (ListView) view(payouts, R.id.lv_endowtreatprovide_prov);
		assertEquals(3, rows(list));
		request("/endowTreatProvideQuery.do", () -> list.findViewById(R.id.tv_more).performClick());
		assertEquals(4, rows(list));
	}

	@Test
	public void cardLossDragCancelledThenTapConfirmed() {
		FormsActivity form = openSignedIn("u1001", "111111");
		request("/sociCardInfoQuery.do", () -> click(top(form, InsuranceQueryFragment.class), R.id.ll_cardLossReport));
		ShanXiCardLossFragment loss = top(form, ShanXiCardLossFragment.class);
		assertEquals("张三", text(loss, R.id.tv_sociCardLoss_name));
		View card = view(loss, R.id.rl_lost_context);
		// The card's resting position, checked again after the cancelled drag.
		int top = card.getTop();

		// dragging the card onto the loss area asks first; 取消 puts the card back
		long t = SystemClock.uptimeMillis();
		// A down event and two moves at one x carry the finger 220 pixels down. No up event is
		// sent, yet the confirmation already shows.
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 180, 0));
		card.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 320, 0));
		idle();
		assertEquals("是否确定挂失？", dialogMessage());
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
		// Cancelling puts the card back where it started and sends no loss report.
		assertEquals(top, card.getTop());
		assertEquals(0, count("/sociCardLossReport.do"));

		// tapping the loss area slides the card down and asks; 确定 reports the loss
		click(loss, R.id.tv_card_lost_area);
		// Running 1.5 s of delayed work lets the card's slide finish before the dialog is read.
		runDelayed(1500);
		assertEquals("是否确定挂失？", dialogMessage());
		// Confirming sends the loss report, and its success dialog is then dismissed.
		request("/sociCardLossReport.do", () -> pressDialogButton(DialogInterface.BUTTON_POSITIVE));
		confirmDialog("挂失成功");
		runDelayed(1500);
		// After a further delay, the success panel is visible.
		assertEquals(View.VISIBLE, view(loss, R.id.ll_success).getVisibility());
	}
}
