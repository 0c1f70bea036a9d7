/*
 * Positive-button handler of the no-card dialog: it opens BindCardActivity for a result with
 * request code 0, so PersonCenterActivity.onActivityResult re-runs the user-info query afterwards.
 */
package com.draneza.personcenter;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class BindCardDialogListener implements DialogInterface.OnClickListener {
	final PersonCenterActivity activity;

	BindCardDialogListener(PersonCenterActivity personCenterActivity) {
		activity = personCenterActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		Intent intent = new Intent(activity, BindCardActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
