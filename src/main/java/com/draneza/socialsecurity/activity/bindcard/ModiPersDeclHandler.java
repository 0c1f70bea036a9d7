/*
 * Handles ModiPersDeclCheckFragment's messages: a successful submission shows a notice whose
 * button leads on through ReplaceSocialListener, and the tick and reset messages from
 * CountdownThread update the send label, the button's clickability and the fragment's countdown.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Handler;
import android.os.Message;

import com.draneza.saf.utils.DialogHelper;

class ModiPersDeclHandler extends Handler{
	final ModiPersDeclCheckFragment checkFragment;
	ModiPersDeclHandler(ModiPersDeclCheckFragment checkFragment){
		this.checkFragment = checkFragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch ((msg.what)) {

			case ModiPersDeclCheckFragment.REQUEST_OK:
				DialogHelper.showNoticeWithListener(checkFragment.activity, "修改成功", new ReplaceSocialListener(checkFragment));
				break;
			case ModiPersDeclCheckFragment.msgTick:
				// one second of the countdown has passed
				checkFragment.countdown--;
				// With countdown at 60 the first tick shows 59.
				checkFragment.sendMsgText.setText(String.valueOf(checkFragment.countdown)+"秒后重新获取");
				break;
			case ModiPersDeclCheckFragment.msgReset:
				// countdown finished, the code can be requested again
				checkFragment.sendMsgText.setText("重新获取");
				checkFragment.sendMsgLayout.setClickable(true);
				checkFragment.countdown = 60;
				break;
			default:
				break;
		}
	}
}
