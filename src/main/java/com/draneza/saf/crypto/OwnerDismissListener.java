/*
 * Cancels the key request through the activity's network helper when the loading dialog is
 * dismissed, using the path KeyFetchTask registers; the owner's context must be a BaseActivity.
 */
package com.draneza.saf.crypto;

import android.content.DialogInterface;

import com.draneza.saf.BaseActivity;

class OwnerDismissListener implements DialogInterface.OnDismissListener {

	final KeyLoader owner;

	OwnerDismissListener(KeyLoader keyLoader) {
		super();
		owner = keyLoader;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		String requestUrl = "/getDesKey.do";
		((BaseActivity) owner.context).getMyNetwork().cancelRequest(requestUrl);
	}
}
