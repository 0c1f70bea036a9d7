/*
 * Caches the nine text views and the header layout of one MediAcctExpeDetail row, so
 * MediAcctExpeDetailAdapter can fill a reused row without new lookups.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class MediAcctExpeDetailHolder {
	
	TextView billNoView;
	TextView expenseNoView;
	TextView branchNameView;
	TextView chargeDateView;
	TextView totalAmountView;
	TextView aAmountView;
	TextView bAmountView;
	TextView hospTimesView;
	TextView illnessNameView;
	
	LinearLayout headerLayout;
	
	final MediAcctExpeDetailAdapter owner;
	
	MediAcctExpeDetailHolder(MediAcctExpeDetailAdapter owner){
		this.owner = owner;
	}

}
