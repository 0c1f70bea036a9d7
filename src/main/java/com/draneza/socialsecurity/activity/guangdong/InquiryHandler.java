/*
 * Message handler that applies InquiryFragment's results to its views by reading and writing the
 * fragment's package-visible fields. what 0 carries a picked date string into the field chosen by
 * pickerTarget. what 1 carries a PersonAccount to display, what 2 switches to the request-failure
 * layout, and what 3 shows the no-data text.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.http.rsponse.bean.PersonAccount;

class InquiryHandler extends Handler {

	final InquiryFragment owner;

	InquiryHandler(InquiryFragment owner) {
		this.owner = owner;

	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 0:
			String date = (String) msg.obj;
			if (owner.pickerTarget == 0) {

				owner.startDateView.setText(date);
			} else {
				owner.endDateView.setText(date);
			}
			break;
		case 1: {
			PersonAccount preson = (PersonAccount) msg.obj;
			// Name, social card number and balance must all be present; otherwise the no-record
			// text replaces the content.
			if (preson != null && preson.getCustName() != null
					&& preson.getSociCardNo() != null
					&& preson.getMediCardBalance() != null) {
				owner.contentLayout.setVisibility(View.VISIBLE);
				owner.personInfoLayout.setVisibility(View.VISIBLE);
				owner.requestErrorLayout.setVisibility(View.GONE);
				owner.noRecordView.setVisibility(View.GONE);
				owner.noDataView.setVisibility(View.GONE);
				owner.cardNameView.setText(preson.getCustName());
				owner.cardIdView.setText(preson.getSociCardNo());
				// The balance is shown through FormatUtils.formatCurrency, and onClick treats a
				// non-empty balance as a loaded account.
				owner.balanceView.setText(FormatUtils.formatCurrency(preson
						.getMediCardBalance()));
				owner.toDetailLayout.setClickable(true);
			} else {
				owner.noRecordView.setVisibility(View.VISIBLE);
				owner.contentLayout.setVisibility(View.GONE);
			}
			// The failure layouts are hidden in both branches, so a result after an earlier
			// failure clears them.
			owner.requestFailLayout.setVisibility(View.GONE);
			owner.requestFailInfoLayout.setVisibility(View.GONE);
		}
			break;
		case 2:
			owner.requestFailLayout.setVisibility(View.VISIBLE);
			owner.requestFailInfoLayout.setVisibility(View.VISIBLE);
			owner.personInfoLayout.setVisibility(View.GONE);
			owner.requestErrorLayout.setVisibility(View.VISIBLE);
			owner.contentLayout.setVisibility(View.GONE);
			// The detail link stays unclickable until a later what 1 with complete data enables it
			// again.
			owner.toDetailLayout.setClickable(false);

			break;
		case 3:
			owner.requestFailLayout.setVisibility(View.GONE);
			owner.noRecordView.setVisibility(View.GONE);
			owner.noDataView.setVisibility(View.VISIBLE);
			owner.contentLayout.setVisibility(View.GONE);

		default:
			break;
		}
	}
}
