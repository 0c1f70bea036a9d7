/*
 * Button listener that cancels its dialog whichever button is pressed.
 */
package com.draneza.saf.utils;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
