/*
 * Retry button of the missing-account dialog: calls SCFundSelect.confirmExit, which sends the
 * account query again.
 */
package com.draneza.socialandfund.fund.sc;

import android.content.DialogInterface;

class RetryClickListener implements DialogInterface.OnClickListener {
	final SCFundSelect activity;
	RetryClickListener(SCFundSelect activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.confirmExit();
	}
}
