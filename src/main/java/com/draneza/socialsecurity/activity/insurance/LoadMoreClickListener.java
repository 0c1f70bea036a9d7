/*
 * Load-more click on the MediAcctConsFragment footer: it shows a spinner in the footer and
 * requests the page held in pageIndex.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.activity.insurance.MediAcctConsFragment;
import com.draneza.socialsecurity.view.LoadingIndicator;

class LoadMoreClickListener implements View.OnClickListener {
	
	private final MediAcctConsFragment fragment;
	
	LoadMoreClickListener(MediAcctConsFragment fragment) {
    	this.fragment = fragment;
    }
	
	@Override
	public void onClick(View v) {
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.loadingDialog = new LoadingIndicator(fragment.activity, fragment.loadingLayout);
        fragment.loadingDialog.showInContainer();
        fragment.moreView.setText("加载中...");
        // Blocks a second tap while the request is pending; callback makes the footer clickable
        // again when the page arrives.
        fragment.moreView.setClickable(false);
        // pageIndex was already advanced by the last successful reply, so this asks for the next
        // page, e.g. page 2 after page 1 loaded.
        fragment.queryDetail(fragment.pageIndex);
	}

}
