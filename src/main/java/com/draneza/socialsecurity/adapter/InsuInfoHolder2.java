package com.draneza.socialsecurity.adapter;

import android.widget.TextView;

/**
 * Caches the six text views of one insurance row.
 */
class InsuInfoHolder2 {
	
	TextView insuTypeView;
	
	TextView baseAmountView;
	
	TextView compNameView;
	
	TextView statusView;
	
	TextView insuDateView;
	
	TextView lastDateView;
	
	final InsuInfoAdapter2 owner;
	
	InsuInfoHolder2(InsuInfoAdapter2 owner){
		this.owner = owner;
	}

}
