/*
 * Drives the 辽宁 沈阳 social-security screens end to end against the stub server. Each test opens the
 * province signed out and calls openSignedIn, which signs in on the first tap and types a card
 * number. The test then taps through query and payment fragments inside one FormsActivity. Waiting
 * comes from the base class: request runs a tap and waits until the stub has seen one more call to
 * the given path, and top waits until the expected fragment fills the content area. payWithCode
 * only works once a PaymentConfirmFragment is on top, and the amounts asserted are whatever the
 * stub replies for the signed-in user.
 */
package com.draneza.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

import com.draneza.saf.UserSession;
import com.draneza.socialsecurity.PaySuccessActivity;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;
import com.draneza.socialsecurity.activity.liaoning.CityLiveMedPaymentFragment;
import com.draneza.socialsecurity.activity.liaoning.FlexiJobFragment;
import com.draneza.socialsecurity.activity.liaoning.InsuPayRemainFragment;
import com.draneza.socialsecurity.activity.liaoning.LiaoningSocialForm;
import com.draneza.socialsecurity.activity.liaoning.MedicalPayDetailFragment;
import com.draneza.socialsecurity.activity.liaoning.MedicalRemainFragment;
import com.draneza.socialsecurity.activity.liaoning.PayMoneyFragment;
import com.draneza.socialsecurity.activity.liaoning.PaymentConfirmFragment;
import com.draneza.socialsecurity.activity.liaoning.PensionPayDetailFragment;
import com.draneza.socialsecurity.activity.liaoning.PrepayFragment;

/** 辽宁: home → 社保 → 辽宁 沈阳 → the entry form (card number) → balances, dues and payments. */
public class LiaoningTest extends PayTestBase {

	/**
	 * Both numbers have 19 digits, the length the entry form accepts. The first belongs to the
	 * signed-in user and the second does not, which the medical balance query tells apart.
	 */
	static final String OWN_CARD = "2101000000000001001";
	static final String OTHER_CARD = "2101000000000001002";

	/** Opens 辽宁 signed out; the first tap on an entry signs in u1001 (张三); the card number is then typed. */
	private LiaoningSocialForm openSignedIn(FormsActivity form, String cardNo) {
		LiaoningSocialForm entry = top(form, LiaoningSocialForm.class);
		// Signed out, this tap starts the sign-in instead of a query, so request waits for the
		// user info query that follows sign-in, not for the balance query.
		click(entry, R.id.ll_medicRemain);
		request("/commUserAppInfoQuery.do", () -> signIn("u1001", "111111"));
		// The card is typed only after signing in. With an empty string, the caller gets a form
		// whose next tap trips the empty-card check.
		type(entry, R.id.etPersonalNumber, cardNo);
		return entry;
	}

	/** On the confirmation: 确认付款 → the pay screen, an SMS code sent and typed in, 确认支付. */
	private void payWithCode(FormsActivity form) {
		click(top(form, PaymentConfirmFragment.class), R.id.btnPayMoney);
		PayMoneyFragment pay = top(form, PayMoneyFragment.class);
		// Sending the code is itself a request, so the tap is wrapped to wait for the SMS endpoint
		// before the toast and the countdown are read.
		request("/commSendSMSVerifyCode.do", () -> click(pay, R.id.lltSendMsg));
		assertEquals("短信验证码已发送至138****1001", toastText());
		// The countdown label is read right after the send, so it still shows its first value.
		assertEquals("59秒后重新获取", text(pay, R.id.tvSendMsg));
		// The code is taken from the stub's record for the user's phone rather than written into
		// the test.
		type(pay, R.id.etVerifyCode, stub.smsCode("13800001001"));
		// Only the pay request is awaited here; what the app does with the reply is left to the
		// caller to assert.
		request("/orderPay.do", () -> click(pay, R.id.btnConfirmPay));
	}

	@Test
	public void cardNumberChecksAndMedicalBalance() {
		FormsActivity form = (FormsActivity) openProvince(false, "辽宁", "沈阳");
		LiaoningSocialForm entry = openSignedIn(form, "");
		click(entry, R.id.ll_medicRemain);
		// The empty card left by openSignedIn makes this tap stop at the input check, with no
		// balance request sent.
		assertEquals("请输入社保卡号！", toastText());
		// Eighteen digits, one short of the full number, fail the length check.
		type(entry, R.id.etPersonalNumber, OWN_CARD.substring(0, 18));
		click(entry, R.id.ll_medicRemain);
		assertEquals("输入的社保卡号位数不正确，请重新输入！", toastText());

		// 19 digits show in groups of four
		type(entry, R.id.etPersonalNumber, OWN_CARD);
		// The 19 digits split 4+4+4+4+3, so the field shows five groups with four spaces between
		// them.
		assertEquals("2101 0000 0000 0001 001", text(entry, R.id.etPersonalNumber));
		request("/mediBalQuery.do", () -> click(entry, R.id.ll_medicRemain));
		MedicalRemainFragment balance = top(form, MedicalRemainFragment.class);
		assertEquals("2,856.30元", text(balance, R.id.tvRemain));
		assertEquals("138****1001", text(balance, R.id.tvTelephone));

		// somebody else's card has no balance to show
		back(form);
		LiaoningSocialForm again = top(form, LiaoningSocialForm.class);
		// Coming back, the form still holds the last card typed, formatted as before.
		assertEquals("2101 0000 0000 0001 001", text(again, R.id.etPersonalNumber));
		type(again, R.id.etPersonalNumber, OTHER_CARD);
		request("/mediBalQuery.do", () -> click(again, R.id.ll_medicRemain));
		// settle runs the delayed page work before the refusal dialog is read.
		settle(form);
		confirmDialog("非本人社保卡不可查询医保余额");
		// After confirming, the entry form is still on top, so no balance screen was pushed for
		// the other card.
		top(form, LiaoningSocialForm.class);
	}

	@Test
	public void amountsOwedAndPaymentDetails() {
		FormsActivity form = (FormsActivity) openProvince(false, "辽宁", "沈阳");
		LiaoningSocialForm entry = openSignedIn(form, OWN_CARD);
		request("/insuBalQuery.do", () -> click(entry, R.id.ll_insuPrepareTopay));
		InsuPayRemainFragment prepaid = top(form, InsuPayRemainFragment.class);
		// One reply fills both the medical and the pension prepaid balances.
		assertEquals("300.00元", text(prepaid, R.id.tvMedicalPayRemain));
		assertEquals("1,200.00元", text(prepaid, R.id.tvPensionPayRemain));
		back(form);

		// The entry form is looked up again with top, because the back press changed what fills
		// the content area.
		request("/workQuery.do", () -> click(top(form, LiaoningSocialForm.class), R.id.ll_flexiableJob));
		FlexiJobFragment dues = top(form, FlexiJobFragment.class);
		assertEquals("1,715.40元", text(dues, R.id.tvMedicOweTotal));
		assertEquals("3,393.60元", text(dues, R.id.tvPensionTotal));
		click(dues, R.id.ll_medical);
		MedicalPayDetailFragment medical = top(form, MedicalPayDetailFragment.class);
		assertEquals("540.00元", text(medical, R.id.tvBaseMedicPersonAccMoney));
		// The owed total on the medical detail matches the medical figure on the dues screen.
		assertEquals("1,715.40元", text(medical, R.id.tvOweTotalMoney));
		back(form);
		click(top(form, FlexiJobFragment.class), R.id.ll_pension);
		PensionPayDetailFragment pension = top(form, PensionPayDetailFragment.class);
		assertEquals("2,400.00元", text(pension, R.id.tvPerWholePrincTotalOwe));
		// Likewise, the pension detail's owed total matches the pension figure on the dues screen.
		assertEquals("3,393.60元", text(pension, R.id.tvOweTotal));
	}

	@Test
	public void flexibleJobPayEndsUnpaid() {
		FormsActivity form = (FormsActivity) openProvince(false, "辽宁", "沈阳");
		LiaoningSocialForm entry = openSignedIn(form, OWN_CARD);
		request("/workQuery.do", () -> click(entry, R.id.ll_flexiableJob));
		FlexiJobFragment dues = top(form, FlexiJobFragment.class);
		// Paying with no item selected is refused by a dialog before any order request.
		click(dues, R.id.btnPayAtOnce);
		confirmDialog("请选择缴费项！");
		click(dues, R.id.iv_medical);
		assertEquals("1,715.40元", text(dues, R.id.tvAllMoney));
		click(dues, R.id.iv_pension);
		// Selecting both items sums them: 1,715.40 medical plus 3,393.60 pension gives 5,109.00.
		assertEquals("5,109.00元", text(dues, R.id.tvAllMoney));
		request("/orderCreate.do", () -> click(dues, R.id.btnPayAtOnce));
		PaymentConfirmFragment confirm = top(form, PaymentConfirmFragment.class);
		// The confirmation prints the amount with a leading space and without the 元 suffix.
		assertEquals(" 5,109.00", text(confirm, R.id.tvPayMoney));
		// With both items chosen, the order type label names medical and pension together.
		assertEquals("医疗/养老缴费", text(confirm, R.id.tvPayType));
		assertEquals("张三", text(confirm, R.id.tvName));
		// payWithCode stops once the pay reply is handled. This test never calls
		// setPaymentsSucceed(true), so what follows is the unpaid outcome.
		payWithCode(form);
		// billing answers unpaid: the app says so and stays on the pay screen
		assertEquals("支付失败，请稍后重试", dialogMessage());
		top(form, PayMoneyFragment.class);
	}

	@Test
	public void cityResidentFamilyPaidShowsSuccess() {
		FormsActivity form = (FormsActivity) openProvince(false, "辽宁", "沈阳");
		LiaoningSocialForm entry = openSignedIn(form, OWN_CARD);
		request("/residentModiQuery.do", () -> click(entry, R.id.ll_personalCityLive));
		CityLiveMedPaymentFragment resident = top(form, CityLiveMedPaymentFragment.class);
		assertEquals("300.00元", text(resident, R.id.tvMedicPersonTotalOwe));
		// Tapping the family tab reveals the family owed row. Its 900.00, not the personal 300.00,
		// is what gets ordered next.
		click(resident, R.id.tvFamily);
		assertEquals(View.VISIBLE, view(resident, R.id.ll_FamilyTotalOwe).getVisibility());
		assertEquals("900.00元", text(resident, R.id.tvMedicFamilyTotalOwe));
		request("/orderCreate.do", () -> click(resident, R.id.btnPayAtOnce));
		PaymentConfirmFragment confirm = top(form, PaymentConfirmFragment.class);
		assertEquals(" 900.00", text(confirm, R.id.tvPayMoney));
		assertEquals("家庭医疗缴费", text(confirm, R.id.tvPayType));

		// In this file only this test tells the stub to report payment success, which is what
		// sends the app to the success screen.
		stub.setPaymentsSucceed(true);
		payWithCode(form);
		// Success leaves the form: PaySuccessActivity starts with a from extra naming the
		// province, and the form is finishing.
		PaySuccessActivity success = follow(form, PaySuccessActivity.class);
		assertEquals("liaoning", success.getIntent().getStringExtra("from"));
		assertTrue(form.isFinishing());
		// Completing starts a fresh FormsActivity that opens on the entry form again.
		success.findViewById(R.id.btnComplete).performClick();
		FormsActivity again = follow(success, FormsActivity.class);
		LiaoningSocialForm entryAgain = top(again, LiaoningSocialForm.class);
		// the family dues are settled now
		request("/residentModiQuery.do", () -> click(entryAgain, R.id.ll_personalCityLive));
		// A new query reports the family dues as zero, so the stub recorded the payment.
		assertEquals("0.00元", text(top(again, CityLiveMedPaymentFragment.class), R.id.tvMedicFamilyTotalOwe));
	}

	@Test
	public void cityResidentShownAgainOrdersTheTypeItShows() {
		FormsActivity form = (FormsActivity) openProvince(false, "辽宁", "沈阳");
		LiaoningSocialForm entry = openSignedIn(form, OWN_CARD);
		request("/residentModiQuery.do", () -> click(entry, R.id.ll_personalCityLive));
		// Family is chosen, then the screen is left and queried again before ordering.
		click(top(form, CityLiveMedPaymentFragment.class), R.id.tvFamily);
		back(form);
		request("/residentModiQuery.do", () -> click(top(form, LiaoningSocialForm.class), R.id.ll_personalCityLive));
		request("/orderCreate.do", () -> click(top(form, CityLiveMedPaymentFragment.class), R.id.btnPayAtOnce));
		// Ordering reaches the confirmation; which type was ordered is checked only after coming
		// back.
		top(form, PaymentConfirmFragment.class);
		// back from the confirmation, the screen is built from the kept reply and shows the family dues
		back(form);
		// The screen rebuilt on back shows the family row, and ordering again asks for the family
		// amount it shows.
		CityLiveMedPaymentFragment again = top(form, CityLiveMedPaymentFragment.class);
		assertEquals(View.VISIBLE, view(again, R.id.ll_FamilyTotalOwe).getVisibility());
		request("/orderCreate.do", () -> click(again, R.id.btnPayAtOnce));
		PaymentConfirmFragment confirm = top(form, PaymentConfirmFragment.class);
		assertEquals(" 900.00", text(confirm, R.id.tvPayMoney));
		assertEquals("家庭医疗缴费", text(confirm, R.id.tvPayType));
	}

	@Test
	public void sessionTimeoutSignsOut() {
		FormsActivity form = (FormsActivity) openProvince(false, "辽宁", "沈阳");
		LiaoningSocialForm entry = openSignedIn(form, OWN_CARD);
		request("/workQuery.do", () -> click(entry, R.id.ll_flexiableJob));
		FlexiJobFragment dues = top(form, FlexiJobFragment.class);
		click(dues, R.id.iv_medical);
		// Pending page work is let finish so that the expired token is set only after the dues
		// screen has loaded.
		settle(form);
		// the server has ended the session meanwhile
		UserSession.getInstance().setAccessToken("tok-expired");
		// The order request goes out with the expired token. The app reacts by toasting a timeout,
		// clearing the session's user id and returning to the entry form.
		request("/orderCreate.do", () -> click(dues, R.id.btnPayAtOnce));
		assertEquals("登录超时，请重新登录", toastText());
		assertNull(UserSession.getInstance().getUserId());
		top(form, LiaoningSocialForm.class);
	}

	@Test
	public void prepayAmountChecks() {
		FormsActivity form = (FormsActivity) openProvince(false, "辽宁", "沈阳");
		LiaoningSocialForm entry = openSignedIn(form, OWN_CARD);
		request("/insuBalQuery.do", () -> click(entry, R.id.ll_insuPrepareTopay));
		// Going from the balances to the prepay form needs no request.
		click(top(form, InsuPayRemainFragment.class), R.id.btnPayAtOnce);
		PrepayFragment prepay = top(form, PrepayFragment.class);
		assertEquals("张三", text(prepay, R.id.tvUserName));

		// The checks come in this order: nothing entered, a value that is not a legal number, then
		// zero.
		click(prepay, R.id.btnPayAtOnce);
		confirmDialog("请至少输入一项预缴金额");
		type(prepay, R.id.etMMoney, ".5");
		click(prepay, R.id.btnPayAtOnce);
		confirmDialog("请输入合法数字");
		type(prepay, R.id.etMMoney, "0");
		click(prepay, R.id.btnPayAtOnce);
		confirmDialog("缴费金额不能为0");
		type(prepay, R.id.etPMoney, "100");
		click(prepay, R.id.btnPayAtOnce);
		// A zero medical amount is still refused after a valid pension amount is added, so every
		// filled field must be non-zero.
		confirmDialog("缴费金额不能为0");
		// None of the refused taps sent an order.
		assertEquals(0, count("/orderCreate.do"));
		// at most two decimals
		type(prepay, R.id.etMMoney, "50.125");
		// The field keeps at most two decimals, so 50.125 ends up as 50.12.
		assertEquals("50.12", text(prepay, R.id.etMMoney));

		request("/orderCreate.do", () -> click(prepay, R.id.btnPayAtOnce));
		PaymentConfirmFragment confirm = top(form, PaymentConfirmFragment.class);
		// The total is 50.12 medical plus 100 pension, giving 150.12.
		assertEquals(" 150.12", text(confirm, R.id.tvPayMoney));
		assertEquals("医疗/养老预缴费", text(confirm, R.id.tvPayType));
		payWithCode(form);
		// Without payment success set, prepaying ends with the same failure dialog.
		assertEquals("支付失败，请稍后重试", dialogMessage());
	}
}
