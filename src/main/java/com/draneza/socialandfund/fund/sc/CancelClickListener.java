/*
 * Closes its dialog. SCFundSelect uses it as the cancel button of the dialog that offers to reload
 * the account.
 */
package com.draneza.socialandfund.fund.sc;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
	final SCFundSelect activity;
	CancelClickListener(SCFundSelect activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
