/*
 * Caches the three text views of one payment-detail row, together with the adapter that created
 * it.
 */
package com.draneza.socialsecurity.activity.henan.adapter;

import android.widget.TextView;

class InsuPayDetailViewHolder {

	InsuPayDetailViewHolder(InsuPayDetailAdapter adapter) {
		this.adapter = adapter;
	}

	final InsuPayDetailAdapter adapter;

	TextView typeView;
	TextView moneyView;
	TextView dateView;
}
