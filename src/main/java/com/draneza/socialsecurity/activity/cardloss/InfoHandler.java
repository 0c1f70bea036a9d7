/*
 * Applies results that AccountQueryFragment posts to its handler. Code 1 stores the customer
 * details and makes the five tiles clickable, code 2 shows the error layout and disables them, and
 * code 0 writes a date string into the begin or end view.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.CustomerInfo;

class InfoHandler extends Handler {

	/**
	 * Holds the fragment itself and writes its package-visible fields directly.
	 */
	final AccountQueryFragment owner;

	InfoHandler(AccountQueryFragment accountQueryFragment) {
		owner = accountQueryFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		String resultStr = null;
		switch (msg.what) {
		case AccountQueryFragment.TYPE_ERROR:
			owner.requestErrorLayout.setVisibility(View.GONE);
			owner.customerInfo = (CustomerInfo) msg.obj;
			owner.endowAcctLayout.setClickable(true);
			owner.mediAcctLayout.setClickable(true);
			owner.insuInfoLayout.setClickable(true);
			owner.cardLossLayout.setClickable(true);
			owner.queryLayout.setClickable(true);
			break;
		case AccountQueryFragment.TYPE_NO_DATA:
			owner.requestErrorLayout.setVisibility(View.VISIBLE);
			owner.endowAcctLayout.setClickable(false);
			owner.mediAcctLayout.setClickable(false);
			owner.insuInfoLayout.setClickable(false);
			owner.cardLossLayout.setClickable(false);
			owner.queryLayout.setClickable(false);
			break;
		// msg.obj must be a String here; a dateTarget of 0 selects the begin view.
		case 0:
			resultStr = (String) msg.obj;
			if (owner.dateTarget == 0)
				owner.beginDateView.setText(resultStr);
			else
				owner.endDateView.setText(resultStr);
		default:
			break;
		}
	}
}
