/*
 * Dialog button handler that cancels its dialog, which dismisses it and fires any cancel listener
 * attached to it.
 */
package com.draneza.socialandfund;

import android.content.DialogInterface;

class MainCancelListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
	MainCancelListener(MainActivity a) {
		this.activity = a;
	}
	
	final MainActivity activity;

}
