/*
 * Retry-button handler of the retry dialog; it resends the medical-account query, whose answer
 * arrives through InquiryFragment.callback.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.content.DialogInterface;

class RetryQueryDialogListener implements DialogInterface.OnClickListener {

	final InquiryFragment owner;

	RetryQueryDialogListener(InquiryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.queryMediAccount();
	}
}
