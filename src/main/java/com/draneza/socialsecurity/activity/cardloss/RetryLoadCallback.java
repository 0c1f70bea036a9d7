/*
 * Serves as the retry action of the first-page load-error dialog, reloading the page in place of
 * the base listener's removal.
 */
package com.draneza.socialsecurity.activity.cardloss;

import com.draneza.socialsecurity.view.FragmentRemoveListener;

/** 点击对话框中"重试"执行的回调方法 */
class RetryLoadCallback extends FragmentRemoveListener {
    final PaymentDetailFragment fragment;

    RetryLoadCallback(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void removeFragmentIfEnabled() {
        fragment.loadPage(fragment.currentPage);
    }
}
