/*
 * Negative button of SocialSecurityFragment's not-bound dialog; it only cancels the dialog and
 * leaves the fragment untouched.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.content.DialogInterface;

class CancelBindListener implements DialogInterface.OnClickListener {

    final SocialSecurityFragment owner;

    CancelBindListener(SocialSecurityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
