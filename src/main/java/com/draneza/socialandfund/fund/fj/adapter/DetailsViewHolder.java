/*
 * Caches the four TextViews of one transaction row, so they are looked up once for each inflated
 * view.
 */
package com.draneza.socialandfund.fund.fj.adapter;

import android.widget.TextView;

class DetailsViewHolder {
	final FJDetailsAdapter adapter;

	DetailsViewHolder(FJDetailsAdapter adapter) {
		this.adapter = adapter;
	}

	TextView depositView, balanceView, summaryView, dateView;
}
