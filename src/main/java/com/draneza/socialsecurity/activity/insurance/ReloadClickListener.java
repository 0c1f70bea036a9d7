/*
 * Reload click that resets MediAcctConsFragment to page 1 and queries again, so the handler
 * replaces the list instead of appending to it.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.activity.insurance.MediAcctConsFragment;

class ReloadClickListener implements View.OnClickListener {
	
	private final MediAcctConsFragment fragment;
	
	ReloadClickListener(MediAcctConsFragment fragment) {
    	this.fragment = fragment;
    }
	
	@Override
	public void onClick(View v) {
	    fragment.pageIndex = 1;
	    fragment.queryDetail(fragment.pageIndex);
	}

}
