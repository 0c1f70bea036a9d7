package com.draneza.socialsecurity.view;

import android.app.Activity;
import android.content.DialogInterface;

import com.draneza.personcenter.PersonCenterActivity;
import com.draneza.saf.BaseActivity;

/**
 * 确定 of the logout prompt: logs out, then shows the screen signed out (the person center through
 * its onLogout, other screens by filling their data again).
 */
class LogoutConfirmListener implements DialogInterface.OnClickListener {

	private final Activity activity;

	LogoutConfirmListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AuthManager.logout(activity);
		if (activity instanceof PersonCenterActivity) {
			((PersonCenterActivity) activity).onLogout();
		} else if (activity instanceof BaseActivity) {
			((BaseActivity) activity).initData();
		}
	}
}
