/*
 * Negative-button handler for PersonCenterActivity's no-card dialog; tapping it only cancels the
 * dialog and starts nothing.
 */
package com.draneza.personcenter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final PersonCenterActivity activity;

	CancelDialogListener(PersonCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		dialog.cancel();
	}
}
