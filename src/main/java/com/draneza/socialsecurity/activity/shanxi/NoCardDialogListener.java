/*
 * Cancel button of the bind-card prompt: closes the dialog and ignores the fragment passed in.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.content.DialogInterface;

class NoCardDialogListener implements DialogInterface.OnClickListener {
	NoCardDialogListener(InsuranceQueryFragment fragment) {
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
