/*
 * Footer click handler for loading the next expense-detail page: it puts a fresh loading indicator
 * in the footer, shows a loading label, disables the label and requests the page held in the
 * fragment's counter.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

class LoadMoreClickListener implements View.OnClickListener {
	final MediAcctExpeDetailFragment fragment;

	LoadMoreClickListener(MediAcctExpeDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.loadingView = new LoadingIndicator(
				fragment.activity, fragment.loadingLayout);
		fragment.loadingView.showInContainer();
		fragment.moreText.setText("加载中...");
		// Disabling the label stops a second tap from sending another request for the same page;
		// the callback re-enables it only after a successful response.
		fragment.moreText.setClickable(false);
		fragment.requestPage(fragment.page);
	}
}
