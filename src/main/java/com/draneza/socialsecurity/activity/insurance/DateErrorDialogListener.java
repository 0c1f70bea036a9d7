/*
 * Button handler for the dialog shown when the begin date is not before the end date; it only
 * cancels the dialog.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.content.DialogInterface;

class DateErrorDialogListener implements DialogInterface.OnClickListener {

    final MediAcctInjeFragment fragment;

    DateErrorDialogListener(MediAcctInjeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
