/*
 * Dialog button handler that starts BindCardActivity from MainActivity for a result with request
 * code 0, so the outcome comes back to MainActivity's onActivityResult.
 */
package com.draneza.socialandfund;

import android.content.DialogInterface;
import android.content.Intent;

class MainBindCardListener implements DialogInterface.OnClickListener {

	MainBindCardListener(MainActivity a) {
		this.activity = a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(new Intent(activity, BindCardActivity.class), 0);
	}
	
	final MainActivity activity;

}
