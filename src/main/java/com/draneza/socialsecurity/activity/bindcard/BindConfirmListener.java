/*
 * Positive button of the not-bound dialog: swaps the owner's current fragment for
 * BindAgreementFragment, the same screen the bind tile opens.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.content.DialogInterface;

class BindConfirmListener implements DialogInterface.OnClickListener {

    final SocialSecurityFragment owner;

    BindConfirmListener(SocialSecurityFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.replaceFragment(new BindAgreementFragment(),
                BindAgreementFragment.class.getName(), "关联协议");
    }
}
