/*
 * Positive-button handler of the no-card dialog. It opens the card-binding screen with request
 * code 0, which InquiryFragment.onActivityResult answers by querying user information again.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class BindCardDialogListener implements DialogInterface.OnClickListener {

	final InquiryFragment owner;

	BindCardDialogListener(InquiryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(owner.activity, BindCardActivity.class);
		owner.startActivityForResult(intent, 0);
	}
}
