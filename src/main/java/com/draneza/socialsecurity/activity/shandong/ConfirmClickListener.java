/*
 * Dialog button handler that passes every click to the activity's confirmExit method, whichever
 * button fired it.
 */
package com.draneza.socialsecurity.activity.shandong;

import android.content.DialogInterface;

class ConfirmClickListener implements DialogInterface.OnClickListener{

	final ShandongInsu insu;
	
	ConfirmClickListener(ShandongInsu insu){
		this.insu = insu;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.insu.confirmExit();
	}
	
}
