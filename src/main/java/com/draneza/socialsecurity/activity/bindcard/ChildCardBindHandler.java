/*
 * Runs on the fragment's handler thread. For CODE_SUCCESS it shows the "少儿医保关联成功" notice with a
 * ChildBindSuccessListener built from the fragment; other codes are ignored.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Handler;
import android.os.Message;

import com.draneza.saf.utils.DialogHelper;

class ChildCardBindHandler extends Handler {
	final ChildCardBindFragment fragment;

	ChildCardBindHandler(ChildCardBindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ChildCardBindFragment.CODE_SUCCESS:
			DialogHelper.showNoticeWithListener(fragment.activity, "少儿医保关联成功",
					new ChildBindSuccessListener(fragment));
			break;
		default:
			break;
		}

	}
}
