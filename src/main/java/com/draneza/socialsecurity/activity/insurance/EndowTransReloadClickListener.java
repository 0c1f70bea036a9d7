package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

class EndowTransReloadClickListener implements android.view.View.OnClickListener {

    final EndowAcctTransFragment outerInstance;

    EndowTransReloadClickListener(EndowAcctTransFragment outerObject) {
        outerInstance = outerObject;
    }

    /**
     * Restarts paging at page 1 after the first page failed to load.
     */
    public void onClick(View view) {
        outerInstance.currPage = 1;
        outerInstance.requestTransDetail(outerInstance.currPage);
    }
}
