/*
 * Runs on its Looper's thread. For a WHAT_IDEN message it copies the fields of the CustomerIden in
 * msg.obj into the fragment's views, then reveals contentLayout; any other message code is
 * ignored.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.socialsecurity.http.rsponse.bean.CustomerIden;
import com.draneza.saf.utils.FormatUtils;

/**
 * Fills the customer identity views from a CustomerIden sent as CustomerIdenFragment.WHAT_IDEN.
 */
class CustomerIdenHandler extends Handler {

    final CustomerIdenFragment fragment;

    CustomerIdenHandler(CustomerIdenFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

			switch (msg.what) {

			case CustomerIdenFragment.WHAT_IDEN:
				CustomerIden customerIden = (CustomerIden) msg.obj;
				// Gender is decided only by the last character of the code. A code ending in "0"
				// shows 男 (male) and anything else shows 女 (female), so an empty code also gives
				// 女.
				if (customerIden.getGender().endsWith("0")) {
					fragment.genderView.setText("男");
				} else {
					fragment.genderView.setText("女");
				}
				fragment.custNameView.setText(customerIden.getCustName());

				// The birthday is shown through FormatUtils.formatDateWithPattern rather than as
				// received.
				fragment.birthdayView.setText(FormatUtils.formatDateWithPattern(customerIden.getBirthday(), "yyyy年MM月dd日"));
				fragment.personNoView.setText(customerIden.getPersonNo());
				fragment.idenTypeView.setText(customerIden.getIdenType());
				fragment.cardIdView.setText(customerIden.getIdenNo());
				fragment.bankIdView.setText(customerIden.getSociCardNo());
				// The content layout is made visible only after every field has been set.
				fragment.contentLayout.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	}
