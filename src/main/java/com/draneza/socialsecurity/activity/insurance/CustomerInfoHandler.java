package com.draneza.socialsecurity.activity.insurance;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.socialsecurity.http.rsponse.bean.CustomerInfo;
import com.draneza.saf.utils.FormatUtils;

/**
 * Fills the customer info view from the CustomerInfo that CustomerInfoFragment.callback posts.
 */
class CustomerInfoHandler extends Handler {

    final CustomerInfoFragment outerInstance;

    CustomerInfoHandler(CustomerInfoFragment outerObject) {
        outerInstance = outerObject;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case CustomerInfoFragment.CODE_OK:
                CustomerInfo customerInfo = (CustomerInfo) msg.obj;
                // A gender code ending in "0" shows male; any other value, including an empty one,
                // shows female. A null gender throws here.
                if (customerInfo.getGender().endsWith("0")) {
                    outerInstance.genderText.setText("男");
                } else {
                    outerInstance.genderText.setText("女");
                }
                outerInstance.custNameText.setText(customerInfo.getCustName());
                outerInstance.birthdayText.setText(FormatUtils.formatDateWithPattern(customerInfo.getBirthday(), "yyyy年MM月dd日"));
                outerInstance.personNoText.setText(customerInfo.getPersonNo());
                outerInstance.nationText.setText(customerInfo.getNation());
                outerInstance.idenNoText.setText(customerInfo.getIdenNo());
                outerInstance.beginWorkDateText.setText(FormatUtils.formatDateWithPattern(customerInfo.getBeginWorkDate(), "yyyy年MM月dd日"));
                outerInstance.personStatusText.setText(customerInfo.getPersonStatus());
                outerInstance.compCodeText.setText(customerInfo.getCompCode());
                outerInstance.compNameText.setText(customerInfo.getCompName());
                // Shown only after every field is set, so no half-filled view appears.
                outerInstance.contentLayout.setVisibility(View.VISIBLE);
                break;

        }
    }
}
