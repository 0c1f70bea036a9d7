/*
 * Writes a date string from a message whose what is 0 into the fragment's begin date view when its
 * dateTarget is 0, otherwise into its end date view; other messages are ignored.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.os.Handler;
import android.os.Message;

class DateTextHandler extends Handler{
	final InsuranceQueryFragment fragment;
	DateTextHandler(InsuranceQueryFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			final String newDateText = (String)msg.obj;
			if(fragment.dateTarget==0){
				fragment.beginDateView.setText(newDateText);
			}else{
				fragment.endDateView.setText(newDateText);
			}
		}
		
	}
}
