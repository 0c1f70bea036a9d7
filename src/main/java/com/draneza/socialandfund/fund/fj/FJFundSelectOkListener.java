/*
 * Dialog click listener that calls FJFundSelect.sendFundQuery when the user clicks.
 */
package com.draneza.socialandfund.fund.fj;

import android.content.DialogInterface;

class FJFundSelectOkListener implements DialogInterface.OnClickListener {
	final FJFundSelect select;

	FJFundSelectOkListener(FJFundSelect select) {
		this.select = select;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		select.sendFundQuery();
	}
}
