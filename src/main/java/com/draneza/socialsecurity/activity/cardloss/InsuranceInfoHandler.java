/*
 * Applies a successful insurance query to InsuranceListFragment: adds the header view with name
 * and card number, builds a new adapter from the reply list and shows the list. Only STATE_INIT is
 * handled; other message codes are ignored.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.socialsecurity.adapter.InsuInfoAdapter;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.InsuInfoRep;

class InsuranceInfoHandler extends Handler {

	final InsuranceListFragment fragment;

	InsuranceInfoHandler(InsuranceListFragment fragment) {
		this.fragment = fragment;
	}
	
	public void handleMessage(Message message) {
		switch (message.what) {
		case InsuranceListFragment.STATE_INIT:
			InsuInfoRep infoRep = (InsuInfoRep) message.obj;
			this.fragment.insuranceList.addHeaderView(this.fragment.headerView);
			this.fragment.nameText.setText(infoRep.getCustName());
			this.fragment.cardNoText.setText(infoRep.getSociCardNo());
			// A new adapter replaces the old one on each reply instead of appending to it.
			this.fragment.adapter = new InsuInfoAdapter(this.fragment.activity, infoRep.getList());
			this.fragment.insuranceList.setAdapter(this.fragment.adapter);
			this.fragment.insuranceList.setVisibility(View.VISIBLE);
			// A retry after "99" (which hid the content) shows the list again.
			this.fragment.contentLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

}
