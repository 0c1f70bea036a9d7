/*
 * Fills CustomerInfoFragment's information views from the CustomerInfo carried in a CODE_OK
 * message, then shows contentLayout. The birthday and the work start date are both formatted with
 * a year-month-day pattern. Messages with any other code fall through the switch and change
 * nothing.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.socialsecurity.http.rsponse.bean.CustomerInfo;
import com.draneza.saf.utils.FormatUtils;

class CustomerInfoHandler extends Handler {

    final CustomerInfoFragment fragment;

    CustomerInfoHandler(CustomerInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CustomerInfoFragment.CODE_OK:
                CustomerInfo customerInfo = (CustomerInfo) msg.obj;
                // As on the identity screen, a gender code ending in "0" shows 男 (male); every
                // other value, including an empty one, shows 女 (female).
                if (customerInfo.getGender().endsWith("0")) {
                    fragment.genderText.setText("男");
                } else {
                    fragment.genderText.setText("女");
                }
                fragment.custNameText.setText(customerInfo.getCustName());
                fragment.birthdayText.setText(FormatUtils.formatDateWithPattern(customerInfo.getBirthday(), "yyyy年MM月dd日"));
                fragment.personNoText.setText(customerInfo.getPersonNo());
                fragment.nationText.setText(customerInfo.getNation());
                fragment.idenNoText.setText(customerInfo.getIdenNo());
                // The work start date goes through the same FormatUtils pattern as the birthday,
                // so both dates read alike.
                fragment.beginWorkDateText.setText(FormatUtils.formatDateWithPattern(customerInfo.getBeginWorkDate(), "yyyy年MM月dd日"));
                fragment.personStatusText.setText(customerInfo.getPersonStatus());
                fragment.compCodeText.setText(customerInfo.getCompCode());
                fragment.compNameText.setText(customerInfo.getCompName());
                fragment.contentLayout.setVisibility(View.VISIBLE);
                break;

        }
    }
}
