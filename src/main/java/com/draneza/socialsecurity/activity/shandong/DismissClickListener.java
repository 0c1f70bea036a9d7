package com.draneza.socialsecurity.activity.shandong;

import android.content.DialogInterface;

/**
 * Only cancels the dialog. The stored activity is never used.
 */
class DismissClickListener implements DialogInterface.OnClickListener{

	final ShandongInsu  insu;
	
	DismissClickListener(ShandongInsu insu){
		this.insu = insu;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
