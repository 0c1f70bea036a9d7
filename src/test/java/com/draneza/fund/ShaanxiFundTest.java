/*
 * Walks the 陕西 fund home through sign-in and its four queries in one test; the home is an sx
 * FundSelectFragment that the router puts into FormsActivity's rl_context. The payment and
 * repayment lists share lv_details and are chosen by radio before btnSelect, with back returning
 * home between them. The personal-info and loan panels open from their own rows, and rl_close
 * shuts the first before the second opens.
 */
package com.draneza.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;

import com.draneza.socialandfund.fund.sx.FundSelectFragment;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;

/** 陕西: the fund home (sx/FundSelectFragment, reached through the router) and the four screens it opens. */
public class ShaanxiFundTest extends FundTestBase {

	@Test
	public void detailsLoansAndPersonalInfo() {
		FormsActivity forms = (FormsActivity) openProvince(true, "陕西", "西安");
		// The router picks the sx fragment, not the query-package one used for 甘肃.
		assertTrue(forms.getSupportFragmentManager().findFragmentById(R.id.rl_context) instanceof FundSelectFragment);
		assertEquals("公积金", text(forms, R.id.tv_title));
		click(forms, R.id.btnSelect);
		signIn("u1001", "111111");
		// The query needs a chosen card, which arrives only after sign-in.
		waitUntil("the user's cards", FundTestBase::cardChosen);

		click(forms, R.id.btnSelect);
		ListView paid = listOf(forms, R.id.lv_details);
		assertEquals("个人缴交明细", text(forms, R.id.tv_title));
		assertEquals(3, rows(paid));
		assertEquals(firstOfMonth(0), cell(paid, 0, R.id.tvDate));
		// The newest row's balance matches the fund balance on the info panel checked below.
		assertEquals("60,762.30元", cell(paid, 0, R.id.tvBalance));

		back(forms);
		click(forms, R.id.rbtnPersonalHKDetail);
		click(forms, R.id.btnSelect);
		ListView repaid = listOf(forms, R.id.lv_details);
		assertEquals("个人还款明细", text(forms, R.id.tv_title));
		assertEquals(2, rows(repaid));
		assertEquals("187,400.00元", cell(repaid, 0, R.id.tvBalance));

		back(forms);
		click(forms, R.id.ll_personalInfoQuery);
		waitUntil("the personal info", () -> !text(forms, R.id.tvName).isEmpty());
		assertEquals("1201**********0011", text(forms, R.id.tvIDnum));
		assertEquals("60,762.30元", text(forms, R.id.tvFundRemain));
		// tvJzyd holds this month as yyyy-MM.
		assertEquals(day(0, 0).substring(0, 7), text(forms, R.id.tvJzyd));

		click(forms, R.id.rl_close);
		click(forms, R.id.ll_personalLoan);
		waitUntil("the loan info", () -> !text(forms, R.id.tvLoanAccount).isEmpty());
		assertEquals("个人贷款", text(forms, R.id.tv_title));
		assertEquals("6101**********1001", text(forms, R.id.tvLoanAccount));
		assertEquals("186,000.00元", text(forms, R.id.tvLoanRemain));
		assertEquals("96次", text(forms, R.id.tvStageRemain));
	}
}
