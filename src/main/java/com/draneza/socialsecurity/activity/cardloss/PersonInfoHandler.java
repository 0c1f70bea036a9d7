/*
 * Writes query results into a PersonInfoFragment's views on the looper this handler was created
 * on. handleMessage acts only on MSG_QUERY_RESULT and chooses a branch by the runtime type of
 * msg.obj. A CustomerInfo refills the personal fields, and a RetireInfo fills the retirement
 * fields. Any other object, or null, changes nothing.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.CustomerInfo;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.RetireInfo;
import com.draneza.saf.utils.FormatUtils;

class PersonInfoHandler extends Handler {
	/**
	 * Kept as a strong reference; its package-private view fields are set directly.
	 */
	final PersonInfoFragment owner;

	PersonInfoHandler(PersonInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PersonInfoFragment.MSG_QUERY_RESULT:
			// Uses the same field mapping and date patterns as the fragment's initData.
			if(msg.obj instanceof CustomerInfo){
				CustomerInfo customerInfo = (CustomerInfo) msg.obj;
				owner.cardNoView.setText(customerInfo.getSociCardNo());
				owner.idenTypeView.setText(customerInfo.getIdenType());
				owner.chargeUnitView.setText(customerInfo.getIdenNo());
				owner.nameView.setText(customerInfo.getCustName());
				// Code "1" shows 男 and "0" shows 女; other codes leave the text as it is.
				if("1".equals(customerInfo.getGender())){
					owner.genderView.setText("男");
				}
				else if("0".equals(customerInfo.getGender())){
					owner.genderView.setText("女");
				}
				owner.domicileView.setText(customerInfo.getDomicile());
				owner.birthdayView.setText(FormatUtils.formatDateWithPattern(customerInfo.getBirthday(), "yyyy年MM月dd日"));
				owner.beginWorkDateView.setText(FormatUtils.formatDateWithPattern(customerInfo.getBeginWorkDate(), "yyyy年MM月"));
				owner.endowFirstTimeView.setText(FormatUtils.formatDateWithPattern(customerInfo.getInsuDate(), "yyyy年MM月"));
				owner.acctStateView.setText(customerInfo.getInsuStatus());
				owner.mediTypeView.setText(customerInfo.getMediInsuType());
				owner.unitCodeView.setText(customerInfo.getCompCode());
				owner.unitNameView.setText(customerInfo.getCompName());
				owner.phoneView.setText(customerInfo.getPhone());
				owner.addressView.setText(customerInfo.getAddress());
				owner.infoLayout.setVisibility(View.VISIBLE);
			}
			else if(msg.obj instanceof RetireInfo){
				RetireInfo retireInfo = (RetireInfo) msg.obj;
				// The retirement date and the pension start date are both shown as year and month.
				owner.retireDateView.setText(FormatUtils.formatDateWithPattern(retireInfo.getRetiDate(), "yyyy年MM月"));
				owner.retireTypeView.setText(retireInfo.getRetiType());
				owner.chargeYearView.setText(retireInfo.getAllPaymAge());
				owner.startTimeView.setText(FormatUtils.formatDateWithPattern(retireInfo.getBeginPensDate(), "yyyy年MM月"));
				// The current pension amount goes through FormatUtils.formatAmount before display.
				owner.monthPayView.setText(FormatUtils.formatAmount(retireInfo.getCurrPensAmount()));
				// Shown again in case an earlier failure had hidden the details block.
				owner.infoLayout.setVisibility(View.VISIBLE);
			}
			
			break;
		}
	}
}
