/*
 * Dialog button handler that cancels the clicked dialog, then calls ActivityStack.logout with the
 * context given at construction.
 */
package com.draneza.saf;

import android.content.Context;
import android.content.DialogInterface;

class ConfirmExitListener implements DialogInterface.OnClickListener {
	private final Context context;

	ConfirmExitListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		ActivityStack.logout(context);
	}

}
