/*
 * Keeps the three TextViews of one details row so getView can refill them without looking them up
 * again.
 */
package com.draneza.socialandfund.fund.gs.adapter;

import android.widget.TextView;

class DetailsInfoViewHolder {
	final DetailsInfoAdapter owner;
	TextView moneyView;
	TextView dateView;
	TextView summaryView;
	DetailsInfoViewHolder(DetailsInfoAdapter owner) {
		this.owner = owner;
	}
}
