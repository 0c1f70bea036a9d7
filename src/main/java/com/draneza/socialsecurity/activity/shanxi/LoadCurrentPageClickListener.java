/*
 * Click handler that re-requests the expense-detail page held in the fragment's page counter,
 * which starts at 1 and grows by one on each successful response.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.View;

class LoadCurrentPageClickListener implements View.OnClickListener {

	final MediAcctExpeDetailFragment fragment;
	
	LoadCurrentPageClickListener(MediAcctExpeDetailFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.requestPage(fragment.page);
	}
}
