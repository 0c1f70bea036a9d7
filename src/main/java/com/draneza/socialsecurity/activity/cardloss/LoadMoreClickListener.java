/*
 * Starts the request for the next page from the list footer, showing a spinner in place of the
 * load-more text.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

/** 点击"加载更多"字样以加载更多数据 */
class LoadMoreClickListener implements View.OnClickListener {
    final PaymentDetailFragment fragment;

    LoadMoreClickListener(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new LoadingIndicator is stored on the fragment, so callback and showLoadError can
        // later remove this instance.
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.loadingView = new LoadingIndicator(fragment.activity, fragment.loadingLayout);
        fragment.loadingView.showInContainer();
        fragment.loadMoreText.setText("加载中...");
        // The text stays unclickable until a successful callback makes it clickable again, so
        // repeated taps cannot send several requests for one page.
        fragment.loadMoreText.setClickable(false);
        // currentPage is the next page to fetch, because callback increments it only after a page
        // loads successfully.
        fragment.loadPage(fragment.currentPage);
    }
}
