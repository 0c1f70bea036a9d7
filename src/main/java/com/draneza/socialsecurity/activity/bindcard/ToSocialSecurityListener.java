/*
 * Dialog button handler that replaces the current fragment of its BindCardVerifyFragment's
 * activity with a new SocialSecurityFragment, titled "社保服务".
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

@SuppressLint("ValidFragment")
public class ToSocialSecurityListener implements DialogInterface.OnClickListener {
    final BindCardVerifyFragment owner;

    protected ToSocialSecurityListener(BindCardVerifyFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        (this.owner.activity).replaceFragment(new SocialSecurityFragment(),
                SocialSecurityFragment.class.getName(), "社保服务");
    }
}
