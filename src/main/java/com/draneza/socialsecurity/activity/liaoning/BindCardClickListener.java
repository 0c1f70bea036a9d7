/*
 * Dialog button handler that starts BindCardActivity through the form's startActivityForResult
 * with request code 0.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class BindCardClickListener implements DialogInterface.OnClickListener {
	final LiaoningSocialForm activity;

	BindCardClickListener(LiaoningSocialForm activity) {
		this.activity = activity;
	}	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(activity.activity, BindCardActivity.class);
		activity.startActivityForResult(intent, 0);
	}
}
