/*
 * Click on the failure panel: resets MediAcctConsFragment to page 1 and queries again, so the
 * first page replaces any rows.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.activity.insurance.MediAcctConsFragment;

class ReloadOnFailClickListener implements View.OnClickListener {
	
	private final MediAcctConsFragment fragment;
	
	ReloadOnFailClickListener(MediAcctConsFragment fragment) {
    	this.fragment = fragment;
    }

	@Override
	public void onClick(View v) {
	    fragment.pageIndex = 1;
        fragment.queryDetail(fragment.pageIndex);
	}

}
