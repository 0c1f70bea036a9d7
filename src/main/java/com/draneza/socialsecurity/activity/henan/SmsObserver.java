/*
 * Fills the verification code field from the SMS inbox. On any change under the SMS provider, it
 * reads the newest message from the service number and passes its body to
 * ChannelUtils.extractVerifyCode, so each change overwrites the field with the latest code.
 */
package com.draneza.socialsecurity.activity.henan;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Selection;

import com.draneza.saf.constant.ApiConstants;
import com.draneza.saf.utils.ChannelUtils;

/**
 * 短信处理监听
 * 
 */
class SmsObserver extends ContentObserver {

	private Cursor cursor = null;
	final HenanPayFragment activity;

	public SmsObserver(HenanPayFragment activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		super.onChange(selfChange);
		// 读取收件箱中指定号码的短信
		cursor = activity.activity.managedQuery(
				Uri.parse("content://sms/inbox"), new String[] { "_id",
						"address", "read", "body" },
				" address=?", new String[] { ApiConstants.servicePhone }, "date desc");
		if (cursor != null) {
			if (cursor.getCount() > 0) {
				// Starting from before the first row, this lands on the first row, which is the
				// newest message because of the date desc order.
				cursor.moveToNext();
				int nameColumn = cursor.getColumnIndex("body");// 短信正文
				String smsBody = cursor.getString(nameColumn);
				activity.verifyCodeEdit.setText(ChannelUtils.extractVerifyCode(smsBody));
				// 把光标定位于EditText尾部
				Selection.setSelection(activity.verifyCodeEdit.getText(), activity.verifyCodeEdit.getText()
						.length());
			}
		}
		// 仅在API 14以下手动关闭cursor
		if (Build.VERSION.SDK_INT < 14 && cursor != null) {
			cursor.close();
		}
	}
}
