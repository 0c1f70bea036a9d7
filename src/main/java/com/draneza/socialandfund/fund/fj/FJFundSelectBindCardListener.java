/*
 * Dialog click listener that opens BindCardActivity from FJFundSelect with request code 0, so the
 * result comes back to that activity's onActivityResult.
 */
package com.draneza.socialandfund.fund.fj;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class FJFundSelectBindCardListener implements DialogInterface.OnClickListener {
	final FJFundSelect select;

	FJFundSelectBindCardListener(FJFundSelect select) {
		this.select = select;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent2 = new Intent(select, BindCardActivity.class);
		select.startActivityForResult(intent2, 0);
	}
}
