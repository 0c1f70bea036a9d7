/*
 * Caches the date, money, interest, else and state TextViews of one plan-details row for
 * PlanDetailsAdapter.
 */
package com.draneza.socialandfund.fund.gs.adapter;

import android.widget.TextView;

class PlanDetailsViewHolder {
	final PlanDetailsAdapter owner;
    TextView dateView;
	TextView moneyView;
	TextView interestView;
	TextView elseView;
	TextView stateView;

	PlanDetailsViewHolder(PlanDetailsAdapter owner) {
		this.owner = owner;
	}
}
