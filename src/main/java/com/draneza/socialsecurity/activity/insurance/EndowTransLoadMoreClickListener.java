package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

class EndowTransLoadMoreClickListener implements android.view.View.OnClickListener {
	final EndowAcctTransFragment outerInstance;

	EndowTransLoadMoreClickListener(EndowAcctTransFragment endowAcctTransFragment) {
		outerInstance = endowAcctTransFragment;
	}

	/**
	 * Shows the spinner and makes the link unclickable while loading, so a second tap cannot
	 * resend the same page. currPage already names the next page.
	 */
	public void onClick(View view) {
		outerInstance.loadingLayout.setVisibility(View.VISIBLE);
		outerInstance.loadingView = new LoadingIndicator(outerInstance.activity, outerInstance.loadingLayout);
		outerInstance.loadingView.showInContainer();
		outerInstance.moreText.setText("加载中...");
		outerInstance.moreText.setClickable(false);
		outerInstance.requestTransDetail(outerInstance.currPage);
	}

}
