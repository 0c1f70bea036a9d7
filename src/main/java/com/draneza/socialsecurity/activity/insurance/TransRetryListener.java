/*
 * Footer retry after a failed later page: shows the loading indicator, hides the retry text and
 * requests currentPage again. currentPage still names the failed page, since callback advances it
 * only on success.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

class TransRetryListener implements View.OnClickListener {

    final MediAcctTransFragment fragment;

    TransRetryListener(MediAcctTransFragment fragment){
        this.fragment = fragment;
    }

        @Override
        public void onClick(View v) {
            fragment.loadingLayout.setVisibility(View.VISIBLE);
            fragment.loadingIndicator = new LoadingIndicator(fragment.activity, fragment.loadingLayout);
            fragment.loadingIndicator.showInContainer();
            fragment.loadMoreView.setText("加载中...");
            fragment.retryView.setVisibility(View.GONE);
            fragment.queryPage(fragment.currentPage);
        }
    }
