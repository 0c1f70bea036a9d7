/*
 * Retry handler for a failed page in EndowAcctTransFragment. A tap shows a new loading indicator
 * in the loading layout, sets the more link to 加载中..., hides the retry link and requests the page
 * at currPage again.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

class EndowTransRetryLoadClickListener implements android.view.View.OnClickListener {
	final EndowAcctTransFragment fragment;

	EndowTransRetryLoadClickListener(EndowAcctTransFragment endowAcctTransFragment) {
		fragment = endowAcctTransFragment;
	}

	/**
	 * A failed request left currPage unchanged, so this asks for the same page again.
	 */
	public void onClick(View view) {
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.loadingView = new LoadingIndicator(fragment.activity, fragment.loadingLayout);
		fragment.loadingView.showInContainer();
		fragment.moreText.setText("加载中...");
		// Hiding the retry link means it cannot be tapped again while this request is pending.
		fragment.retryText.setVisibility(View.GONE);
		fragment.requestTransDetail(fragment.currPage);
	}

}
