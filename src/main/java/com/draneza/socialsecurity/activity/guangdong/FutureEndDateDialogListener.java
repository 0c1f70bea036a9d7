/*
 * OK-button handler of the alert saying the end date is after today; it only cancels the dialog.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.content.DialogInterface;

class FutureEndDateDialogListener implements DialogInterface.OnClickListener {

	final InquiryFragment owner;

	FutureEndDateDialogListener(InquiryFragment owner) {
		this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
