/*
 * Holds the two text views of one EndowAcctTypeAdapter row, along with the adapter that created
 * it.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.TextView;

class EndowAcctTypeViewHolder {

	final EndowAcctTypeAdapter adapter;  
	
	TextView treatTypeView;

	TextView treatAmountView;

	EndowAcctTypeViewHolder(EndowAcctTypeAdapter adapter) {
		this.adapter = adapter;
	}
}
