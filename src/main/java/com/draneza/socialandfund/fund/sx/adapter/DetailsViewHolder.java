/*
 * Caches the four TextViews of one transaction row so DetailsAdapter.getView can rebind a recycled
 * row without new lookups.
 */
package com.draneza.socialandfund.fund.sx.adapter;

import android.widget.TextView;

/**
 * 个人账户查询-交易明细列表ViewHolder
 * 
 */
class DetailsViewHolder {
	final DetailsAdapter adapter;
	TextView amountView;
	TextView summaryView;
	TextView dateView;
	TextView balanceView;

	DetailsViewHolder(DetailsAdapter adapter) {
		this.adapter = adapter;
	}
}
