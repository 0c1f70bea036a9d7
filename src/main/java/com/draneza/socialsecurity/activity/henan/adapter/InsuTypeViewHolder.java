/*
 * Caches the check icon and name text of one insurance-type row, together with the adapter that
 * created it.
 */
package com.draneza.socialsecurity.activity.henan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class InsuTypeViewHolder {

	InsuTypeViewHolder(InsuTypeAdapter adapter) {
		this.adapter = adapter;
	}

	final InsuTypeAdapter adapter;

	ImageView checkView;
	TextView nameView;
}
