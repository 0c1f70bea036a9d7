/*
 * Button handler for the dialog FundSelectFragment shows when the end date lies after now; onClick
 * only cancels it.
 */
package com.draneza.socialandfund.fund.query;

import android.content.DialogInterface;

class StartDateLimitCancelListener implements DialogInterface.OnClickListener {

    final FundSelectFragment fragment;

    StartDateLimitCancelListener(FundSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
