/*
 * Handles the bind button of the no-card dialog by opening BindCardActivity with request code 0.
 * SCFundSelect.onActivityResult answers that code by querying user info again.
 */
package com.draneza.socialandfund.fund.sc;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class BindCardListener implements DialogInterface.OnClickListener {
	final SCFundSelect activity;
	BindCardListener(SCFundSelect activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity,BindCardActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
