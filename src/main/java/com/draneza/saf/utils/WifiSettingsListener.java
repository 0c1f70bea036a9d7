/*
 * Positive-button listener that opens the system Wi-Fi settings screen with the context given at
 * construction, then cancels the dialog.
 */
package com.draneza.saf.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

class WifiSettingsListener implements DialogInterface.OnClickListener {
	private final Context context;
	
	WifiSettingsListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
		context.startActivity(intent);
		dialog.cancel();
	}
}
