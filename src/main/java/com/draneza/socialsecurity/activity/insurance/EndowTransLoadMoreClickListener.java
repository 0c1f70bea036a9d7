/*
 * Handles the footer's load-more tap. It shows a fresh loading indicator in the footer and makes
 * the prompt unclickable so a second tap cannot send a duplicate request. It then asks for
 * currPage, which callback has already moved past the last page shown.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

class EndowTransLoadMoreClickListener implements android.view.View.OnClickListener {
	final EndowAcctTransFragment fragment;

	EndowTransLoadMoreClickListener(EndowAcctTransFragment endowAcctTransFragment) {
		fragment = endowAcctTransFragment;
	}

	public void onClick(View view) {
		fragment.loadingLayout.setVisibility(View.VISIBLE);
		fragment.loadingView = new LoadingIndicator(fragment.activity, fragment.loadingLayout);
		fragment.loadingView.showInContainer();
		fragment.moreText.setText("加载中...");
		fragment.moreText.setClickable(false);
		fragment.requestTransDetail(fragment.currPage);
	}

}
