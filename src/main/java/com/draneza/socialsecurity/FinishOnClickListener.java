/*
 * Closes PayActivity when a dialog button is pressed; the card-list error dialog uses it for its
 * OK button.
 */
package com.draneza.socialsecurity;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
	
	final PayActivity payActivity;

	FinishOnClickListener(PayActivity payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {
		payActivity.finish();
	}
}
