/*
 * Footer retry handler: after a failed next-page load it puts a new loading indicator in the
 * footer, restores the loading label, hides the retry text and asks again for the same page, since
 * the counter advances only on success.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

class RetryPageClickListener implements View.OnClickListener {
	final MediAcctExpeDetailFragment fragment;

	RetryPageClickListener(MediAcctExpeDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.loadingView = new LoadingIndicator(
				fragment.activity, fragment.loadingLayout);
		fragment.loadingView.showInContainer();
		fragment.moreText.setText("加载中...");
		fragment.retryText.setVisibility(View.GONE);
		fragment.requestPage(fragment.page);
	}
}
