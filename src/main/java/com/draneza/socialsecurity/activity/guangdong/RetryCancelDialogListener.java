/*
 * Cancel-button handler of the retry dialog; it cancels the dialog and sends no request.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.content.DialogInterface;

class RetryCancelDialogListener implements DialogInterface.OnClickListener {

	final InquiryFragment owner;

	RetryCancelDialogListener(InquiryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
