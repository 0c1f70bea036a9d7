/*
 * On the success dialog's click, this sets clickState 3, which makes DragTouchListener ignore
 * touches, and posts message 1 to start the success sequence.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.content.DialogInterface;
import android.os.Message;

class LossConfirmListener implements DialogInterface.OnClickListener {
	final CardLossHandler handler;
	
	LossConfirmListener(CardLossHandler cardLossHandler) {
		this.handler = cardLossHandler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.clickState = 3;
		Message msg = Message.obtain();
		msg.what = 1;
		handler.activity.handler.sendMessage(msg);
	}

}
