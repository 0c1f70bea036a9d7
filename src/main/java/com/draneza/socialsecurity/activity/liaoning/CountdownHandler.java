/*
 * Runs on the looper of the thread that created it and applies countdown ticks to the send-code
 * button: message 2 takes a second off and shows what is left, and message 3 restores the button
 * and resets the count to 59.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	final PayMoneyFragment host;

	CountdownHandler(PayMoneyFragment host) {
		this.host = host;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			host.countdownSeconds--;
			host.sendCodeText.setText(host.countdownSeconds + "秒后重新获取");
			break;
		case 3:
			host.sendCodeText.setText("获取验证码");
			host.sendCodeLayout.setClickable(true);
			host.countdownSeconds = 59;
			break;
		}
	}
}
