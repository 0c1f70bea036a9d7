/*
 * Handler that takes a details response posted to it, binds the response's transaction list to the
 * owning screen's list view through a new FJDetailsAdapter, and then shows the content layout.
 */
package com.draneza.socialandfund.fund.fj;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.socialandfund.fund.fj.adapter.FJDetailsAdapter;
import com.draneza.socialandfund.fund.fj.bean.FJdetailsRep;

class FJFundDetailsHandler extends Handler {
	final FJFundDetails details;

	FJFundDetailsHandler(FJFundDetails details) {
		super();
		this.details = details;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Only what code 0x0 is handled, and its obj must be an FJdetailsRep; any other code is
		// ignored.
		case 0x0:
			FJdetailsRep rep = (FJdetailsRep) msg.obj;
			details.listView.setAdapter(new FJDetailsAdapter(details, rep.getList()));

			details.contentLayout.setVisibility(View.VISIBLE);

			break;
		}
	}
}
