/*
 * Confirms a wheel picker choice. On click it sends the handler a message with what 1 and the
 * string at the wheel's current index, then closes the popup. The index is used directly, so it
 * must lie within items, and the message is sent before the popup is dismissed.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;

import com.draneza.socialsecurity.pop.WheelView;

class WheelConfirmListener implements View.OnClickListener {
	private final String[] items;
	private final WheelView wheelView;
	private final Handler handler;
	private final PopupWindow popupWindow;

	WheelConfirmListener(String[] items, WheelView wheelView, Handler handler, PopupWindow popupWindow) {
		this.items = items;
		this.wheelView = wheelView;
		this.handler = handler;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		Message msg = Message.obtain();
		msg.what = 1;
		msg.obj = items[wheelView.getCurrentItem()];
		handler.sendMessage(msg);
		popupWindow.dismiss();
	}

}
