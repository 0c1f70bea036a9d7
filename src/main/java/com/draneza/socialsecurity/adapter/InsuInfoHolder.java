/*
 * Caches the four TextViews of one insurance row and keeps the adapter that created it.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.TextView;

/**
 * ListView适配器用的ViewHolder
 *
 */
class InsuInfoHolder {
	TextView insuTypeView;
	TextView paymBaseAmountView;
	TextView compRateView;
	TextView persRateView;

	final InsuInfoAdapter owner;

	InsuInfoHolder(InsuInfoAdapter owner) {
		this.owner = owner;
	}
}
