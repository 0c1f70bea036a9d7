package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

/**
 * 缴纳明细加载更多
 * 
 */

class ChargeLoadMoreClickListener implements View.OnClickListener {

	final MediAcctChargeFragment fragment;

	ChargeLoadMoreClickListener(MediAcctChargeFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * Requests the page at pageIndex. Only a successful reply advances pageIndex, so this is the
	 * page after the last one shown, or the same page again after a failed load.
	 */
	public void onClick(View view) {
		// 重新加载时加载框显示
		this.fragment.loadingLayout.setVisibility(View.VISIBLE);
		this.fragment.loadingFooter = new LoadingIndicator(this.fragment.activity,
				this.fragment.loadingLayout);
		this.fragment.loadingFooter.showInContainer();
		// Making the load-more text unclickable keeps a second tap from sending a duplicate
		// request while this one is pending.
		this.fragment.loadMoreText.setText("加载中...");
		// 加载期间不可再次点击
		this.fragment.loadMoreText.setClickable(false);
		// 重新请求缴纳明细
		this.fragment.requestChargePage(this.fragment.pageIndex);
	}

}
