/*
 * Caches the date, money, interest and state TextViews of one loan-details row for
 * LoanDetailsAdapter.
 */
package com.draneza.socialandfund.fund.gs.adapter;

import android.widget.TextView;

class LoanDetailsViewHolder {
	final LoanDetailsAdapter owner;
	TextView dateView;
	TextView moneyView;
	TextView interestView;
	TextView stateView;

	LoanDetailsViewHolder(LoanDetailsAdapter owner) {
		this.owner = owner;
	}
}
