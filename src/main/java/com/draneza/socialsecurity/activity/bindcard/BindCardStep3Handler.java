/*
 * Handles the what-0 message from the callback in BindCardStep3Fragment. It stores the bound card
 * number from the fragment's cardBind in the navigator and shows a success notice whose confirm
 * runs BindSuccessListener.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Handler;
import android.os.Message;

import com.draneza.saf.utils.DialogHelper;

class BindCardStep3Handler extends Handler {
	final BindCardStep3Fragment fragment;

	BindCardStep3Handler(BindCardStep3Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			fragment.activity.navigator.setBundCardNo(fragment.cardBind.getBoundCardNo());
			DialogHelper.showNoticeWithListener(fragment.activity, "关联成功", new BindSuccessListener(fragment));
			break;
		}
	}

}
