/*
 * Drives the 深圳 社保 menu (SocialSecurityFragment in FormsActivity) against the stub backend, one
 * flow per test: linking a card, changing the link's details, linking a child's card, the
 * insurance tabs, adding and changing a declaration, the card password, and the busy and timeout
 * replies. Each test opens the menu through shenzhen() for a stub user. Helpers such as tap, type
 * and top act on whichever fragment is on top. A failed check shows an alert that must be
 * dismissed with pressDialogButton before the next step. SzZjRoutes.setBusy switches the stub's
 * busy reply on, and each test that uses it switches it off again before its next request.
 */
package com.draneza.szzj;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.draneza.saf.UserSession;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;
import com.draneza.socialsecurity.activity.bindcard.AddPersDeclCheckFragment;
import com.draneza.socialsecurity.activity.bindcard.BindCardStep1Fragment;
import com.draneza.socialsecurity.activity.bindcard.BindCardStep3Fragment;
import com.draneza.socialsecurity.activity.bindcard.BindCardStepTwoFragment;
import com.draneza.socialsecurity.activity.bindcard.BindCardVerifyFragment;
import com.draneza.socialsecurity.activity.bindcard.ChildCardBindFragment;
import com.draneza.socialsecurity.activity.bindcard.InsuInfoFragment;
import com.draneza.socialsecurity.activity.bindcard.ModiPersDeclCheckFragment;
import com.draneza.socialsecurity.activity.bindcard.ModifyPwdVerifyFragment;
import com.draneza.socialsecurity.activity.bindcard.SocialSecurityFragment;

import stubserver.SzZjRoutes;

/** 深圳 社保 (bindcard.SocialSecurityFragment) from the start against the stub backend. */
public class ShenzhenTest extends SzZjTestBase {

	/**
	 * u1001's phone as the stub holds it. It is used to check prefilled fields and to fetch the
	 * SMS code the stub sent to this number.
	 */
	private static final String PHONE_U1001 = "13800001001";

	/** 李四's card is not linked yet: the prompt leads through the agreement and the three steps. */
	@Test
	public void linkCardThroughAgreementAndThreeSteps() {
		// u1002 has no linked card, so the prompt shows as soon as the menu opens.
		FormsActivity forms = shenzhen("u1002", "222222");
		assertEquals("尚未关联社保卡，您可现在关联后再进行操作。", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		tap(forms, R.id.btn_sz_bundledeal_accept);
		assertTrue(top(forms) instanceof BindCardStep1Fragment);
		// Card numbers on these steps are masked: the first four digits, eight stars, the last
		// four.
		assertEquals("6222********2001", text(forms, R.id.tv_cardNo));
		// the bank-card picker lists the user's cards; picking one makes it the card to link
		tap(forms, R.id.ll_bundstep1_selaccount);
		pickCard("6222********2001");
		assertEquals("6222********2001", text(forms, R.id.tv_cardNo));
		tap(forms, R.id.btn_sz_bundcard_stepone_next);
		// Step one refuses to go on without the 社保电脑号; the alert is closed before the field is
		// filled.
		assertEquals("请填写社保电脑号", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		type(forms, R.id.et_sociCardNo, "601002002");
		tap(forms, R.id.btn_sz_bundcard_stepone_next);
		assertTrue(top(forms) instanceof BindCardStepTwoFragment);
		assertEquals("李四", text(forms, R.id.tv_custName));
		assertEquals("601002002", text(forms, R.id.tv_sociCardNo));
		// The postcode is prefilled. 018040 has six digits yet is refused, so a leading 0 fails
		// the check, while 518057 passes.
		assertEquals("518040", text(forms, R.id.et_postCode));
		type(forms, R.id.et_postCode, "018040");
		tap(forms, R.id.btn_sz_bundcard_steptwo_next);
		assertEquals("请填写6位正确的邮政编码", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		type(forms, R.id.et_postCode, "518057");
		tap(forms, R.id.btn_sz_bundcard_steptwo_next);
		assertTrue(top(forms) instanceof BindCardStep3Fragment);
		assertEquals("518057", text(forms, R.id.tv_postCode));
		// The card picked in step one carries through to step three.
		assertEquals("6222********2001", text(forms, R.id.tv_toBindCardNo));
		tap(forms, R.id.btn_sz_bundcard_stepthree_bundle);
		assertEquals("关联成功", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		// back on the menu, which asks again and now finds the card linked
		assertTrue(top(forms) instanceof SocialSecurityFragment);
		// The menu's check on return finds the card linked, so no prompt is showing.
		assertFalse(dialog().isShowing());
		// The number typed in step one is now in the session.
		assertEquals("601002002", UserSession.getInstance().getSociCardNo());
	}

	/** The link's contact details: the edit form's checks, the confirmation, and the menu again. */
	@Test
	public void changeLinkDetailsAndConfirm() {
		FormsActivity forms = shenzhen("u1001", "111111");
		tap(forms, R.id.ll_szfragment_editbundcard);
		assertEquals("6222********1002", text(forms, R.id.tv_toBindCardNo));
		// The edit form opens prefilled with the current link's phone.
		assertEquals(PHONE_U1001, text(forms, R.id.et_cellphone));
		type(forms, R.id.et_cellphone, "");
		tap(forms, R.id.btn_sz_editbundcard_next);
		assertEquals("请填写手机号码", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		// 12345678901 has eleven digits yet is refused, so the phone check is more than a length
		// test.
		type(forms, R.id.et_cellphone, "12345678901");
		tap(forms, R.id.btn_sz_editbundcard_next);
		assertEquals("请填写正确的手机号码", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		type(forms, R.id.et_cellphone, "13900001001");
		type(forms, R.id.et_address, "深圳市罗湖区人民南路8号");
		tap(forms, R.id.btn_sz_editbundcard_next);
		assertTrue(top(forms) instanceof BindCardVerifyFragment);
		assertEquals("601001001", text(forms, R.id.tv_sociCardNo));
		assertEquals("13900001001", text(forms, R.id.tv_phone));
		assertEquals("深圳市罗湖区人民南路8号", text(forms, R.id.tv_address));
		tap(forms, R.id.btn_sz_editbundcardverif_next);
		assertEquals("修改成功", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertTrue(top(forms) instanceof SocialSecurityFragment);
		// the backend keeps the new details
		tap(forms, R.id.ll_szfragment_editbundcard);
		// Reopening the form reads the details from the backend again, so it shows the number just
		// confirmed.
		assertEquals("13900001001", text(forms, R.id.et_cellphone));
	}

	/** A child's card gets the hospital picked from the designated list. */
	@Test
	public void linkChildCardToPickedHospital() {
		FormsActivity forms = shenzhen("u1001", "111111");
		tap(forms, R.id.ll_childhosp);
		// The hospital starts as the first entry of the designated list.
		assertEquals("深圳市儿童医院", text(forms, R.id.tv_hospital));
		tap(forms, R.id.ll_hospital);
		assertArrayEquals(new CharSequence[] {"深圳市儿童医院", "北京大学深圳医院", "深圳市人民医院"},
				shadowOf(dialog()).getItems());
		// Index 2 is the third item, 深圳市人民医院; settle lets the click's handling finish before the
		// label is read.
		shadowOf(dialog()).clickOnItem(2);
		settle();
		assertEquals("深圳市人民医院", text(forms, R.id.tv_hospital));
		tap(forms, R.id.btn_nextStep);
		assertEquals("请填写少儿医保电脑号", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		type(forms, R.id.et_hospCardNo, "701001001");
		tap(forms, R.id.btn_nextStep);
		assertTrue(top(forms) instanceof ChildCardBindFragment);
		assertEquals("701001001", text(forms, R.id.tv_childSociCardNo));
		assertEquals("深圳市人民医院", text(forms, R.id.tv_hospital));
		// The confirmation shows the bank card unmasked, unlike the link steps' masked numbers.
		assertEquals("6222000000001001", text(forms, R.id.tv_bankCardNo));
		// the new hospital's name goes with its id (the backend refuses a name that is not the id's)
		tap(forms, R.id.btn_nextStep);
		assertEquals("少儿医保关联成功", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertTrue(top(forms) instanceof SocialSecurityFragment);
	}

	/** A busy backend on the child card's check offers the retry; 确认关联 then asks again instead of failing. */
	@Test
	public void childCardCheckAfterBusyBackend() {
		FormsActivity forms = shenzhen("u1001", "111111");
		tap(forms, R.id.ll_childhosp);
		type(forms, R.id.et_hospCardNo, "701001001");
		// With the stub busy, the check's reply fails, yet the confirm fragment is already on top,
		// showing the retry panel.
		SzZjRoutes.setBusy(true);
		tap(forms, R.id.btn_nextStep);
		assertTrue(top(forms) instanceof ChildCardBindFragment);
		assertTrue(forms.findViewById(R.id.btnRetry).isShown());
		SzZjRoutes.setBusy(false);
		// With busy off, the same next-step id, now on the confirm fragment, runs the check again
		// and fills the bank card instead of failing.
		tap(forms, R.id.btn_nextStep);
		assertEquals("6222000000001001", text(forms, R.id.tv_bankCardNo));
	}

	/** Insurance info in its two tabs: each tab shows its own page. */
	@Test
	public void insuranceInfoInTwoTabs() {
		FormsActivity forms = shenzhen("u1001", "111111");
		tap(forms, R.id.ll_szfragment_queryinsuinfo);
		assertTrue(top(forms) instanceof InsuInfoFragment);
		ViewPager pages = (ViewPager) forms.findViewById(R.id.vp_sz_insureinfo_viewpage);
		assertEquals(View.VISIBLE, forms.findViewById(R.id.ll_content).getVisibility());
		assertEquals("601001001", text(forms, R.id.tv_szsocialsecurity_num));
		assertEquals("深圳市星海科技有限公司", text(forms, R.id.tv_commoninfo_billorgname));
		assertEquals("8000.00", text(forms, R.id.tv_commoninfo_salary));
		// The highlight colour a selected tab's label takes.
		int selected = forms.getResources().getColor(R.color.tab_text_blue);
		// the contribution tab shows the contribution page (the pager's second) and is marked
		tap(forms, R.id.rl_sz_insureinfo_endocapt);
		// The contribution tab maps to pager index 1, the common tab to index 0.
		assertEquals(1, pages.getCurrentItem());
		assertEquals(selected, ((TextView) forms.findViewById(R.id.tv_sz_insureinfo_endocapt)).getCurrentTextColor());
		ListView history = (ListView) forms.findViewById(R.id.lv_szinsuinfo_endocapt_list);
		// The stub returns three contribution records for u1001, one list row each.
		assertEquals(3, history.getAdapter().getCount());
		tap(forms, R.id.rl_sz_insureinfo_common);
		assertEquals(0, pages.getCurrentItem());
		assertEquals(selected, ((TextView) forms.findViewById(R.id.tv_sz_insureinfo_common)).getCurrentTextColor());
	}

	/** The declaration is filled from the backend, checked, confirmed and sent with its amount as typed. */
	@Test
	public void addPersonalDeclaration() {
		FormsActivity forms = shenzhen("u1001", "111111");
		tap(forms, R.id.ll_addPersDecl);
		assertEquals("张三", text(forms, R.id.tv_sz_name));
		// The postcode is prefilled from the backend, while the amount starts empty and is checked
		// first.
		assertEquals("518000", text(forms, R.id.et_addpersdecl_postCode));
		tap(forms, R.id.btn_nextStep);
		assertEquals("请填写缴费基数", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		type(forms, R.id.et_addpersdecl_amount, "9000");
		// A ten-digit phone, one short, to reach the phone check.
		type(forms, R.id.et_addpersdecl_phone, "1380000100");
		tap(forms, R.id.btn_nextStep);
		assertEquals("请填写11位正确的手机号码", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		type(forms, R.id.et_addpersdecl_phone, PHONE_U1001);
		tap(forms, R.id.btn_nextStep);
		assertTrue(top(forms) instanceof AddPersDeclCheckFragment);
		// The amount is shown as typed, with thousands grouped and two decimals: 9000 becomes
		// 9,000.00元.
		assertEquals("9,000.00元", text(forms, R.id.tv_addpersdecl_amount));
		tap(forms, R.id.btn_addpersdecl_nextStep);
		assertEquals("申报成功", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertTrue(top(forms) instanceof SocialSecurityFragment);
	}

	/** Changing the declaration needs the SMS code; while the code's countdown runs, no second one is sent. */
	@Test
	public void modifyDeclarationWithSmsCode() throws Exception {
		FormsActivity forms = shenzhen("u1001", "111111");
		tap(forms, R.id.ll_modiPersDecl);
		assertEquals(PHONE_U1001, text(forms, R.id.et_cellphone));
		type(forms, R.id.et_amount, "8800");
		tap(forms, R.id.btn_nextStep);
		assertTrue(top(forms) instanceof ModiPersDeclCheckFragment);
		// 8800 becomes 8,800.00元 on the check screen.
		assertEquals("8,800.00元", text(forms, R.id.tv_paymBaseAmount));
		tap(forms, R.id.btn_nextStep);
		assertEquals("请输入验证码", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		tap(forms, R.id.ll_send_msg);
		// Sending starts a 60-second countdown and makes the send control unclickable until it
		// ends.
		assertEquals("60秒后重新获取", text(forms, R.id.tv_send_msg));
		assertFalse(forms.findViewById(R.id.ll_send_msg).isClickable());
		String code = stub.smsCode(PHONE_U1001);
		// Picks a code sure to differ from the one sent: 111111 if the sent code is 000000,
		// otherwise 000000.
		type(forms, R.id.et_verifyCode, code.equals("000000") ? "111111" : "000000");
		tap(forms, R.id.btn_nextStep);
		assertEquals("验证码错误", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		// A wrong code leaves the countdown running, so it is cut short here.
		endCountdown(forms);
		assertEquals("重新获取", text(forms, R.id.tv_send_msg));
		assertTrue(forms.findViewById(R.id.ll_send_msg).isClickable());
		// The code first sent is still accepted once the countdown has ended, with no new code
		// sent.
		type(forms, R.id.et_verifyCode, code);
		tap(forms, R.id.btn_nextStep);
		assertEquals("修改成功", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertTrue(top(forms) instanceof SocialSecurityFragment);
	}

	/** The card password: its format checks, the SMS code with its countdown, and the change. */
	@Test
	public void changeCardPasswordWithSmsCountdown() throws Exception {
		FormsActivity forms = shenzhen("u1001", "111111");
		tap(forms, R.id.ll_modiSociCardPwd);
		type(forms, R.id.et_password, "0123");
		type(forms, R.id.et_passwordAgain, "0123");
		tap(forms, R.id.btn_nextStep);
		// 0123 is four digits but starts with 0, so it is refused before the two entries are
		// compared.
		assertEquals("密码必须为4位数字且不能以0开头", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		type(forms, R.id.et_password, "2580");
		tap(forms, R.id.btn_nextStep);
		assertEquals("两次输入密码不一致", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		type(forms, R.id.et_passwordAgain, "2580");
		tap(forms, R.id.btn_nextStep);
		assertTrue(top(forms) instanceof ModifyPwdVerifyFragment);
		// The phone is masked: its first digit, six stars, its last four.
		assertEquals("1******1001", text(forms, R.id.tv_szmodpwdverif_phone));
		tap(forms, R.id.ll_szmodpwdverif_sendverifcode);
		assertEquals("60秒后重新获取", text(forms, R.id.tv_szmodpwdverif_prompt));
		// the send button itself is off during the countdown
		assertFalse(forms.findViewById(R.id.ll_szmodpwdverif_sendverifcode).isClickable());
		// The prompt must reach 59 first, proving the countdown steps down by one before it is cut
		// short.
		waitUntil("a second of the countdown", () -> text(forms, R.id.tv_szmodpwdverif_prompt).equals("59秒后重新获取"));
		endCountdown(forms);
		assertEquals("重新获取", text(forms, R.id.tv_szmodpwdverif_prompt));
		assertTrue(forms.findViewById(R.id.ll_szmodpwdverif_sendverifcode).isClickable());
		type(forms, R.id.et_szmodpwdverif_verifcode, stub.smsCode(PHONE_U1001));
		tap(forms, R.id.btn_szmodpwdverif_next);
		assertEquals("修改成功", dialogMessage());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertTrue(top(forms) instanceof SocialSecurityFragment);
	}

	/** Stat 99 shows the retry panel, whose retry loads the page; stat 98 signs out back to the menu. */
	@Test
	public void busyBackendOffersRetryAndTimeoutSignsOut() {
		FormsActivity forms = shenzhen("u1001", "111111");
		SzZjRoutes.setBusy(true);
		tap(forms, R.id.ll_szfragment_queryinsuinfo);
		assertEquals(View.VISIBLE, forms.findViewById(R.id.lytLoadFail).getVisibility());
		assertEquals(View.GONE, forms.findViewById(R.id.ll_content).getVisibility());
		SzZjRoutes.setBusy(false);
		tap(forms, R.id.btnRetry);
		assertEquals(View.VISIBLE, forms.findViewById(R.id.ll_content).getVisibility());

		// Only the session's token is changed, so the retry's request is sent with a token the
		// stub no longer takes.
		UserSession.getInstance().setAccessToken("tok-expired");
		tap(forms, R.id.btnRetry);
		assertEquals("登录超时，请重新登录", ShadowToast.getTextOfLatestToast());
		// The timeout signs the user out and leaves the menu on top.
		assertTrue(top(forms) instanceof SocialSecurityFragment);
		assertNull(UserSession.getInstance().getUserId());
	}

	/** Lets the SMS countdown of the screen on top run out now instead of in a minute. */
	private static void endCountdown(FormsActivity forms) throws Exception {
		// getDeclaredField looks only at the top fragment's own class, so that class must itself
		// declare an int field named countdown; an inherited one throws NoSuchFieldException.
		Fragment screen = top(forms);
		java.lang.reflect.Field countdown = screen.getClass().getDeclaredField("countdown");
		countdown.setAccessible(true);
		// Zeroes the seconds left, so the screen's next update shows the end state.
		countdown.setInt(screen, 0);
		// ModifyPwdVerifyFragment has its own prompt view; the other countdown screen here uses
		// tv_send_msg.
		int prompt = screen instanceof ModifyPwdVerifyFragment ? R.id.tv_szmodpwdverif_prompt : R.id.tv_send_msg;
		waitUntil("the countdown to end", () -> text(forms, prompt).equals("重新获取"));
	}
}
