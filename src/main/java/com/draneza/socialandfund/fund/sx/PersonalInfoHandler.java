/*
 * Applies a parsed SxPersonalInfo to the view fields of a PersonalInfoFragment on the handler's
 * thread. Each text value is trimmed, money values go through FormatUtils.formatCurrency, and the
 * identity number is masked to its first and last four characters. The content layout is shown
 * last.
 */
package com.draneza.socialandfund.fund.sx;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.fund.sx.bean.SxPersonalInfo;

class PersonalInfoHandler extends Handler{
	/**
	 * The handler writes directly into this fragment's package-visible view fields.
	 */
	final PersonalInfoFragment personalInfoFragment;

	PersonalInfoHandler(PersonalInfoFragment personalInfoFragment) {
		// The no-argument Handler constructor binds to the calling thread's Looper, so this must
		// be built on a thread that has one; messages are handled on that thread.
		super();
		this.personalInfoFragment = personalInfoFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only CODE_SUCCESS is handled. obj must then be an SxPersonalInfo with every field
		// non-null, since each field is trimmed and nothing here catches the exception.
		switch (msg.what) {
		case PersonalInfoFragment.CODE_SUCCESS:
			
			SxPersonalInfo  sxPersonalInfo =(SxPersonalInfo) msg.obj;
			
			personalInfoFragment.nameView.setText(sxPersonalInfo.getCustomerName().trim());
			personalInfoFragment.staffAccountView.setText(sxPersonalInfo.getEmployeeAccount().trim());
			
			String id =sxPersonalInfo.getIdentityNo().trim(); 
			// Ten asterisks replace the middle whatever the length, so ABCD12WXYZ gives
			// ABCD**********WXYZ. Fewer than four characters throws
			// StringIndexOutOfBoundsException.
			id = id.substring(0,4)+"**********"+ id.substring(id.length()-4, id.length());
			
			personalInfoFragment.idNumView.setText(id);
			personalInfoFragment.unitNameView.setText(sxPersonalInfo.getCompany().trim());
			personalInfoFragment.openDateView.setText(sxPersonalInfo.getOpenDate().trim());
			personalInfoFragment.lastYearCarryoverView.setText(FormatUtils.formatCurrency(sxPersonalInfo.getLastyearAmount().trim()));
			personalInfoFragment.carryoverInterestView.setText(FormatUtils.formatCurrency(sxPersonalInfo.getAccrual().trim()));
			personalInfoFragment.handinView.setText(FormatUtils.formatCurrency(sxPersonalInfo.getTotalNo().trim()));
			personalInfoFragment.takeoutView.setText(FormatUtils.formatCurrency(sxPersonalInfo.getTotalPay().trim()));
			personalInfoFragment.fundRemainView.setText(FormatUtils.formatCurrency(sxPersonalInfo.getAccountBalance().trim()));
			personalInfoFragment.yjeView.setText(FormatUtils.formatCurrency(sxPersonalInfo.getMonthPay().trim()));
			
			personalInfoFragment.dwjcView.setText(FormatUtils.formatCurrency(sxPersonalInfo.getCompanyValue().trim()));
			personalInfoFragment.grjcView.setText(FormatUtils.formatCurrency(sxPersonalInfo.getPrivateValue().trim()));
			
			personalInfoFragment.jzydView.setText(FormatUtils.formatDateWithPattern(sxPersonalInfo.getPayMonth().trim(), "yyyy-MM"));
			
			personalInfoFragment.btjcView.setText(FormatUtils.formatCurrency(sxPersonalInfo.getAllowance().trim()));
			personalInfoFragment.zhztView.setText(sxPersonalInfo.getAccountState().trim());
			// Reached only after every field is set, so a failure partway never makes the content
			// visible here.
			personalInfoFragment.contentLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	};
}
