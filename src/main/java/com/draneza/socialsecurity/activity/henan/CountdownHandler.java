/*
 * Applies countdown ticks to the fragment's resend button on the Handler's thread: message 2
 * decrements and shows the seconds left, and message 3 restores the button and resets the counter.
 */
package com.draneza.socialsecurity.activity.henan;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {
	final HenanPayFragment activity;
	
	CountdownHandler(HenanPayFragment activity) {
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 2:
			activity.countdown--;
			activity.sendMsgText.setText(new StringBuilder(String
					.valueOf(activity.countdown)).append("秒后重新获取").toString());
			break;
		case 3:
			activity.sendMsgText.setText("获取验证码");
			activity.sendMsgLayout.setClickable(true);
			activity.countdown = 59;
			break;
		}
	}
}
