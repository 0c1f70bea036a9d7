/*
 * Retries loading the current page. It shows the loading indicator, sets the footer text to
 * loading and makes moreText unclickable, then requests activity.page unchanged.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

class RetryLoadClickListener implements View.OnClickListener {
	final SociPaymDetailFragment activity;

	RetryLoadClickListener(SociPaymDetailFragment fragment) {
		this.activity = fragment;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadingView = new LoadingIndicator(activity.activity, activity.loadingLayout);
		activity.loadingView.showInContainer();
		activity.moreText.setText("加载中...");
		activity.moreText.setClickable(false);
		activity.requestPage(activity.page);
		
	}

}
