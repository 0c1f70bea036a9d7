/*
 * Dialog button handler that cancels its dialog; a cancel listener on that dialog is called as
 * part of this.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;

class CancelThreeDialogListener implements DialogInterface.OnClickListener {

	final AccountQueryFragment fragment;

	CancelThreeDialogListener(AccountQueryFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}

}
