/*
 * Dialog button handler that cancels the dialog it belongs to and changes nothing else.
 */
package com.draneza.socialsecurity.activity.shandong;

import android.content.DialogInterface;

class CloseClickListener implements DialogInterface.OnClickListener{

	final ShandongInsu  insu;
	   
	CloseClickListener(ShandongInsu insu){
		this.insu = insu;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
