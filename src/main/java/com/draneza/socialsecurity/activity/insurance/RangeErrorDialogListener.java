/*
 * Button handler for the dialog shown when the range exceeds three months; it only cancels the
 * dialog so new dates can be picked.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.content.DialogInterface;

class RangeErrorDialogListener implements DialogInterface.OnClickListener {

    final MediAcctInjeFragment fragment;

    RangeErrorDialogListener(MediAcctInjeFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
