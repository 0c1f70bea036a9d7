/*
 * Closes the given popup window on any click of the view it is attached to, without sending
 * anything to a handler.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.view.View;
import android.widget.PopupWindow;

class DismissClickListener implements View.OnClickListener {
	private final PopupWindow popupWindow;

	DismissClickListener(PopupWindow popupWindow) {
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}

}
