/*
 * Shows a loading indicator in loadingLayout, sets the footer text to loading and hides the retry
 * text. It then requests activity.page as it stands; this listener never changes page.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

class LoadingClickListener implements View.OnClickListener {
	final SociPaymDetailFragment activity;

	LoadingClickListener(SociPaymDetailFragment fragment) {
		this.activity = fragment;
	}
	
	@Override
	public void onClick(View v) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.loadingView = new LoadingIndicator(activity.activity, activity.loadingLayout);
		activity.loadingView.showInContainer();
		activity.moreText.setText("加载中...");
		activity.retryText.setVisibility(View.GONE);
		//请求分页显示数据
		activity.requestPage(activity.page);
		
	}

}
