/*
 * Walks 河南's worker social security payment through fragments in FormsActivity. openArrears signs
 * in and reaches the arrears list of the first insurance type; orderAndCode then orders, confirms
 * and types the SMS code the stub issued. Each step that should call the backend is wrapped in
 * request with the path it is expected to hit. Tests cover paging and details on the arrears list,
 * an unpaid result, switching users, a paid result through PaySuccessActivity, and the local and
 * server checks on the verification code.
 */
package com.draneza.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

import com.draneza.socialsecurity.PaySuccessActivity;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;
import com.draneza.socialsecurity.activity.henan.HenanPayFragment;
import com.draneza.socialsecurity.activity.henan.HnMainFragment;
import com.draneza.socialsecurity.activity.henan.InsuPayDetailFragment;
import com.draneza.socialsecurity.activity.henan.InsuPayListFragment;
import com.draneza.socialsecurity.activity.henan.InsuTypeFragment;
import com.draneza.socialsecurity.activity.henan.PayConfirmFragment;
import com.draneza.socialsecurity.view.AuthManager;

/** 河南: home → 社保 → 河南 郑州 → 城镇职工社保 → insurance type → arrears → order → SMS → pay. */
public class HenanTest extends PayTestBase {

	/** Signs in from 城镇职工社保 and opens the arrears of the first insurance type (企业职工基本养老保险). */
	private InsuPayListFragment openArrears(FormsActivity form, String userId, String password) {
		HnMainFragment main = top(form, HnMainFragment.class);
		// Before sign-in this tap brings up the sign-in, and signing in fetches the user's app
		// info.
		click(main, R.id.llHnCitystaffInsu);
		request("/commUserAppInfoQuery.do", () -> signIn(userId, password));
		// Tapped again once signed in, the tile queries partitions; the insurance type query
		// follows on its own, which waitForRequests waits for.
		request("/partitionTypeQuery.do", () -> click(main, R.id.llHnCitystaffInsu));
		waitForRequests("/insuranceTypeQuery.do", 1);
		InsuTypeFragment types = top(form, InsuTypeFragment.class);
		// Three insurance types are listed; rl_query asks for the arrears of the first.
		assertEquals(3, ((ListView) view(types, R.id.lvInsuType)).getAdapter().getCount());
		request("/sociCardQuery.do", () -> click(types, R.id.rl_query));
		return top(form, InsuPayListFragment.class);
	}

	/** From the arrears list: order, confirmation, the pay screen with an SMS code typed in; returns it. */
	private HenanPayFragment orderAndCode(FormsActivity form, InsuPayListFragment arrears, String phone) {
		// btnHnPayAtOnce places the order for the arrears shown.
		request("/sociCardOrder.do", () -> click(top(form, InsuPayListFragment.class), R.id.btnHnPayAtOnce));
		PayConfirmFragment confirm = top(form, PayConfirmFragment.class);
		click(confirm, R.id.btnPayMoney);
		HenanPayFragment pay = top(form, HenanPayFragment.class);
		// lltSendMsg asks the backend to send a code; stub.smsCode reads the code issued for that
		// phone, so the typed code is the right one.
		request("/commSendSMSVerifyCode.do", () -> click(pay, R.id.lltSendMsg));
		type(pay, R.id.etVerifyCode, stub.smsCode(phone));
		return pay;
	}

	@Test
	public void payArrearsEndsUnpaid() {
		FormsActivity form = (FormsActivity) openProvince(false, "河南", "郑州");
		InsuPayListFragment arrears = openArrears(form, "u1001", "111111");
		ListView list = (ListView) view(arrears, R.id.lv_details);
		// three periods owed, two a page; the total covers all of them
		assertEquals("6,710.40元", text(arrears, R.id.tvAllMoney));
		// Only the first page of two rows is in the list.
		assertEquals(2, rows(list));
		// back from a row's details, the list keeps its rows and its more link
		list.performItemClick(null, 0, 0);
		// After going back the list is looked up again from the top fragment, and it still has two
		// rows.
		back(form);
		ListView again = (ListView) view(top(form, InsuPayListFragment.class), R.id.lv_details);
		assertEquals(2, rows(again));
		// The more link pages through the same query path.
		request("/sociCardQuery.do", () -> again.findViewById(R.id.tv_more).performClick());
		assertEquals(3, rows(again));
		// After the last page the footer is removed.
		assertEquals(0, again.getFooterViewsCount());
		// a row of the second page shows its own period
		again.performItemClick(null, 2, 2);
		InsuPayDetailFragment detail = top(form, InsuPayDetailFragment.class);
		assertEquals("201907", text(detail, R.id.tvStartDate));
		assertEquals("2,322.30元", text(detail, R.id.tvTotalMoney));
		back(form);

		// back on the list, both pages' rows are there again
		arrears = top(form, InsuPayListFragment.class);
		// Both pages are still there after the second detail.
		assertEquals(3, rows((ListView) view(arrears, R.id.lv_details)));
		request("/sociCardOrder.do", () -> click(top(form, InsuPayListFragment.class), R.id.btnHnPayAtOnce));
		PayConfirmFragment confirm = top(form, PayConfirmFragment.class);
		// The confirmation shows the list total with a leading space and no 元.
		assertEquals(" 6,710.40", text(confirm, R.id.tvPayMoney));
		click(confirm, R.id.btnPayMoney);

		HenanPayFragment pay = top(form, HenanPayFragment.class);
		// The bound card number is masked.
		assertEquals("6222********1001", text(pay, R.id.tvCard));
		request("/commSendSMSVerifyCode.do", () -> click(pay, R.id.lltSendMsg));
		// The toast names the masked phone. The countdown starts at 59 seconds, and the send link
		// is not clickable while it runs.
		assertEquals("验证码已发送至138****1001", toastText());
		assertEquals("59秒后重新获取", text(pay, R.id.tvSendMsg));
		assertTrue(!view(pay, R.id.lltSendMsg).isClickable());
		// Waits for one tick, from 59 to 58.
		waitUntil("the countdown to tick", () -> text(pay, R.id.tvSendMsg).equals("58秒后重新获取"));

		type(pay, R.id.etVerifyCode, stub.smsCode("13800001001"));
		request("/sociCardPay.do", () -> click(pay, R.id.btnConfirmPay));
		// billing answers unpaid: the app says so and stays on the pay screen
		assertEquals("支付失败，请稍后重试", dialogMessage());
		// The pay fragment is still the top fragment after the failure dialog.
		top(form, HenanPayFragment.class);
	}

	@Test
	public void aUserSignedInAfterAnotherSeesTheirOwnArrears() {
		FormsActivity form = (FormsActivity) openProvince(false, "河南", "郑州");
		assertEquals("6,710.40元", text(openArrears(form, "u1001", "111111"), R.id.tvAllMoney));
		// Signs out, then reopens the province as u1002; the different total, 4,380.00, shows
		// nothing from u1001's list carried over.
		AuthManager.logout(form);
		FormsActivity again = (FormsActivity) openProvince(false, "河南", "郑州");
		assertEquals("4,380.00元", text(openArrears(again, "u1002", "222222"), R.id.tvAllMoney));
	}

	@Test
	public void paidShowsSuccessThenHome() {
		FormsActivity form = (FormsActivity) openProvince(false, "河南", "郑州");
		InsuPayListFragment arrears = openArrears(form, "u1002", "222222");
		HenanPayFragment pay = orderAndCode(form, arrears, "13800001002");
		// Payments are set to succeed before paying.
		stub.setPaymentsSucceed(true);
		request("/sociCardPay.do", () -> click(pay, R.id.btnConfirmPay));
		PaySuccessActivity success = follow(form, PaySuccessActivity.class);
		// The success screen is told the payment came from henan, and the form finishes once it
		// starts.
		assertEquals("henan", success.getIntent().getStringExtra("from"));
		assertTrue(form.isFinishing());
		success.findViewById(R.id.btnComplete).performClick();
		// btnComplete starts a new FormsActivity with HnMainFragment on top.
		FormsActivity again = follow(success, FormsActivity.class);
		top(again, HnMainFragment.class);
	}

	@Test
	public void verifyCodeChecks() {
		FormsActivity form = (FormsActivity) openProvince(false, "河南", "郑州");
		HenanPayFragment pay = orderAndCode(form, openArrears(form, "u1001", "111111"), "13800001001");
		String code = stub.smsCode("13800001001");

		// An empty code is caught locally with a toast.
		type(pay, R.id.etVerifyCode, "");
		click(pay, R.id.btnConfirmPay);
		assertEquals("请填写短信验证码", toastText());
		// substring(1) drops the first character, so a six-digit code becomes five; that is also
		// rejected locally.
		type(pay, R.id.etVerifyCode, code.substring(1));
		click(pay, R.id.btnConfirmPay);
		assertEquals("请填写正确的验证码", toastText());
		// Neither local rejection reached the server's code check.
		assertEquals(0, count("/commCheckSMSVerifyCode.do"));

		// A well-formed but wrong code: 000000, or 111111 when 000000 happens to be the real one.
		type(pay, R.id.etVerifyCode, code.equals("000000") ? "111111" : "000000");
		request("/commCheckSMSVerifyCode.do", () -> click(pay, R.id.btnConfirmPay));
		assertEquals("短信验证码错误", dialogMessage());
		// The server rejected the code, so no payment request was sent.
		assertEquals(0, count("/sociCardPay.do"));
	}
}
