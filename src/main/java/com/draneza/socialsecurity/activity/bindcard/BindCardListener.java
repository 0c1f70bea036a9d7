/*
 * Positive button of the bind-card prompt in SocialSecurityFragment: starts BindCardActivity from
 * the owner fragment with REQUEST_CODE, so that fragment's onActivityResult refetches user info on
 * return.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class BindCardListener implements DialogInterface.OnClickListener {

    final SocialSecurityFragment owner;

    BindCardListener(SocialSecurityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(this.owner.activity, BindCardActivity.class);
        this.owner.startActivityForResult(intent, SocialSecurityFragment.REQUEST_CODE);
    }
}
