package com.draneza.socialsecurity.adapter;

import android.widget.TextView;

/**
 * ListView适配器用的ViewHolder
 *
 */
class ItemViewHolder {
	/**
	 * Caches one row's six column views so findViewById runs once per inflated row.
	 */
	TextView firstColumnView;
	TextView secondColumnView;
	TextView thirdColumnView;
	TextView fourthColumnView;
	TextView fifthColumnView;
	TextView sixthColumnView;

	final EndowAcctTransAdapter owner;

	ItemViewHolder(EndowAcctTransAdapter owner) {
		this.owner = owner;
	}
}
