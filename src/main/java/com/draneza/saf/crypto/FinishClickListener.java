/*
 * Button handler for the load-failure dialog that finishes the screen held as the owning
 * KeyLoader's context, which must be an Activity.
 */
package com.draneza.saf.crypto;

import android.app.Activity;
import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {

	final KeyLoader owner;

	FinishClickListener(KeyLoader keyLoader) {

		owner = keyLoader;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Activity) (owner.context)).finish();

	}

}
