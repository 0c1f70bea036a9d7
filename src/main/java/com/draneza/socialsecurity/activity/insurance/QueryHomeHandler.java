/*
 * Takes the year-month value picked in the date dialog and writes it into QueryHomeFragment's
 * begin or end text, depending on pickerTarget. Only messages with what 0 are handled, and their
 * obj must be a String.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.os.Handler;
import android.os.Message;

class QueryHomeHandler extends Handler {
    final QueryHomeFragment fragment;

    QueryHomeHandler(QueryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case 0:
            String text = (String) message.obj;
            if (fragment.pickerTarget == 0)
                fragment.beginDateText.setText(text);
            else
                fragment.endDateText.setText(text);
            break;
        }
    }
}
