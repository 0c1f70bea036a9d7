/*
 * Click handler that restarts the expense-detail query at page 1; the fragment's page counter is
 * left unchanged.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.View;

class LoadFirstPageClickListener implements View.OnClickListener {

	final MediAcctExpeDetailFragment fragment;
	
	LoadFirstPageClickListener(MediAcctExpeDetailFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.requestPage(1);
	}
}
