/*
 * OK-button handler of the alert shown when the date range exceeds three months; it only cancels.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.content.DialogInterface;

class RangeTooLongDialogListener implements DialogInterface.OnClickListener {

	final InquiryFragment owner;

	RangeTooLongDialogListener(InquiryFragment owner) {
		this.owner = owner;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
