/*
 * Closes the dialog about a range longer than three months so the user can choose new dates on the
 * query screen.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;

/** 起始与结束日期间隔大于三个月时点击确定的回调 */
class RangeLimitErrorListener implements DialogInterface.OnClickListener {
    final QueryClickListener queryListener;

    RangeLimitErrorListener(QueryClickListener queryListener) {
        this.queryListener = queryListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is only dismissed, so the user must change the dates and tap the query button
        // again.
        dialog.cancel();
    }
}
