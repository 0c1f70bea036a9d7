/*
 * Retries a failed page load from the footer's retry text, showing the spinner again and asking
 * for the same page.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

/** 点击重试加载更多数据 */
class RetryClickListener implements View.OnClickListener {
    final PaymentDetailFragment fragment;

    RetryClickListener(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This mirrors LoadMoreClickListener but hides the retry text. It does not change whether
        // the load-more text is clickable.
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.loadingView = new LoadingIndicator(fragment.activity, fragment.loadingLayout);
        fragment.loadingView.showInContainer();
        fragment.loadMoreText.setText("加载中...");
        fragment.retryText.setVisibility(View.GONE);
        // currentPage was not incremented by the failed load, so the page that failed is requested
        // again.
        fragment.loadPage(fragment.currentPage);
    }
}
