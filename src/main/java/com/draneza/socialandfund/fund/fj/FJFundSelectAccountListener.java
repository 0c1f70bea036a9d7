/*
 * Dialog click listener that switches FJFundSelect to the account the user picked, storing the row
 * index and account number and showing the number masked.
 */
package com.draneza.socialandfund.fund.fj;

import android.content.DialogInterface;

class FJFundSelectAccountListener implements DialogInterface.OnClickListener {
	final FJFundSelect select;

	FJFundSelectAccountListener(FJFundSelect select) {
		this.select = select;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		select.pendingCount = which;
		select.bankNameText.setText(select.bankNames[which]);
		select.belongUnitText.setText(select.bankNames[which]);
		select.accNo = select.personalInfos.get(which).getGjjPersonActno();
		// The mask keeps the first and last four characters: a 12-character accNo shows its first
		// four, ten asterisks, then its last four; fewer than four characters makes substring
		// throw.
		select.accNumText.setText(select.accNo.substring(0, 4) + "**********"
				+ select.accNo.substring(select.accNo.length() - 4,
						select.accNo.length()));
	}
}
