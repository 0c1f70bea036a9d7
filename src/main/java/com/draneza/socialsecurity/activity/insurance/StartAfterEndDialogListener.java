/*
 * Closes the "begin date must be before end date" alert in QueryHomeFragment. The dates the user
 * entered stay unchanged.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.content.DialogInterface;

class StartAfterEndDialogListener implements DialogInterface.OnClickListener {
    final QueryHomeFragment fragment;

    StartAfterEndDialogListener(QueryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Only closes the alert. No page opens and nothing is sent.
        dialog.cancel();
    }
}
