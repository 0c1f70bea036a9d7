/*
 * Fetches the next page when the footer's load-more text is tapped, showing a fresh loading
 * indicator there. Disabling the text blocks duplicate requests until callback re-enables it on
 * success; after a failure only the retry text works.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.view.View;
import android.view.View.OnClickListener;

import com.draneza.socialsecurity.view.LoadingIndicator;

class LoadMoreListener implements OnClickListener {

    final MedicalAccountDetailFragment fragment;

    LoadMoreListener(MedicalAccountDetailFragment f){
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.loadingLayout.setVisibility(View.VISIBLE);
        fragment.loadingView = new LoadingIndicator(fragment.activity, fragment.loadingLayout);
        fragment.loadingView.showInContainer();
        fragment.moreText.setText("加载中...");
        fragment.moreText.setClickable(false);
        fragment.requestDetail(fragment.pageNumber);
    }
}
