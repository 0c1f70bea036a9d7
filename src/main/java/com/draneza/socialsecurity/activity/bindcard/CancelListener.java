/*
 * Negative button of SocialSecurityFragment's bind-card prompt; cancelling the dialog is its only
 * action, so no bind screen opens.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {

    final SocialSecurityFragment owner;

    CancelListener(SocialSecurityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
