/*
 * Caches one row's date, amount and type text views; FundDetailsAdapter creates one for each row
 * it inflates.
 */
package com.draneza.socialandfund.fund.adapter;

import android.widget.TextView;

class ViewHolder {
	final FundDetailsAdapter adapter;
	TextView amountView;
	TextView dateView;
	TextView typeView;
	
	ViewHolder(FundDetailsAdapter adapter) {
		this.adapter = adapter;
	}
}
