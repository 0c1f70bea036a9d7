/*
 * Caches the date and amount TextViews of one row, plus the adapter that created it.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.TextView;

/**
 * ListView适配器用的ViewHolder
 *
 */
class MediAcctChargeHolder {
	TextView settleDateView;
	TextView chargeAmountView;
	final MediAcctChargeAdapter owner;

	MediAcctChargeHolder(MediAcctChargeAdapter owner) {
		this.owner = owner;
	}
}
