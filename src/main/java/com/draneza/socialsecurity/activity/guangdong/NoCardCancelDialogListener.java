/*
 * Cancel-button handler of the no-card dialog; it cancels the dialog and starts no query.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.content.DialogInterface;

class NoCardCancelDialogListener implements DialogInterface.OnClickListener {

	final InquiryFragment owner;

	NoCardCancelDialogListener(InquiryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
