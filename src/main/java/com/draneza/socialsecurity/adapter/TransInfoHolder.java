/*
 * Caches the date, amount, balance and type text views and the header of one TransInfoAdapter row.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class TransInfoHolder {
	
	TextView dateView;
	TextView amountView;
	TextView balanceView;
	TextView typeView;
	LinearLayout headerLayout;
	
	final TransInfoAdapter owner;
	
	TransInfoHolder(TransInfoAdapter owner){
		this.owner = owner;
	}

}
