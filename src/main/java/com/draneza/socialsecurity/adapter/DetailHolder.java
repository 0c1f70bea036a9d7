/*
 * Caches the two text views of one payment detail row for reuse by SociPaymDetailAdapter.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.TextView;

class DetailHolder {
	
	TextView insuNameView;
	TextView paymResultView;
	
	final SociPaymDetailAdapter owner;
	
	DetailHolder(SociPaymDetailAdapter owner){
		this.owner=owner;
	}

}
