package com.draneza.socialsecurity.activity.bindcard;

import android.os.Handler;
import android.os.Message;

import com.draneza.saf.utils.DialogHelper;

/**
 * Applies UI changes for ModifyPwdVerifyFragment: 0 shows success, 2 ticks the countdown down, 3
 * allows re-fetching.
 */
class ModifyPwdVerifyHandler extends Handler {
	final ModifyPwdVerifyFragment fragment;

	ModifyPwdVerifyHandler(final ModifyPwdVerifyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case ModifyPwdVerifyFragment.STATUS_OK:
			DialogHelper.showNoticeWithListener(fragment.activity, "修改成功", new SuccessDialogListener(fragment));
			break;
		// The values 2 and 3 must match what ModifyPwdCountdownThread sends.
		case 2:
			fragment.countdown -= 1;
			fragment.promptText.setText(fragment.countdown + "秒后重新获取");
			break;
		case 3:
			fragment.promptText.setText("重新获取");
			fragment.sendCodeLayout.setClickable(true);
			fragment.countdown = 60;
			break;
		}
	}
}
