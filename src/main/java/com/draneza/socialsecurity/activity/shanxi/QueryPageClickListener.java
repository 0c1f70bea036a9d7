/*
 * Handles the retry button by asking again for currentPage, which a failed request leaves
 * unchanged.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.View;

/**
 * 重试按钮：重新请求当前页
 */
class QueryPageClickListener implements View.OnClickListener {
	final EndowTreatProvideFragment fragment;

	QueryPageClickListener(EndowTreatProvideFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.requestTreatPage(fragment.currentPage);
	}

}
