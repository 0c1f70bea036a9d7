/*
 * Dialog click listener for the negative button that only cancels the dialog.
 */
package com.draneza.socialandfund.fund.fj;

import android.content.DialogInterface;

class FJFundSelectNegativeListener implements DialogInterface.OnClickListener {
	final FJFundSelect select;

	FJFundSelectNegativeListener(FJFundSelect select) {
		this.select = select;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
