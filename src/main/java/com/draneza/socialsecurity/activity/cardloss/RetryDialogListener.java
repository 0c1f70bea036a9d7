/*
 * Dialog button handler that retries by calling requestCustomerInfo on the account query fragment,
 * whichever button it is attached to.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;

class RetryDialogListener implements DialogInterface.OnClickListener {

	final AccountQueryFragment fragment;

	RetryDialogListener(AccountQueryFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onClick(DialogInterface dialogInterface, int i) {
		// 重新请求
		fragment.requestCustomerInfo();
	}

}
