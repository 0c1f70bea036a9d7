/*
 * Retries the footer page that last failed. It shows a new loading indicator in the footer, hides
 * the retry text and requests pageNumber, which only grows on success, so the same page is fetched
 * again.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.view.View;
import android.view.View.OnClickListener;

import com.draneza.socialsecurity.view.LoadingIndicator;

class FooterRetryListener implements OnClickListener {

    final MedicalAccountDetailFragment fragment;

    FooterRetryListener(MedicalAccountDetailFragment f){
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.loadingView = new LoadingIndicator(fragment.activity, fragment.loadingLayout);
        fragment.loadingView.showInContainer();
        fragment.moreText.setText("加载中...");
        fragment.retryText.setVisibility(View.GONE);
        fragment.requestDetail(fragment.pageNumber);
    }
}
