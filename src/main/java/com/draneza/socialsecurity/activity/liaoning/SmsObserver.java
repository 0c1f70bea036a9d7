/*
 * Watches the SMS store and fills in the fragment's code field automatically. On each change
 * notification it queries the inbox for messages from ApiConstants.servicePhone, newest first. It
 * passes the newest body to ChannelUtils.extractVerifyCode, writes the result into verifyCodeInput
 * and moves the text cursor to the end. The fragment registers it in onViewCreated and unregisters
 * it in onDestroy.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Selection;
import android.util.Log;

import com.draneza.saf.constant.ApiConstants;
import com.draneza.saf.utils.ChannelUtils;

class SmsObserver extends ContentObserver {

	private Cursor cursor = null;

	final PayMoneyFragment host;

	public SmsObserver(PayMoneyFragment host, Handler handler) {
		super(handler);
		this.host = host;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		Uri uri = Uri.parse("content://sms/inbox");
		cursor = this.host.activity.managedQuery(uri, new String[] { "_id",
				"address", "read", "body" }, " address=?",
				new String[] { ApiConstants.servicePhone }, "date desc");
		if ((cursor != null) && (cursor.getCount() > 0)) {
			// moveToNext moves from before the first row to the newest message.
			cursor.moveToNext();
			int smsbody_column = cursor.getColumnIndex("body");
			String content = cursor.getString(smsbody_column);
			Log.i("saf", "短信内容已读取");

			this.host.verifyCodeInput.setText(ChannelUtils
					.extractVerifyCode(content));
			Selection.setSelection(this.host.verifyCodeInput.getText(),
					this.host.verifyCodeInput.getText().length());
		}
		// On API 14 and up, the cursor from managedQuery is left open for the activity to manage.
		if (Build.VERSION.SDK_INT < 14)
			cursor.close();
	}
}
