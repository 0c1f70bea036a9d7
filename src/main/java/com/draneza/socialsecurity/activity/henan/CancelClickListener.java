/*
 * Negative-button handler for the bind-card prompt that only cancels the dialog and leaves the
 * fragment's state untouched.
 */
package com.draneza.socialsecurity.activity.henan;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final HnMainFragment outer;

    CancelClickListener(HnMainFragment o) {
        this.outer = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
