/*
 * Handles taps on the full-page failure layout and always requests page 1, whatever currentPage
 * holds.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.View;

/**
 * 加载失败界面点击：重新请求第一页
 */
class FirstPageClickListener implements View.OnClickListener {
	final EndowTreatProvideFragment fragment;

	FirstPageClickListener(EndowTreatProvideFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.requestTreatPage(1);
	}

}
