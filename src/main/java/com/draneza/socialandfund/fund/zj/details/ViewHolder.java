/*
 * Caches the five text views of one fund detail row so getView can skip repeated findViewById
 * lookups.
 */
package com.draneza.socialandfund.fund.zj.details;

import android.widget.TextView;

class ViewHolder {
	final FundDetailsAdapter adapter;
	TextView dateText;
	TextView summaryText;
	TextView capitalText;
	TextView amountText;
	TextView balanceText;

	ViewHolder(FundDetailsAdapter adapter) {
		this.adapter = adapter;
	}
}
