/*
 * Updates PayActivity's send-code row on the main thread from CountdownThread's messages. What 2
 * lowers countdownSeconds and shows it, so 59 becomes 58; what 3 restores the label, re-enables
 * the row and resets the count to 59.
 */
package com.draneza.socialsecurity;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final PayActivity payActivity;

	CountdownHandler(PayActivity payActivity) {
		this.payActivity = payActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			payActivity.countdownSeconds--;
			payActivity.sendMsgText.setText(new StringBuilder()
					.append(payActivity.countdownSeconds).append("秒后重新获取")
					.toString());
			break;
		case 3:
			payActivity.sendMsgText.setText("获取验证码");
			payActivity.sendMsgLayout.setClickable(true);
			payActivity.countdownSeconds = 59;
			break;
		default:
			break;
		}
	}
}
