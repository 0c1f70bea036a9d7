/*
 * Dialog button handler whose onClick only cancels the dialog it belongs to; the GDFundSelect
 * reference it keeps plays no part in the click.
 */
package com.draneza.socialandfund.fund.guangdong;

import android.content.DialogInterface;

class NoCardCancelListener implements DialogInterface.OnClickListener {

    final GDFundSelect fundSelect;

    NoCardCancelListener(GDFundSelect fundSelect) {
        this.fundSelect = fundSelect;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
