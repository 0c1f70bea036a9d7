/*
 * Records the row tapped in PayActivity's card chooser: which becomes selectedIndex, the unmasked
 * number at that index becomes selectedCardNo for payment, and the masked one is shown.
 */
package com.draneza.socialsecurity;

import android.content.DialogInterface;

class CardSelectListener implements DialogInterface.OnClickListener {
	final PayActivity payActivity;

	CardSelectListener(PayActivity payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		payActivity.selectedIndex = which;
		payActivity.selectedCardNo = payActivity.cardList.get(
				payActivity.selectedIndex).getBankCardNo();
		payActivity.cardView.setText(payActivity.maskedCardNos[which]);
	}
}
