/*
 * Caches a card row's number view and divider so that recycled rows skip findViewById.
 */
package com.draneza.socialandfund.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CardViewHolder {

	CardViewHolder(SelectCardAdapter adapter) {
		this.adapter = adapter;
	}

	TextView cardNoView;
	LinearLayout lineView;

	final SelectCardAdapter adapter;

}
