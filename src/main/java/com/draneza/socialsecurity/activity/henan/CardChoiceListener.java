/*
 * Handles a tap in the card picker dialog: the tapped index becomes the fragment's selected card,
 * whose full number goes into payment requests while its masked name is shown.
 */
package com.draneza.socialsecurity.activity.henan;

import android.content.DialogInterface;

import com.draneza.socialsecurity.http.rsponse.bean.CardList;

class CardChoiceListener implements DialogInterface.OnClickListener {
	final HenanPayFragment activity;
	
	CardChoiceListener(HenanPayFragment activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.selectedIndex = which;
		activity.selectedCardNo = activity.cardList.get(activity.selectedIndex).getBankCardNo();
		activity.cardText.setText(activity.cardNames[which]);
	}
}
