/*
 * Handles a tap on the load-more footer. It shows a new spinner and makes the footer text
 * unclickable, so a second tap can't send a duplicate request. Then it asks for currentPage, the
 * page after the last one loaded.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

/**
 * 上拉加载更多按钮事件处理类
 */
class TreatProvideLoadMoreListener implements View.OnClickListener {
	final EndowTreatProvideFragment fragment;

	TreatProvideLoadMoreListener(EndowTreatProvideFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.loadingView = new LoadingIndicator(fragment.activity, fragment.loadingLayout);
		fragment.loadingView.showInContainer();
		fragment.moreText.setText("加载中...");
		fragment.moreText.setClickable(false);
		fragment.requestTreatPage(fragment.currentPage);
	}
}
