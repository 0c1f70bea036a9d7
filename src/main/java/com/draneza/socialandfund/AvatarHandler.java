/*
 * Reacts to message 0 on its looper's thread. If there is no bitmap yet, it asks the activity to
 * request the image again. Otherwise it shows MainActivity.avatarBitmap clipped to a circle and
 * sets the avatar frame's background. Other message codes are ignored.
 */
package com.draneza.socialandfund;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;

class AvatarHandler extends Handler {

	AvatarHandler(MainActivity a) {
		this.activity = a;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (MainActivity.avatarBitmap == null) {
				activity.requestImage();
			} else {
				activity.avatarView.setImageBitmap(FormatUtils
						.toCircleBitmap(MainActivity.avatarBitmap));
				activity.avatarLayout
						.setBackgroundResource(R.drawable.bj_touxiang);
				Log.d("saf", "下载的头像显示了！！！！！！！！！！！！！！");
			}
		}
	}
	
	final MainActivity activity;

}
