/*
 * Dialog button handler whose one action is to cancel the clicked dialog.
 */
package com.draneza.saf;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
