/*
 * Positive button of the empty-balance prompt; it re-sends the account query through confirmExit,
 * whose reply GDFundSelect.callback handles.
 */
package com.draneza.socialandfund.fund.guangdong;

import android.content.DialogInterface;

class SelectRetryListener implements DialogInterface.OnClickListener {
	final GDFundSelect select;

	SelectRetryListener(GDFundSelect select) {
		this.select = select;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		select.confirmExit();
	}
}
