/*
 * Handler that turns a personal-info response into FJFundSelect's account list and company-name
 * array. It fills in the user's name and masked ID number, preselects the first account, and shows
 * the main scroll view while hiding the failure and content layouts.
 */
package com.draneza.socialandfund.fund.fj;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.socialandfund.fund.fj.bean.PersonalInfoPep;

class FJFundSelectHandler extends Handler {
	final FJFundSelect select;

	FJFundSelectHandler(FJFundSelect select) {
		super();
		this.select = select;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0x00:
			PersonalInfoPep rep = (PersonalInfoPep) msg.obj;
			select.personalInfos = rep.getList();

			// bankNames is sized and ordered like personalInfos, so one dialog row index selects
			// the matching entry in both.
			select.bankNames = new String[select.personalInfos.size()];

			for (int i = 0; i < rep.getList().size(); i++) {
				select.bankNames[i] = select.personalInfos.get(i)
						.getGjjCompanyName();
			}

			select.nameText.setText(select.navigator.getUserInfo().getCustName());

			String paperNum = select.navigator.getUserInfo().getIdenNo();
			select.paperNumText.setText(paperNum.substring(0, 4)
					+ "**********"
					+ paperNum.substring(paperNum.length() - 4,
							paperNum.length()));

			// Preselecting index 0 needs at least one account in the response; an empty list
			// throws here.
			select.bankNameText.setText(select.bankNames[0]);
			select.belongUnitText.setText(select.bankNames[0]);
			select.accNo = select.personalInfos.get(0).getGjjPersonActno();
			select.accNumText
					.setText(select.accNo.substring(0, 4)
							+ "**********"
							+ select.accNo.substring(
									select.accNo.length() - 4,
									select.accNo.length()));

			select.mainScroll.setVisibility(View.VISIBLE);
			select.loadFailLayout.setVisibility(View.GONE);
			select.contentLayout.setVisibility(View.GONE);
			break;
		}
	}
}
