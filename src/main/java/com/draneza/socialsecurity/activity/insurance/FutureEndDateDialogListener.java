/*
 * Closes the "end date cannot pass the current month" alert in QueryHomeFragment; clicking it only
 * cancels the dialog.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.content.DialogInterface;

class FutureEndDateDialogListener implements DialogInterface.OnClickListener {
    final QueryHomeFragment fragment;

    FutureEndDateDialogListener(QueryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The date texts stay unchanged, so the user can correct them and query again.
        dialog.cancel();
    }
}
