/*
 * Writes a date string from a MODE_DATE message into the start field or the end field of
 * PaymentQueryFragment.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.os.Handler;
import android.os.Message;

/** 选择起止日期后，执行相关操作 */
class QueryDateHandler extends Handler {
    final PaymentQueryFragment fragment;

    QueryDateHandler(PaymentQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PaymentQueryFragment.MODE_DATE:
                String date = (String)msg.obj;
                // A pickTarget of 0 fills the start field, and any other value fills the end
                // field.
                if (fragment.pickTarget == 0) {
                    fragment.beginDateText.setText(date);
                } else {
                    fragment.endDateText.setText(date);
                }
                break;
        }
    }
}
