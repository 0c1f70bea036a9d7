/*
 * Fills the medical-account summary views from the parsed body that the fragment's callback posts,
 * formatting the balance as currency and the last date as year and month; it runs on the Looper
 * the handler was created on.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.os.Handler;
import android.os.Message;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.http.rsponse.bean.MediAcctInfo;
import com.draneza.saf.utils.DateUtils;

class MediAcctInfoHandler extends Handler {
	final MediAcctInfoFragment fragment;

	MediAcctInfoHandler(MediAcctInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {

		case MediAcctInfoFragment.MSG_LOAD:

			MediAcctInfo data = (MediAcctInfo) msg.obj;
			fragment.custNameText.setText(data.getCustName());
			fragment.mediTypeText.setText(data.getMediType());
			fragment.acctBalanceText.setText(FormatUtils.formatCurrency(data.getAcctBalance()));
			fragment.lastDateText.setText(DateUtils.formatYearMonth(data.getLastDate()));

			break;
		}
	}
}
