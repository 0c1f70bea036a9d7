/*
 * Runs on the looper it was created on and turns the three message codes of PersonCenterActivity
 * into calls on that activity, so posting a message defers the work to a later turn of the message
 * loop.
 */
package com.draneza.personcenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.draneza.saf.utils.ChannelUtils;
import com.draneza.saf.utils.DebugOutput;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.saf.utils.UpdateChecker;
import com.draneza.socialsecurity.R;

class PersonCenterHandler extends Handler {
	final PersonCenterActivity activity;

	PersonCenterHandler(PersonCenterActivity personCenterActivity) {
		activity = personCenterActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		// A non-empty download URL together with a newer UpdateChecker.version opens the dialog at
		// once; otherwise needUpdate chooses between asking the server for version data and a
		// toast.
		case PersonCenterActivity.updateMessage:
			boolean canUpdate = UpdateChecker.isNewerVersion(
					ChannelUtils.getAppVersion(activity),
					UpdateChecker.version);
			if (!"".equals(UpdateChecker.downloadUrl) && canUpdate) {
				UpdateChecker.showUpdateDialog(activity, null);
			} else {
				if (activity.needUpdate()) {
					UpdateChecker.requestUpdate(activity);
					DebugOutput.showDebugMessage(null, DebugOutput.LOG,
							"saf", "请求版本信息");
				} else {
					Toast.makeText(activity, "已是最新版本，无需更新",
							Toast.LENGTH_LONG).show();
				}
			}
			break;

		case PersonCenterActivity.avatarMessage:
			// A null cache means nothing has been downloaded yet, so ask the server; the reply to
			// requestImage goes through the activity's callback.
			if (PersonCenterActivity.cachedAvatar == null) {
				activity.requestImage();
			} else {
				activity.avatarImage.setImageBitmap(FormatUtils
						.toCircleBitmap(PersonCenterActivity.cachedAvatar));
				activity.avatarBackground
						.setBackgroundResource(R.drawable.bj_touxiang);
				Log.d("saf", "\u4e0b\u8f7d\u7684\u5934\u50cf\u663e\u793a\u4e86\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");

			}
			break;

		case PersonCenterActivity.userInfoMessage:
			// Re-runs the user-info query for the bank-card click that found no user info.
			activity.confirmExit();
			break;
		}
	}
}
