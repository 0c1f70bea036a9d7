/*
 * When the success notice's button is pressed, replaces the current fragment with a new
 * SocialSecurityFragment titled 社保服务. It reaches the activity through the handler's fragment
 * reference and ignores which button was pressed.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.content.DialogInterface;

class AddPersDeclDialogListener implements DialogInterface.OnClickListener {
	final AddPersDeclCheckHandler handler;

	AddPersDeclDialogListener(final AddPersDeclCheckHandler addPersDeclCheckHandler) {
		this.handler = addPersDeclCheckHandler;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		handler.fragment.activity.replaceFragment(new SocialSecurityFragment(), SocialSecurityFragment.class.getName(), "社保服务");
	}
}
