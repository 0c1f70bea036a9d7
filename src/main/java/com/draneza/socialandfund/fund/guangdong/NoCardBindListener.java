/*
 * Dialog button handler that opens BindCardActivity from the GDFundSelect activity, used as the
 * Context, and waits for its result with request code 0.
 */
package com.draneza.socialandfund.fund.guangdong;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class NoCardBindListener implements DialogInterface.OnClickListener {

    final GDFundSelect fundSelect;

    NoCardBindListener(GDFundSelect fundSelect) {
        this.fundSelect = fundSelect;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fundSelect,BindCardActivity.class);
        fundSelect.startActivityForResult(intent, 0);
    }
}
