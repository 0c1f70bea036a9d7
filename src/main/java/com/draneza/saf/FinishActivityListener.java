/*
 * Dialog button handler that calls finish() on the Activity supplied at construction, whichever
 * button index is clicked.
 */
package com.draneza.saf;

import android.app.Activity;
import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
	final BaseActivity owner;
	private final Activity activity;

	FinishActivityListener(BaseActivity owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
