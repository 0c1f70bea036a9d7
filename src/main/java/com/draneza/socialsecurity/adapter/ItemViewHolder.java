/*
 * Caches six TextViews for one row and keeps the EndowAcctTransAdapter passed to its constructor.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.TextView;

/**
 * ListView适配器用的ViewHolder
 *
 */
class ItemViewHolder {
	TextView textView1;
	TextView textView2;
	TextView textView3;
	TextView textView4;
	TextView textView5;
	TextView textView6;

	final EndowAcctTransAdapter owner;

	ItemViewHolder(EndowAcctTransAdapter owner) {
		this.owner = owner;
	}
}
