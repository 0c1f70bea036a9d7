/*
 * Caches the date, amount and balance TextViews of one row, plus the adapter that created it.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.TextView;

/**
 * ListView适配器用的ViewHolder
 *
 */
class MediAcctConsHolder {
	TextView settleDateView;
	TextView consumeAmountView;
	TextView acctBalanceView;
	final MediAcctConsAdapter owner;

	MediAcctConsHolder(MediAcctConsAdapter owner) {
		this.owner = owner;
	}
}
