/*
 * Caches the two date views, the amount view and the header of one row for
 * EndowTreatProvideAdapter.
 */
package com.draneza.socialsecurity.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class EndowTreatProvideHolder {
	
	TextView supposedDateView;
	TextView actuallyDateView;
	TextView amountView;
	LinearLayout headerLayout;
	
	final EndowTreatProvideAdapter owner;
	
	EndowTreatProvideHolder(EndowTreatProvideAdapter owner){
		this.owner = owner;
	}

}
