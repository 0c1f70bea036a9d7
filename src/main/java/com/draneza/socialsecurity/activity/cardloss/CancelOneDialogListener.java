/*
 * Dialog button handler that cancels the dialog it is attached to, running any cancel listener
 * that dialog has.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;

class CancelOneDialogListener implements DialogInterface.OnClickListener {

	final AccountQueryFragment fragment;

	CancelOneDialogListener(AccountQueryFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}

}
