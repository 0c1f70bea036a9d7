package com.draneza.szzj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.draneza.saf.UserSession;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;
import com.draneza.socialsecurity.activity.cardloss.AccountQueryFragment;
import com.draneza.socialsecurity.activity.cardloss.CardLossFragment;
import com.draneza.socialsecurity.activity.cardloss.InsuranceListFragment;
import com.draneza.socialsecurity.activity.cardloss.PaymInfoFragment;
import com.draneza.socialsecurity.activity.cardloss.PaymentDetailFragment;
import com.draneza.socialsecurity.activity.cardloss.PersonInfoFragment;
import com.draneza.socialsecurity.activity.cardloss.RetireInfoFragment;

import stubserver.SzZjRoutes;

/** 浙江 社保 (cardloss.AccountQueryFragment) from the start against the stub backend. */
public class ZhejiangTest extends SzZjTestBase {

	private static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");

	/** Signing in saves the place for the service, loads the user and the customer record behind the tiles. */
	@Test
	public void signInSavesPlaceAndOpensPersonInfo() {
		FormsActivity forms = zhejiang("u1001", "111111");
		assertEquals("00012", UserSession.getInstance().getSavedProvinceCode(forms, AreaHolder.selectedCode));
		assertEquals("张三", UserSession.getInstance().getCustName());
		YearMonth now = YearMonth.now();
		assertEquals(now.minusMonths(3).format(MONTH), text(forms, R.id.tv_beginDate));
		assertEquals(now.format(MONTH), text(forms, R.id.tv_endDate));
		tap(forms, R.id.ll_insuInfoQuery);
		assertTrue(top(forms) instanceof PersonInfoFragment);
		assertEquals("张三", text(forms, R.id.tv_name));
		assertEquals("男", text(forms, R.id.tv_gender));
		assertEquals("1980年01月01日", text(forms, R.id.tv_birthday));
		assertEquals("杭州西湖软件有限公司", text(forms, R.id.tv_unit_name));
		// not retired: the retirement part is left out
		assertEquals(View.GONE, forms.findViewById(R.id.llRetire).getVisibility());
	}

	/** The insurance list: the header with name and card, one row per insurance. */
	@Test
	public void insuranceList() {
		FormsActivity forms = zhejiang("u1001", "111111");
		tap(forms, R.id.ll_mediAcctInfoQuery);
		assertTrue(top(forms) instanceof InsuranceListFragment);
		ListView list = (ListView) forms.findViewById(R.id.lv_insurance_list);
		assertEquals(1, list.getHeaderViewsCount());
		assertEquals(3, list.getCount() - list.getHeaderViewsCount());
		View header = list.getAdapter().getView(0, null, list);
		assertEquals("A33010001", ((TextView) header.findViewById(R.id.tv_insuinfoquery_cardNo)).getText().toString());
	}

	/** The month range is checked before asking; the payments come newest first, a page at a time; a row opens. */
	@Test
	public void paymentDetailsWithDateChecksLoadMoreAndOneRecord() {
		FormsActivity forms = zhejiang("u1001", "111111");
		YearMonth now = YearMonth.now();
		pickMonth(forms, R.id.tv_endDate, now.plusMonths(1));
		tap(forms, R.id.rl_query);
		assertEquals("结束日期不能超过当月", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
		pickMonth(forms, R.id.tv_endDate, now.minusMonths(3));
		tap(forms, R.id.rl_query);
		assertEquals("起始日期必须早于结束日期", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
		pickMonth(forms, R.id.tv_endDate, now);
		pickMonth(forms, R.id.tv_beginDate, now.minusMonths(4));
		tap(forms, R.id.rl_query);
		assertEquals("查询的日期间隔不能超过三个月", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
		pickMonth(forms, R.id.tv_beginDate, now.minusMonths(3));
		tap(forms, R.id.rl_query);
		assertTrue(top(forms) instanceof PaymentDetailFragment);
		// four months of three payments: 5 on the first page (this month and last), then "load more"
		ListView list = (ListView) forms.findViewById(R.id.lv_charge_list);
		assertEquals(2, groups(list));
		assertEquals("点击加载更多", ((TextView) footer(list).findViewById(R.id.tv_more)).getText().toString());
		footer(list).findViewById(R.id.tv_more).performClick();
		settle();
		assertEquals(4, groups(list));
		footer(list).findViewById(R.id.tv_more).performClick();
		settle();
		assertEquals(4, groups(list));
		assertEquals(0, list.getFooterViewsCount());
		// the newest month's first payment
		View month = list.getAdapter().getView(0, null, list);
		String shown = now.format(DateTimeFormatter.ofPattern("yyyy年MM月"));
		assertEquals(shown, ((TextView) month.findViewById(R.id.tv_socipay_item_date)).getText().toString());
		ListView payments = (ListView) month.findViewById(R.id.lv_socipay_item);
		assertEquals(3, payments.getAdapter().getCount());
		payments.performItemClick(payments.getAdapter().getView(0, null, payments), 0, 0);
		settle();
		assertTrue(top(forms) instanceof PaymInfoFragment);
		assertEquals("基本养老保险", text(forms, R.id.tv_title));
		assertEquals("7,500.00元", text(forms, R.id.tv_paymBaseAmount));
		assertEquals(shown, text(forms, R.id.tv_endDate));
		assertEquals("已到账", text(forms, R.id.tv_charge));
	}

	/** Retirement info is asked of the backend and shows the signed-in user's record. */
	@Test
	public void retireInfoFromBackend() {
		FormsActivity forms = zhejiang("u1002", "222222");
		tap(forms, R.id.ll_endowAcctInfoQuery);
		assertTrue(top(forms) instanceof RetireInfoFragment);
		assertEquals("李四", text(forms, R.id.tv_name));
		assertEquals("2015年05月", text(forms, R.id.tv_retire_date));
		assertEquals("企业职工退休", text(forms, R.id.tv_retire_type));
		assertEquals("3,860.50", text(forms, R.id.tv_month_pay));
		assertEquals(View.VISIBLE, forms.findViewById(R.id.ll_content).getVisibility());
	}

	/** Tapping the drop area slides the card in; after confirming, the loss is reported and the result shown. */
	@Test
	public void reportCardLostByTap() {
		FormsActivity forms = zhejiang("u1001", "111111");
		tap(forms, R.id.ll_cardLossReport);
		assertTrue(top(forms) instanceof CardLossFragment);
		assertEquals("张三", text(forms, R.id.tv_sociCardLoss_name));
		tap(forms, R.id.tv_card_lost_area);
		animate();
		assertEquals("是否确定挂失？", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("挂失成功", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		animate();
		assertEquals(View.VISIBLE, forms.findViewById(R.id.ll_success).getVisibility());
		assertEquals(View.GONE, forms.findViewById(R.id.rl_default).getVisibility());
		assertEquals("查看更多社保卡信息", text(forms, R.id.tv_lose_prompt));
		assertEquals("挂失成功", text(forms, R.id.tv_card_lost_tag));
		assertTrue(forms.findViewById(R.id.rl_lose_prompt).isClickable());
		tap(forms, R.id.rl_lose_prompt);
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info.isShowing());
		assertEquals("A33010001", ((TextView) info.findViewById(R.id.tv_socialNo)).getText().toString());
	}

	/** Dragging the card onto the area asks to confirm; cancelling puts it back, a second report fails. */
	@Test
	public void reportCardLostByDragTwice() {
		FormsActivity forms = zhejiang("u1002", "222222");
		tap(forms, R.id.ll_cardLossReport);
		View card = forms.findViewById(R.id.rl_lost_context);
		int top = card.getTop();
		drag(card);
		assertEquals("是否确定挂失？", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(top, card.getTop());
		drag(card);
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("挂失成功", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		animate();
		assertEquals(View.VISIBLE, forms.findViewById(R.id.ll_success).getVisibility());

		// the backend keeps the card lost: reporting it again fails and the card goes back
		forms.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		settle();
		assertTrue(top(forms) instanceof AccountQueryFragment);
		tap(forms, R.id.ll_cardLossReport);
		card = forms.findViewById(R.id.rl_lost_context);
		drag(card);
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("挂失失败", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(top, card.getTop());
	}

	/** Stat 99 shows the retry panel (customer record, insurance list); on a later page of payments, the footer's retry. */
	@Test
	public void busyBackendOffersRetry() {
		SzZjRoutes.setBusy(true);
		FormsActivity forms = zhejiang("u1001", "111111");
		assertEquals(View.VISIBLE, forms.findViewById(R.id.rl_zjfragment_reqfail).getVisibility());
		assertEquals(View.GONE, forms.findViewById(R.id.ll_zjfragment_reqsuccess).getVisibility());
		SzZjRoutes.setBusy(false);
		tap(forms, R.id.btn_zjfragment_reqretry);
		assertEquals(View.VISIBLE, forms.findViewById(R.id.ll_zjfragment_reqsuccess).getVisibility());
		SzZjRoutes.setBusy(true);
		tap(forms, R.id.ll_mediAcctInfoQuery);
		assertEquals(View.VISIBLE, forms.findViewById(R.id.lytLoadFail).getVisibility());
		SzZjRoutes.setBusy(false);
		tap(forms, R.id.btnRetry);
		assertEquals(View.VISIBLE, forms.findViewById(R.id.ll_content).getVisibility());
		ListView insurances = (ListView) forms.findViewById(R.id.lv_insurance_list);
		assertEquals(3, insurances.getCount() - insurances.getHeaderViewsCount());
		forms.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		settle();
		tap(forms, R.id.rl_query);
		ListView list = (ListView) forms.findViewById(R.id.lv_charge_list);
		SzZjRoutes.setBusy(true);
		footer(list).findViewById(R.id.tv_more).performClick();
		settle();
		assertEquals("加载失败，点击", ((TextView) footer(list).findViewById(R.id.tv_more)).getText().toString());
		assertEquals(View.VISIBLE, footer(list).findViewById(R.id.tv_retry).getVisibility());
		SzZjRoutes.setBusy(false);
		footer(list).findViewById(R.id.tv_retry).performClick();
		settle();
		assertEquals(4, groups(list));
	}

	/** A user without a bank card is asked to bind one first. */
	@Test
	public void userWithoutCardIsAskedToBindOne() {
		zhejiang("u1003", "333333");
		assertEquals("您还没有绑定银行卡，请先绑定", dialogMessage());
		assertEquals("去绑定", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
	}

	/** Picks a month in the year-month picker of a date field. */
	private static void pickMonth(FormsActivity forms, int field, YearMonth month) {
		tap(forms, field);
		pickYearMonth(month);
		assertEquals(month.format(MONTH), text(forms, field));
	}

	private static int groups(ListView list) {
		return list.getCount() - list.getFooterViewsCount();
	}

	private static View footer(ListView list) {
		assertEquals(1, list.getFooterViewsCount());
		HeaderViewListAdapter all = (HeaderViewListAdapter) list.getAdapter();
		return all.getView(all.getCount() - 1, null, list);
	}

	/** Drags the card down by a finger's moves until the app asks to confirm. */
	private static void drag(View card) {
		long t = SystemClock.uptimeMillis();
		int y = 20;
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
		AlertDialog before = dialog();
		for (int i = 0; i < 40 && (dialog() == before || !dialog().isShowing()); i++) {
			y += 15;
			card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
			idle();
		}
		card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y, 0));
		settle();
		assertNotNull(dialog());
	}

	/** Lets the screen's one-second slides play to their end. */
	private static void animate() {
		runDelayed(1200);
		settle();
	}
}
