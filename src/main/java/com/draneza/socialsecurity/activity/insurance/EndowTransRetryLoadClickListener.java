package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

class EndowTransRetryLoadClickListener implements android.view.View.OnClickListener {
	final EndowAcctTransFragment outerInstance;

	EndowTransRetryLoadClickListener(EndowAcctTransFragment endowAcctTransFragment) {
		outerInstance = endowAcctTransFragment;
	}

	/**
	 * A failed request left currPage unchanged, so this asks for the same page again.
	 */
	public void onClick(View view) {
		outerInstance.loadingLayout.setVisibility(View.VISIBLE);
		outerInstance.loadingView = new LoadingIndicator(outerInstance.activity, outerInstance.loadingLayout);
		outerInstance.loadingView.showInContainer();
		outerInstance.moreText.setText("加载中...");
		outerInstance.retryText.setVisibility(View.GONE);
		outerInstance.requestTransDetail(outerInstance.currPage);
	}

}
