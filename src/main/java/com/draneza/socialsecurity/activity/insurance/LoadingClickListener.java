/*
 * Retry click for the charge list footer: it shows a fresh loading indicator and "加载中..." text,
 * hides the retry text, and requests the current pageIndex again.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

/**
 * 缴纳明细重新加载
 */

class LoadingClickListener implements View.OnClickListener {

	final MediAcctChargeFragment fragment;

	LoadingClickListener(MediAcctChargeFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onClick(View view) {
		// 重新加载时加载框显示
		this.fragment.loadingLayout.setVisibility(View.VISIBLE);
		// A new indicator replaces the previous one in loadingFooter on each click.
		this.fragment.loadingFooter = new LoadingIndicator(this.fragment.activity,
				this.fragment.loadingLayout);
		this.fragment.loadingFooter.showInContainer();
		this.fragment.loadMoreText.setText("加载中...");
		this.fragment.retryText.setVisibility(View.GONE);
		// 重新请求缴纳明细
		this.fragment.requestChargePage(this.fragment.pageIndex);
	}

}
