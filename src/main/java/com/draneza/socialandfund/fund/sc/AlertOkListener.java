/*
 * Closes the dialog it is attached to. The screen uses it as the only button of its plain alerts.
 */
package com.draneza.socialandfund.fund.sc;

import android.content.DialogInterface;

class AlertOkListener implements DialogInterface.OnClickListener {
	final SCFundSelect activity;
	AlertOkListener(SCFundSelect activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
