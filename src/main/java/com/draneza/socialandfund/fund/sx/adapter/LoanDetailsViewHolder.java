/*
 * Caches the four TextViews of one loan withdrawal row so LoanDetailsAdapter.getView can rebind
 * recycled rows without new lookups.
 */
package com.draneza.socialandfund.fund.sx.adapter;

import android.widget.TextView;

/**
 * 公积金公贷-公贷提取列表ViewHolder
 * 
 */
class LoanDetailsViewHolder {
	final LoanDetailsAdapter adapter;
	TextView dateView;
	TextView summaryView;
	TextView amountView;
	TextView balanceView;

	LoanDetailsViewHolder(LoanDetailsAdapter adapter) {
		this.adapter = adapter;
	}
}
