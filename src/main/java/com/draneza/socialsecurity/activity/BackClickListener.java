/*
 * Handles the OK button of the dialog FormsActivity shows for stat "50". It steps back one
 * fragment while UserSession.fragments holds more than one; otherwise it just dismisses the
 * dialog.
 */
package com.draneza.socialsecurity.activity;

import android.content.DialogInterface;

import com.draneza.saf.UserSession;

class BackClickListener implements DialogInterface.OnClickListener {
	
	final FormsActivity activity;  
	
	BackClickListener(FormsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (UserSession.fragments.size() > 1) {
			activity.backToPreviousFragment();
		} else {
			dialog.dismiss();
		}

	}

}
