/*
 * Handles messages on this Handler's looper. MSG_SHOW_CONTENT makes the owning
 * PlanDetailsFragment's contentLayout visible, and any other what value is ignored.
 */
package com.draneza.socialandfund.fund.query;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PlanDetailsHandler extends Handler {
	final PlanDetailsFragment fragment;
		
	PlanDetailsHandler(PlanDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PlanDetailsFragment.MSG_SHOW_CONTENT:
			this.fragment.contentLayout.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
	}
}
