/*
 * Dialog button handler that closes its dialog through cancel, so the dialog's cancel listener, if
 * any, runs too.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;

class CancelSixDialogListener implements DialogInterface.OnClickListener {

	final AccountQueryFragment fragment;

	CancelSixDialogListener(AccountQueryFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}

}
