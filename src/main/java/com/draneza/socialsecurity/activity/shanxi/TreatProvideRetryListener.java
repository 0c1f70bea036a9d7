/*
 * Retry handler for EndowTreatProvideFragment's paged list. A tap shows a new loading indicator,
 * sets the more link to 加载中..., hides the retry link and requests the page at currentPage again.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

/**
 * 加载失败 重试按钮事件处理类
 */
class TreatProvideRetryListener implements View.OnClickListener {
	final EndowTreatProvideFragment fragment;

	TreatProvideRetryListener(EndowTreatProvideFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A failed page leaves currentPage unchanged, so this requests that same page again.
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.loadingView = new LoadingIndicator(fragment.activity, fragment.loadingLayout);
		fragment.loadingView.showInContainer();
		fragment.moreText.setText("加载中...");
		fragment.retryText.setVisibility(View.GONE);
		fragment.requestTreatPage(fragment.currentPage);
	}
}
