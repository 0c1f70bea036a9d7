/*
 * Dialog click listener that just cancels the clicked dialog, leaving FJFundSelect's state as it
 * is.
 */
package com.draneza.socialandfund.fund.fj;

import android.content.DialogInterface;

class FJFundSelectDismissListener implements DialogInterface.OnClickListener {
	final FJFundSelect select;

	FJFundSelectDismissListener(FJFundSelect select) {
		this.select = select;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
