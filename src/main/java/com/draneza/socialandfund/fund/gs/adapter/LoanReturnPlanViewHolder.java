/*
 * Holds the TextViews of one repayment-plan row, filled once by LoanReturnPlanAdapter.getView when
 * the row is first built.
 */
package com.draneza.socialandfund.fund.gs.adapter;

import android.widget.TextView;

class LoanReturnPlanViewHolder {
	final LoanReturnPlanAdapter owner;
	TextView currentMoneyView;
	TextView balanceView;
	TextView summaryView;
	TextView summary2View;
	TextView summary3View;
	LoanReturnPlanViewHolder(LoanReturnPlanAdapter owner) {
		this.owner = owner;
	}
}
