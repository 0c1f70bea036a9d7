/*
 * Fills MediAcctInfoFragment's last-month type and medical begin date from the MediAcctInfo
 * carried by a WHAT_INFO message.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.socialsecurity.activity.insurance.MediAcctInfoFragment;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctInfo;
import com.draneza.saf.utils.FormatUtils;

class MediAcctInfoHandler extends Handler {
	
	private final MediAcctInfoFragment fragment;
	
	MediAcctInfoHandler(MediAcctInfoFragment fragment) {
    	this.fragment = fragment;
    }
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MediAcctInfoFragment.WHAT_INFO:
			// Reveals the content only after both fields are set. The begin date is shown through
			// FormatUtils.formatDateWithPattern.
			MediAcctInfo mediAcctInfo = (MediAcctInfo) msg.obj;
			fragment.lastMonthTypeView.setText(mediAcctInfo.getLastMonthType());
			fragment.mediBeginDateView.setText(FormatUtils.formatDateWithPattern(mediAcctInfo.getMediBeginDate(), "yyyy年MM月"));
			fragment.contentLayout.setVisibility(View.VISIBLE);
			break;
		// Any other what value is ignored.
		default:
			break;
		}
	}
}
