/*
 * Dialog button handler that finishes the fragment's host activity; it is used when the bank-card
 * list can't be fetched.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.content.DialogInterface;

class ExitOnClickListener implements DialogInterface.OnClickListener {

	final PayMoneyFragment host;

	ExitOnClickListener(PayMoneyFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		host.activity.finish();
	}
}
