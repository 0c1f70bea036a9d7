/*
 * Positive-button handler for the no-card prompt: it opens BindCardActivity with request code 0,
 * and ZJFundSelect.onActivityResult answers that code by reloading user info.
 */
package com.draneza.socialandfund.fund.zj;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class BindCardListener implements android.content.DialogInterface.OnClickListener {
    final ZJFundSelect activity;

    BindCardListener(ZJFundSelect activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(activity, BindCardActivity.class);
        activity.startActivityForResult(intent, 0);
    }
}
