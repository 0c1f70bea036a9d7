/*
 * Dialog button handler used by ModiPersDeclHandler's success notice: pressing it replaces the
 * current fragment of the check screen's activity with a new SocialSecurityFragment titled 社保服务.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

@SuppressLint("ValidFragment")
public class ReplaceSocialListener implements DialogInterface.OnClickListener{
	final ModiPersDeclCheckFragment checkFragment;

	protected ReplaceSocialListener(ModiPersDeclCheckFragment checkFragment){
		this.checkFragment = checkFragment;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		checkFragment.activity.replaceFragment(new SocialSecurityFragment(), SocialSecurityFragment.class.getName(), "社保服务");
	}
}
