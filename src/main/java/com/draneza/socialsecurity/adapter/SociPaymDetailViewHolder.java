package com.draneza.socialsecurity.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class SociPaymDetailViewHolder {

	final SociPaymDetailAdapter2 adapter;  
	
	LinearLayout headLayout;

	TextView insuTypeView;

	TextView paymTypeView;

	TextView beginDateView;

	TextView endDateView;

	TextView paymMonthsView;

	TextView paymAmountView;

	TextView persAmountView;

	SociPaymDetailViewHolder(SociPaymDetailAdapter2 adapter) {
		this.adapter = adapter;
	}
}
