/*
 * Dialog button handler that cancels its dialog, which also triggers any cancel listener set on
 * the dialog.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;

class CancelFourDialogListener implements DialogInterface.OnClickListener {

	final AccountQueryFragment fragment;

	CancelFourDialogListener(AccountQueryFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}

}
