/*
 * Dialog button handler whose only effect is to cancel the dialog it belongs to, leaving the form
 * as it is.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.content.DialogInterface;

/**
 * 用户点击取消按钮动作
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final LiaoningSocialForm activity;

	CancelClickListener(LiaoningSocialForm activity){
		this.activity = activity;		
	}	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
