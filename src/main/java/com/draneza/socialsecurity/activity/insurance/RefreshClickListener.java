/*
 * Retry-button action for the transaction list: it resets currPage to 1, so the reply replaces all
 * rows and a new failure shows the full fail panel.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

class RefreshClickListener implements android.view.View.OnClickListener {

    final EndowAcctTransFragment fragment;

    RefreshClickListener(EndowAcctTransFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.currPage = 1;
        fragment.requestTransDetail(fragment.currPage);
    }
}
