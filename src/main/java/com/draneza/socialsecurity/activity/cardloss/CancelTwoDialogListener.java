/*
 * Dialog button handler that dismisses its dialog via cancel, which also fires the dialog's cancel
 * listener if one is set.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;

class CancelTwoDialogListener implements DialogInterface.OnClickListener {

	final AccountQueryFragment fragment;

	CancelTwoDialogListener(AccountQueryFragment fragment) {
		this.fragment = fragment;
	}

	public void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.cancel();
	}

}
