/*
 * Caches the four text views of one transaction row; DetailsAdapter.getView fills them once and
 * stores the holder in the row view's tag.
 */
package com.draneza.socialsecurity.activity.shandong.details;

import android.widget.TextView;

class DetailsViewHolder {

	final DetailsAdapter adapter;
	TextView money;
	TextView balance;
	TextView summary;
	TextView date;

	DetailsViewHolder(final DetailsAdapter adapter) {
		this.adapter = adapter;
	}
}
