/*
 * Retry click on the footer after a failed later page: it shows the footer spinner again and
 * re-requests the same page.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.activity.insurance.MediAcctConsFragment;
import com.draneza.socialsecurity.view.LoadingIndicator;

class RetryLoadClickListener implements View.OnClickListener {
	
	private final MediAcctConsFragment fragment;

	RetryLoadClickListener(MediAcctConsFragment fragment) {
        this.fragment = fragment;
    }
	
	@Override
	public void onClick(View v) {
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.loadingDialog = new LoadingIndicator(fragment.activity, fragment.loadingLayout);
        fragment.loadingDialog.showInContainer();
        fragment.moreView.setText("加载中...");
        fragment.retryView.setVisibility(View.GONE);
        // A failed reply does not advance pageIndex, so this asks for the page that failed, e.g.
        // page 3 again.
        fragment.queryDetail(fragment.pageIndex);
	}

}
