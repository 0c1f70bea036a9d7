/*
 * Closes the "range longer than three months" alert in QueryHomeFragment. Nothing changes, and the
 * user has to shorten the range.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.content.DialogInterface;

class SpanExceededDialogListener implements DialogInterface.OnClickListener {
    final QueryHomeFragment fragment;

    SpanExceededDialogListener(QueryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Cancelling only closes the alert. The date texts keep their values.
        dialog.cancel();
    }
}
