package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

class RefreshClickListener implements android.view.View.OnClickListener {

    final EndowAcctTransFragment outerInstance;

    RefreshClickListener(EndowAcctTransFragment outerObject) {
        outerInstance = outerObject;
    }

    /**
     * Starts paging again from page 1, so a failure shows the full-screen error.
     */
    public void onClick(View view) {
        outerInstance.currPage = 1;
        outerInstance.requestTransDetail(outerInstance.currPage);
    }
}
