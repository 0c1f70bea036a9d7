/*
 * Dialog click listener that cancels the clicked dialog whichever button is pressed, holding the
 * MediAcctChargeFragment passed in.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.content.DialogInterface;

import com.draneza.socialsecurity.activity.insurance.MediAcctChargeFragment;

class CancelDialogListener implements DialogInterface.OnClickListener {

	 private final MediAcctChargeFragment fragment;

	CancelDialogListener(MediAcctChargeFragment fragment) {
        this.fragment = fragment;
    }
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Uses cancel(), so the dialog's cancel listener, if set, fires too.
		dialog.cancel();
	}

}
