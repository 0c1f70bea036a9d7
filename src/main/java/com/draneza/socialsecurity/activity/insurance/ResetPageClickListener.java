/*
 * Click handler that resets pageIndex to 1 before requesting it, so the query starts over from the
 * first page.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

/**
 * 从第一页重新查询
 */

class ResetPageClickListener implements View.OnClickListener {

	final MediAcctChargeFragment fragment;

	ResetPageClickListener(MediAcctChargeFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onClick(View view) {
		this.fragment.pageIndex = 1;
		this.fragment.requestChargePage(this.fragment.pageIndex);
	}

}
