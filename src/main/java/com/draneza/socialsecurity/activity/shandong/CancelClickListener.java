/*
 * Dialog button handler that only cancels its own dialog and leaves the ShandongInsu activity
 * untouched.
 */
package com.draneza.socialsecurity.activity.shandong;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener{

	final ShandongInsu  insu;
	
	CancelClickListener(ShandongInsu insu){
		this.insu = insu;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
