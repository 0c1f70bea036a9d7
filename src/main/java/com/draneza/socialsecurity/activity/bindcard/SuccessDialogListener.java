package com.draneza.socialsecurity.activity.bindcard;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

/**
 * Any button on the success notice leads back to SocialSecurityFragment, titled 社保服务.
 */
@SuppressLint("ValidFragment")
public class SuccessDialogListener implements DialogInterface.OnClickListener {

	final ModifyPwdVerifyFragment mpvf;

	protected SuccessDialogListener(final ModifyPwdVerifyFragment paramMpvf) {
		this.mpvf = paramMpvf;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		// The which argument is ignored, so every button does the same thing.
		mpvf.activity.replaceFragment(new SocialSecurityFragment(), SocialSecurityFragment.class.getName(), "社保服务");
	}
}
