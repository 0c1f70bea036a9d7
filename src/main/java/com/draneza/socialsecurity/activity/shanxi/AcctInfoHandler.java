/*
 * Fills EndowAcctInfoFragment from a decoded account reply. The fragment's callback posts a
 * message with what set to SUCCESS_CODE and obj set to the EndowAcctInfo, and this class writes
 * its values into the fragment's header TextViews and list. It reads the fragment's
 * package-private view fields directly, so those views must be looked up before a message arrives.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.os.Handler;
import android.os.Message;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.adapter.EndowAcctTypeAdapter;
import com.draneza.socialsecurity.http.rsponse.bean.EndowAcctInfo;

class AcctInfoHandler extends Handler {
	final EndowAcctInfoFragment fragment;
	
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that creates it, which
	 * here is the fragment's field initializer.
	 */
	AcctInfoHandler(EndowAcctInfoFragment fragment) {
		super();
		this.fragment = fragment; 
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case EndowAcctInfoFragment.SUCCESS_CODE:
		{
			EndowAcctInfo endowAcctInfoRep = (EndowAcctInfo) msg.obj;
			
			fragment.yearView.setText(endowAcctInfoRep.getYear());
			fragment.monthsView.setText(endowAcctInfoRep.getMonths());
			fragment.lastMonthsView.setText(endowAcctInfoRep.getLastMonths());
			fragment.persRateView.setText(endowAcctInfoRep.getPersRate());
			// Rates and month counts are shown as returned, while every amount goes through
			// formatCurrency.
			fragment.persAmountView.setText(FormatUtils.formatCurrency(endowAcctInfoRep.getPersAmount()));
			fragment.compRateView.setText(endowAcctInfoRep.getCompRate());
			fragment.compAmountView.setText(FormatUtils.formatCurrency(endowAcctInfoRep.getCompAmount()));
			fragment.acctInterestView.setText(FormatUtils.formatCurrency(endowAcctInfoRep.getAcctInterest()));
			fragment.persInterestView.setText(FormatUtils.formatCurrency(endowAcctInfoRep.getPersInterest()));
			fragment.lastAcctTotalView.setText(FormatUtils.formatCurrency(endowAcctInfoRep.getLastAcctTotalAmount()));
			fragment.lastPersTotalView.setText(FormatUtils.formatCurrency(endowAcctInfoRep.getLastPersTotalAmount()));
			fragment.acctTotalView.setText(FormatUtils.formatCurrency(endowAcctInfoRep.getAcctTotalAmount()));
			fragment.persTotalView.setText(FormatUtils.formatCurrency(endowAcctInfoRep.getPersTotalAmount()));
			// A new adapter is built on each success, so a repeated query replaces the list
			// instead of appending to it.
			EndowAcctTypeAdapter adapter = new EndowAcctTypeAdapter(fragment.activity, endowAcctInfoRep.getList());
			fragment.treatmentListView.setAdapter(adapter);
			break;
		}
		default:
			break;
		}
	}

}
