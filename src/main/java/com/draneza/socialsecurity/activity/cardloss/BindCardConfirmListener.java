/*
 * Dialog button handler that opens the card-binding screen on behalf of the account query
 * fragment.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class BindCardConfirmListener implements DialogInterface.OnClickListener {

	final AccountQueryFragment fragment;

	BindCardConfirmListener(AccountQueryFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onClick(DialogInterface dialogInterface, int i) {
		// 跳绑卡
		Intent intent = new Intent(fragment.activity, BindCardActivity.class);
		// Because the fragment starts the activity, the result for request code 0 is delivered to
		// that fragment's onActivityResult.
		fragment.startActivityForResult(intent, 0);
	}

}
