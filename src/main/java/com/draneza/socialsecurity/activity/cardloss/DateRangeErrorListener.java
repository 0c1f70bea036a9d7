/*
 * Closes the invalid-range dialog so the user can pick the dates again, leaving the query screen
 * in place.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;

/** 起止日期未按照规则设定时对错误信息的回调 */
class DateRangeErrorListener implements DialogInterface.OnClickListener {
    final QueryClickListener queryListener;

    DateRangeErrorListener(QueryClickListener queryListener) {
        this.queryListener = queryListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cancelling only dismisses the dialog, and no query is sent.
        dialog.cancel();
    }
}
