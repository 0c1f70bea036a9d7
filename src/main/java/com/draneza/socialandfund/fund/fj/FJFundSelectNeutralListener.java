/*
 * Dialog click listener for the neutral button that only cancels the dialog.
 */
package com.draneza.socialandfund.fund.fj;

import android.content.DialogInterface;

class FJFundSelectNeutralListener implements DialogInterface.OnClickListener {
	final FJFundSelect select;

	FJFundSelectNeutralListener(FJFundSelect select) {
		this.select = select;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
