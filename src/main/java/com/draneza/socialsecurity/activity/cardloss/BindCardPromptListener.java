/*
 * Dialog button handler that launches the card-binding screen from the account query fragment.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class BindCardPromptListener implements DialogInterface.OnClickListener {

	final AccountQueryFragment fragment;

	BindCardPromptListener(AccountQueryFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onClick(DialogInterface dialogInterface, int i) {
		// 跳绑卡
		Intent intent = new Intent(fragment.activity, BindCardActivity.class);
		// Started through the fragment, so the result for request code 0 comes back to the
		// fragment and not only to the activity.
		fragment.startActivityForResult(intent, 0);
	}

}
