/*
 * Restarts the transaction list from the fail panel: with currPage back at 1, the reply clears the
 * old rows before adding new ones.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

class EndowTransReloadClickListener implements android.view.View.OnClickListener {

    final EndowAcctTransFragment fragment;

    EndowTransReloadClickListener(EndowAcctTransFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        fragment.currPage = 1;
        fragment.requestTransDetail(fragment.currPage);
    }
}
