/*
 * Negative-button handler for the no-card prompt; it cancels the dialog without starting card
 * binding, so the screen stays unchanged.
 */
package com.draneza.socialandfund.fund.zj;

import android.content.DialogInterface;

class NoCardDialogListener implements android.content.DialogInterface.OnClickListener {
    final ZJFundSelect activity;

    NoCardDialogListener(ZJFundSelect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
