/*
 * Key handler for the details retry dialog: Back cancels the dialog and finishes the details
 * activity, returning false so the key event is not reported as consumed.
 */
package com.draneza.socialandfund.fund.guangdong;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DetailsKeyListener implements DialogInterface.OnKeyListener {
	final GDFundDetails details;

	DetailsKeyListener(GDFundDetails details) {
		this.details = details;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			dialog.cancel();
			details.finish();
		}
		return false;
	}
}
