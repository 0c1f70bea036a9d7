/*
 * Click handler that sets pageIndex back to 1 and then requests that page; the reset comes first
 * because the request is given pageIndex.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

/**
 * 从第一页重新查询
 */
class LoadFailResetClickListener implements View.OnClickListener {

	final MediAcctChargeFragment fragment;

	LoadFailResetClickListener(MediAcctChargeFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(View view) {
		this.fragment.pageIndex = 1;
		this.fragment.requestChargePage(this.fragment.pageIndex);
	}

}
