/*
 * Retry button handler that resends the insurance query built by
 * InsuranceListFragment.sendInsuranceQuery.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.view.View;

class LoadInsuranceListener implements View.OnClickListener {

	final InsuranceListFragment fragment;

	LoadInsuranceListener(InsuranceListFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onClick(View view) {
		// 重新加载查询
		this.fragment.sendInsuranceQuery();
	}

}
