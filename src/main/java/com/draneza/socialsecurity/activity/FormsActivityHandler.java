/*
 * Switches the activity title. Message 0 carries a FragmentBean whose title is shown; a null bean
 * and any other message code are ignored.
 */
package com.draneza.socialsecurity.activity;

import android.os.Handler;
import android.os.Message;

import com.draneza.socialsecurity.bean.FragmentBean;

class FormsActivityHandler extends Handler {
	
	final FormsActivity activity;  
	
	FormsActivityHandler(FormsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// 用以切换title
		switch (msg.what) {
		case 0:
			FragmentBean fragmentBean = (FragmentBean) msg.obj;

			if (fragmentBean != null) {
				activity.titleView.setText(fragmentBean.getTitle());
			}
			break;
		default:
			break;
		}
	}
}
