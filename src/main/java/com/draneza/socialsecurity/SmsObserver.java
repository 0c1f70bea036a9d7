/*
 * Fills PayActivity's code field whenever the SMS store changes, using the code ChannelUtils
 * extracts from the newest inbox message sent from ApiConstants.servicePhone.
 */
package com.draneza.socialsecurity;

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

	final PayActivity payActivity;
	private Cursor cursor = null;

	public SmsObserver(PayActivity payActivity, Handler handler) {
		super(handler);
		this.payActivity = payActivity;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// newest message from the service number fills the verify code field
		cursor = payActivity.managedQuery(Uri.parse("content://sms/inbox"),
				new String[] { "_id", "address", "read", "body" },
				" address=?", new String[] { ApiConstants.servicePhone },
				"date desc");
		// managedQuery ties the cursor to the activity, and sorting by date desc puts the newest
		// message first.
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				// From before the first row this lands on row 0, the newest message; the caret is
				// then placed after the filled code.
				cursor.moveToNext();
				int inx = cursor.getColumnIndex("body");
				String body = cursor.getString(inx);
				Log.i("saf", "短信内容：" + body);
				payActivity.verifyCodeInput.setText(ChannelUtils.extractVerifyCode(body));
				Selection.setSelection(payActivity.verifyCodeInput.getText(),
						payActivity.verifyCodeInput.getText().length());
			}
		}
		// The cursor is closed here only below API level 14.
		if (cursor != null && Build.VERSION.SDK_INT < 14) {
			cursor.close();
		}
	}
}
