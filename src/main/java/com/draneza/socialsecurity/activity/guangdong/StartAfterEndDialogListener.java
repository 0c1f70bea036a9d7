/*
 * OK-button handler of the alert shown when the start date is not before the end; it only cancels.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.content.DialogInterface;

class StartAfterEndDialogListener implements DialogInterface.OnClickListener {

	final InquiryFragment owner;

	StartAfterEndDialogListener(InquiryFragment owner) {
		this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
