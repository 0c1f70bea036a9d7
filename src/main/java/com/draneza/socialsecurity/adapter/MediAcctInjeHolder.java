/*
 * Caches the date and amount TextViews of one row, plus the adapter that created it.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.TextView;

/**
 * ListView适配器用的ViewHolder
 *
 */
class MediAcctInjeHolder {
	TextView injeDateView;
	TextView injeAmountView;
	final MediAcctInjeAdapter owner;

	MediAcctInjeHolder(MediAcctInjeAdapter owner) {
		this.owner = owner;
	}
}
