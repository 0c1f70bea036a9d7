/*
 * Finishes the host activity when the dialog button is pressed; used by the fragment's failed
 * card-list dialog.
 */
package com.draneza.socialsecurity.activity.henan;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	final HenanPayFragment activity;
	
	FinishClickListener(HenanPayFragment activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.activity.finish();
	}
}
