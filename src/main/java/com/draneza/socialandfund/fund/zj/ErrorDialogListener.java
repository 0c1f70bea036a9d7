/*
 * Button handler for the alert from showErrorDialog; a tap only cancels the dialog and leaves the
 * query screen as it was.
 */
package com.draneza.socialandfund.fund.zj;

import android.content.DialogInterface;

class ErrorDialogListener implements
        android.content.DialogInterface.OnClickListener {
    final ZJFundSelect activity;

    ErrorDialogListener(ZJFundSelect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
