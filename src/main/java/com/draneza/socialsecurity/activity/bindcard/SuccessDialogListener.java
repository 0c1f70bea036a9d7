/*
 * When any button of the 修改成功 notice is pressed, replaces the screen with a new
 * SocialSecurityFragment titled 社保服务, using the activity of the ModifyPwdVerifyFragment it was
 * given.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

@SuppressLint("ValidFragment")
public class SuccessDialogListener implements DialogInterface.OnClickListener {

	final ModifyPwdVerifyFragment fragment;

	protected SuccessDialogListener(final ModifyPwdVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		fragment.activity.replaceFragment(new SocialSecurityFragment(), SocialSecurityFragment.class.getName(), "社保服务");
	}
}
