/*
 * Holds one row's header layout and seven text views for ShanXiSociPaymDetailAdapter, so a row's
 * views are looked up once and then reused.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class SociPaymDetailViewHolder {

	final ShanXiSociPaymDetailAdapter adapter;  
	
	LinearLayout headLayout;

	TextView insuTypeView;

	TextView paymTypeView;

	TextView beginDateView;

	TextView endDateView;

	TextView paymMonthsView;

	TextView paymAmountView;

	TextView persAmountView;

	SociPaymDetailViewHolder(ShanXiSociPaymDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
