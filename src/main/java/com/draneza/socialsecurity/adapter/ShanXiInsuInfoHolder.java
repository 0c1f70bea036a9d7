/*
 * Caches the six text views of one InsuInfo row so ShanXiInsuInfoAdapter skips view lookups on
 * reuse.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.TextView;

class ShanXiInsuInfoHolder {
	
	TextView insuTypeView;
	
	TextView baseAmountView;
	
	TextView compNameView;
	
	TextView statusView;
	
	TextView insuDateView;
	
	TextView lastDateView;
	
	final ShanXiInsuInfoAdapter owner;
	
	ShanXiInsuInfoHolder(ShanXiInsuInfoAdapter owner){
		this.owner = owner;
	}

}
