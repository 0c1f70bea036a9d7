/*
 * Tests 天津's 社保 home, a QueryHomeFragment in FormsActivity, after signing in through tianjin(). It
 * covers the three info tiles and the titles they set, back and city navigation, the monthly
 * medical and endowment payment lists with paging and retry, the month range checks, a user
 * without a card and a session the server drops. Expected months in the payment lists come from
 * monthShown, relative to today. The After method puts u1001's token back after a test that
 * expires it on the stub.
 */
package com.draneza.insu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.draneza.saf.UserSession;
import com.draneza.socialandfund.BindCardActivity;
import com.draneza.socialandfund.CityActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;
import com.draneza.socialsecurity.activity.insurance.EndowAcctTransFragment;
import com.draneza.socialsecurity.activity.insurance.MediAcctTransFragment;
import com.draneza.socialsecurity.activity.insurance.QueryHomeFragment;

/** 天津: the home page in FormsActivity, its three info tiles and the monthly payments, from the start. */
public class TianjinTest extends InsuTestBase {

	/**
	 * Runs after every test and resets u1001's token, which aSessionTheServerDroppedSignsOut
	 * replaces with an expired one.
	 */
	@After
	public void sessionKept() {
		stub.userById("u1001").put("accessToken", "tok-u1001");
	}

	/** The month monthsAgo months back, as the lists show a month due: 2025年03月01日. */
	private static String monthShown(int monthsAgo) {
		Calendar c = Calendar.getInstance();
		// Calendar.add clamps the day when the target month is shorter; for example, the 31st
		// minus one month becomes the previous month's last day. Because the day is then replaced
		// by 01日, only the month counts.
		c.add(Calendar.MONTH, -monthsAgo);
		return new SimpleDateFormat("yyyy年MM月").format(c.getTime()) + "01日";
	}

	@Test
	public void tilesShowTheSignedInUsersAccountsAndTheTitleFollows() {
		// tianjin() tapped the base info tile once just to sign in, so the home is still on top
		// here.
		FormsActivity forms = tianjin("u1001", "111111");
		assertEquals("社保", text(forms, R.id.tv_title));
		assertEquals("天津", text(forms, R.id.tvCity));

		// Signed in now, the same tile opens the personal info and changes the title.
		tap(forms, R.id.ll_baseInfoQuery);
		assertEquals("个人信息", text(forms, R.id.tv_title));
		assertEquals("张三", text(forms, R.id.tv_custName));
		assertEquals("男", text(forms, R.id.tv_gender));
		assertEquals("1980年01月01日", text(forms, R.id.tv_birthday));
		assertEquals("2002年07月01日", text(forms, R.id.tv_beginWorkDate));
		assertEquals("天津港务有限公司", text(forms, R.id.tv_compName));

		// Back shows the home page again, whole.
		tap(forms, R.id.rl_back);
		assertEquals("社保", text(forms, R.id.tv_title));
		// isShown below checks that the home's tiles are visible again, not merely present.
		assertTrue(top(forms) instanceof QueryHomeFragment);
		assertTrue(forms.findViewById(R.id.ll_endowAcctInfoQuery).isShown());

		tap(forms, R.id.ll_endowAcctInfoQuery);
		assertEquals("养老保险信息", text(forms, R.id.tv_title));
		assertEquals("2002年07月01日", text(forms, R.id.tv_insuDate));
		assertEquals("15", text(forms, R.id.tv_verifyPaymAge));
		assertEquals("86,520.40元", text(forms, R.id.tv_persAmount));
		tap(forms, R.id.rl_back);

		tap(forms, R.id.ll_mediAcctInfo);
		assertEquals("医疗保险信息", text(forms, R.id.tv_title));
		assertEquals("正常应缴", text(forms, R.id.tv_lastMonthType));
		// The medical begin date shows year and month only, while the other info dates show a full
		// day.
		assertEquals("2002年07月", text(forms, R.id.tv_mediBeginDate));

		// Back from the home page goes to the app's home; the city label opens the place picker.
		tap(forms, R.id.rl_back);
		// The first back leaves the medical info for the home; the second leaves the home for
		// MainActivity.
		tap(forms, R.id.rl_back);
		assertEquals(MainActivity.class.getName(), shadowOf(forms).getNextStartedActivity().getComponent().getClassName());
		assertTrue(forms.isFinishing());
	}

	@Test
	public void cityLabelOpensThePlacePicker() {
		FormsActivity forms = tianjin("u1002", "222222");
		tap(forms, R.id.tvCity);
		assertEquals(CityActivity.class.getName(), shadowOf(forms).getNextStartedActivity().getComponent().getClassName());
		assertTrue(forms.isFinishing());
		// Leaving through the city label also empties UserSession.fragments.
		assertTrue(UserSession.fragments.isEmpty());
	}

	@Test
	public void medicalPaymentsOfTheLastMonthsLoadMoreAndRetry() {
		FormsActivity forms = tianjin("u1001", "111111");
		// Without touching the record radio buttons, the query opens the medical payments;
		// endowment needs rbtnEndowmentRecord first.
		tap(forms, R.id.rl_query);
		assertEquals("医疗保险月缴费", text(forms, R.id.tv_title));
		assertTrue(top(forms) instanceof MediAcctTransFragment);
		ListView list = (ListView) forms.findViewById(R.id.lv_mediaccttransdetail);
		// Two rows can share a month; here the second and third rows both fall one month back, and
		// the third row's amount is 0.00元.
		assertEquals(Arrays.asList(monthShown(0), monthShown(1), monthShown(1), monthShown(2), monthShown(3)),
				column(list, R.id.tv_paymDateSupposed));
		assertEquals("136.00元", column(list, R.id.tv_persAmount).get(0));
		assertEquals("0.00元", column(list, R.id.tv_persAmount).get(2));
		// The footer is fetched once. For footer positions ListView's adapter hands back the
		// footer view itself, so later reads on this object see its text change.
		View footer = footer(list);
		assertEquals("点击加载更多", ((TextView) footer.findViewById(R.id.tv_more)).getText().toString());

		// The next page fails: the footer offers a retry, which loads it.
		busy(true);
		assertTrue(footer.findViewById(R.id.tv_more).performClick());
		settle();
		// A failed page swaps the more text for the failure text and shows tv_retry.
		assertEquals("加载失败，点击", ((TextView) footer.findViewById(R.id.tv_more)).getText().toString());
		assertEquals(View.VISIBLE, footer.findViewById(R.id.tv_retry).getVisibility());
		busy(false);
		assertTrue(footer.findViewById(R.id.tv_retry).performClick());
		settle();
		// The retried page adds a single sixth row, and being the last page, the footer is
		// removed.
		assertEquals(6, column(list, R.id.tv_paymDateSupposed).size());
		assertEquals(monthShown(3), column(list, R.id.tv_paymDateSupposed).get(5));
		assertEquals(0, list.getFooterViewsCount());
	}

	@Test
	public void endowmentPaymentsRetryAfterAFailedFirstPage() {
		FormsActivity forms = tianjin("u1001", "111111");
		// The endowment radio is chosen before busy is set, so only the list's first page fails.
		tap(forms, R.id.rbtnEndowmentRecord);
		busy(true);
		tap(forms, R.id.rl_query);
		assertEquals("养老保险月缴费", text(forms, R.id.tv_title));
		assertTrue(top(forms) instanceof EndowAcctTransFragment);
		assertTrue(forms.findViewById(R.id.btnRetry).isShown());

		busy(false);
		tap(forms, R.id.btnRetry);
		ListView list = (ListView) forms.findViewById(R.id.lv_endowaccttransdetail);
		assertTrue(list.isShown());
		assertEquals(View.GONE, forms.findViewById(R.id.lytLoadFail).getVisibility());
		assertEquals(Arrays.asList(monthShown(0), monthShown(1), monthShown(2), monthShown(2)),
				column(list, R.id.tv_paymDateSupposed));
		// The fourth row is a 补缴 back payment in the same month as the third.
		assertEquals(Arrays.asList("正常缴费", "正常缴费", "正常缴费", "补缴"), column(list, R.id.tv_paymType));
	}

	@Test
	public void monthRangeChecks() {
		FormsActivity forms = tianjin("u1001", "111111");
		Calendar now = Calendar.getInstance();
		Calendar next = Calendar.getInstance();
		next.add(Calendar.MONTH, 1);
		Calendar fourBack = Calendar.getInstance();
		fourBack.add(Calendar.MONTH, -4);

		// This check works at month level: next month is rejected with 当月 wording, where 广东 and 山东
		// reject a day after today.
		pickMonth(forms, R.id.tv_endDate, next);
		tap(forms, R.id.rl_query);
		assertEquals("结束日期不能超过当月", dialogMessage());
		closeDialog();

		pickMonth(forms, R.id.tv_endDate, now);
		// The same month at both ends is rejected.
		pickMonth(forms, R.id.tv_beginDate, now);
		tap(forms, R.id.rl_query);
		assertEquals("起始日期必须早于结束日期", dialogMessage());
		closeDialog();

		pickMonth(forms, R.id.tv_beginDate, fourBack);
		tap(forms, R.id.rl_query);
		assertEquals("查询的日期间隔不能超过三个月", dialogMessage());
		closeDialog();
		// None of the rejected queries left the home.
		assertTrue(top(forms) instanceof QueryHomeFragment);
	}

	@Test
	public void noCardAsksToBind() {
		FormsActivity forms = tianjin("u1003", "333333");
		// u1003 has no card. The prompt is a string resource, so it is matched through getString.
		assertEquals(forms.getString(R.string.prompt_nocard), dialogMessage());
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		// Confirming the prompt starts BindCardActivity.
		assertEquals(BindCardActivity.class.getName(), shadowOf(forms).getNextStartedActivity().getComponent().getClassName());
		// Each further tile tap asks again; dismissing the prompt keeps the home.
		tap(forms, R.id.ll_mediAcctInfo);
		assertEquals(forms.getString(R.string.prompt_nocard), dialogMessage());
		closeDialog();
		assertTrue(top(forms) instanceof QueryHomeFragment);
	}

	@Test
	public void aSessionTheServerDroppedSignsOut() {
		FormsActivity forms = tianjin("u1001", "111111");
		// Changing the token on the stub after sign-in makes the next request come back as an
		// expired session.
		stub.userById("u1001").put("accessToken", "tok-expired");
		tap(forms, R.id.ll_mediAcctInfo);
		assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
		assertTrue(top(forms) instanceof QueryHomeFragment);
		assertEquals("社保", text(forms, R.id.tv_title));
		// A null userId means the session was cleared; the app stays on the home with its 社保
		// title.
		assertNull(UserSession.getInstance().getUserId());
	}
}
