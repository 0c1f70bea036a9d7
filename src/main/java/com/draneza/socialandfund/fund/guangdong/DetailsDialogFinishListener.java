/*
 * Dialog button handler that finishes the held GDFundDetails activity; showDialog passes it to
 * DialogHelper.showRetryCancel as the second listener.
 */
package com.draneza.socialandfund.fund.guangdong;

import android.content.DialogInterface;

class DetailsDialogFinishListener implements DialogInterface.OnClickListener {
	final GDFundDetails details;

	DetailsDialogFinishListener(GDFundDetails details) {
		this.details = details;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		details.finish();
	}
}
