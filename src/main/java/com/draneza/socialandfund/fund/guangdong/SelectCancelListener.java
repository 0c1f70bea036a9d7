/*
 * Negative button of the empty-balance retry prompt; it only cancels the dialog and never uses the
 * held GDFundSelect.
 */
package com.draneza.socialandfund.fund.guangdong;

import android.content.DialogInterface;

class SelectCancelListener implements DialogInterface.OnClickListener {
	final GDFundSelect select;

	SelectCancelListener(GDFundSelect select) {
		this.select = select;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
