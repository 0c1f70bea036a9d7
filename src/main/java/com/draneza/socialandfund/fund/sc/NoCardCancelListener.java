/*
 * Closes the no-card dialog without binding a card, leaving the screen as it was.
 */
package com.draneza.socialandfund.fund.sc;

import android.content.DialogInterface;

class NoCardCancelListener implements DialogInterface.OnClickListener {
	final SCFundSelect activity;
	NoCardCancelListener(SCFundSelect activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
