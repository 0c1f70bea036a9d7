/*
 * Applies the fragment's UI changes on the thread whose looper the handler was built on, so the
 * countdown thread never writes views itself. Each secondStep lowers countdown by one and shows
 * it: for example, 60 becomes 59 and the text reads 59秒后重新获取. thirdStep restores 60 and unlocks
 * the send row for the next round.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Handler;
import android.os.Message;

import com.draneza.saf.utils.DialogHelper;

/**
 * Applies UI changes for ModifyPwdVerifyFragment: STATUS_OK shows success, secondStep ticks the
 * countdown down, thirdStep allows re-fetching.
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
		case ModifyPwdVerifyFragment.secondStep:
			fragment.countdown -= 1;
			fragment.promptText.setText(fragment.countdown + "秒后重新获取");
			break;
		case ModifyPwdVerifyFragment.thirdStep:
			fragment.promptText.setText("重新获取");
			fragment.sendCodeLayout.setClickable(true);
			fragment.countdown = 60;
			break;
		}
	}
}
