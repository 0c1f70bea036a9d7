/*
 * Dialog button handler that cancels its dialog, which dismisses it and fires any cancel listener
 * attached to it.
 */
package com.draneza.socialandfund;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

	LoginCancelListener(LoginActivity a) {
		this.activity = a;
	}
	
	final LoginActivity activity;

}
