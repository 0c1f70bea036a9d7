/*
 * Broadcast receiver that, for each intent it receives, asks NetworkUtils.getNetworkState for the
 * current state and stores the result in the AppBean passed at construction.
 */
package com.draneza.saf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draneza.saf.utils.NetworkUtils;

class NetworkChangeReceiver extends BroadcastReceiver {
	final AppBean bean;

	NetworkChangeReceiver(AppBean bean) {
		this.bean = bean;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		bean.setNetworkAvailable(NetworkUtils.getNetworkState(context));
	}
}
