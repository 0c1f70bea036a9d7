/*
 * Turns the fragment's MSG_SUCCESS message into a notice dialog reading 申报成功, and passes itself to
 * AddPersDeclDialogListener so the dialog's button can reach the fragment's activity. Any other
 * what value is ignored.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Handler;
import android.os.Message;

import com.draneza.saf.utils.DialogHelper;

class AddPersDeclCheckHandler extends Handler {
	final AddPersDeclCheckFragment fragment;

	AddPersDeclCheckHandler(final AddPersDeclCheckFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case AddPersDeclCheckFragment.MSG_SUCCESS:
			DialogHelper.showNoticeWithListener(fragment.activity, "申报成功", new AddPersDeclDialogListener(this));
			break;
		default:
			break;

		}
	}
}
