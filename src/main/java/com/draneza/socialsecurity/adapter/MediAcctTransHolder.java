/*
 * Caches the six TextViews of one payment row, two dates and four amounts, plus the adapter that
 * created it.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.TextView;

/**
 * ListView适配器用的ViewHolder
 *
 */
class MediAcctTransHolder {
	TextView paymDateView;
	TextView settleDateView;
	TextView paymBaseAmountView;
	TextView compAmountView;
	TextView persAmountView;
	TextView largeReliefAmountView;
	final MediAcctTransAdapter owner;

	MediAcctTransHolder(MediAcctTransAdapter owner) {
		this.owner = owner;
	}
}
