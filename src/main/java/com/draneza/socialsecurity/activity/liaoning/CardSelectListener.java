/*
 * Handles a tap in the card-picker dialog: it stores the tapped index and that card's plain number
 * on the fragment, then shows the card's masked number.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.content.DialogInterface;

class CardSelectListener implements DialogInterface.OnClickListener {

	final PayMoneyFragment host;

	CardSelectListener(PayMoneyFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		host.selectedIndex = which;
		host.selectedCardNo = host.cardList
				.get(host.selectedIndex).getBankCardNo();
		host.cardNumberView.setText(host.cardNoArray[which]);
	}
}
