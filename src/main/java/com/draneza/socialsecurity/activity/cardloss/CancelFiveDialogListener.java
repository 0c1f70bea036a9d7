/*
 * Dialog button handler that closes its dialog by cancelling it, so any cancel listener on that
 * dialog also runs.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;

class CancelFiveDialogListener implements DialogInterface.OnClickListener {

	final AccountQueryFragment fragment;

	CancelFiveDialogListener(AccountQueryFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}

}
