/*
 * Turns a successful submit in BindCardVerifyFragment into a "修改成功" notice, with a
 * ToSocialSecurityListener built on the owning fragment as its listener; other message codes are
 * ignored.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Handler;
import android.os.Message;

import com.draneza.saf.utils.DialogHelper;

class BindCardVerifyHandler extends Handler {
	final BindCardVerifyFragment owner;

	BindCardVerifyHandler(BindCardVerifyFragment fragment) {
		super();
		owner = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case BindCardVerifyFragment.MSG_SUCCESS:
			DialogHelper.showNoticeWithListener(owner.activity, "修改成功", new ToSocialSecurityListener(owner));
			break;
		default:
			break;
		}
	}

}
