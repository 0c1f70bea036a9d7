/*
 * Dialog button handler that drops the activity's previous fragment and then swaps in a new
 * SocialSecurityFragment titled 社保, reaching the activity through the InsuInfoFragment it was
 * built with.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.content.DialogInterface;

class BackToSocialListener implements DialogInterface.OnClickListener{
	final InsuInfoFragment insuFragment;

	BackToSocialListener(InsuInfoFragment insuFragment){
		this.insuFragment = insuFragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		insuFragment.activity.removePreviousFragment();
		insuFragment.activity.closeAndOpenFragment(new SocialSecurityFragment(), SocialSecurityFragment.class.getName(), "社保");
	}

}
