/*
 * Caches the logo, date and nested detail list of one SociPaymAdapter row.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

class SociPaymHolder {
	
	ImageView logoView;
	TextView dateView;
	ListView detailList;
	
	final SociPaymAdapter owner;
	
	SociPaymHolder(SociPaymAdapter owner){
		this.owner=owner;
	}

}
