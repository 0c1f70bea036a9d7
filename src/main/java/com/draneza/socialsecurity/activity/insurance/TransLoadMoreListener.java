/*
 * Footer load-more tap: shows a fresh LoadingIndicator in the footer and requests currentPage, the
 * page after the last successful one.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.view.LoadingIndicator;

class TransLoadMoreListener implements View.OnClickListener {

    final MediAcctTransFragment fragment;

    TransLoadMoreListener(MediAcctTransFragment fragment){
        this.fragment = fragment;
    }

				@Override
				public void onClick(View v) {
					fragment.loadingLayout.setVisibility(View.VISIBLE);
					fragment.loadingIndicator = new LoadingIndicator(fragment.activity, fragment.loadingLayout);
					fragment.loadingIndicator.showInContainer();
					fragment.loadMoreView.setText("加载中...");
					// Stays unclickable until callback succeeds, so repeated taps don't request
					// the same page twice.
					fragment.loadMoreView.setClickable(false);
					fragment.queryPage(fragment.currentPage);
				}

			}
