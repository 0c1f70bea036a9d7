/*
 * Receives a parsed pension account summary through the fragment's handler and writes it into the
 * fragment's text views, then reveals the content layout. It reads the views straight from the
 * fragment's package-private fields, so it has to run after those views are bound.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.EndowAcctInfo;

class EndowAcctInfoHandler extends Handler {

    final EndowAcctInfoFragment fragment;

    EndowAcctInfoHandler(EndowAcctInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only CODE_OK is handled, and for it msg.obj has to be an EndowAcctInfo; other what
        // values are ignored.
        switch (msg.what) {
            case EndowAcctInfoFragment.CODE_OK:
            	EndowAcctInfo endowAcctInfo = (EndowAcctInfo) msg.obj;
            	fragment.lastMonthTypeText.setText(endowAcctInfo.getLastMonthType());
            	// Dates go through formatDateWithPattern and both amounts through formatCurrency; the
            	// two ages are shown as received.
            	fragment.insuDateText.setText(FormatUtils.formatDateWithPattern(endowAcctInfo.getInsuDate(), "yyyy年MM月dd日"));
            	fragment.deemPaymAgeText.setText(endowAcctInfo.getDeemPaymAge());
            	fragment.verifyPaymAgeText.setText(endowAcctInfo.getVerifyPaymAge());
            	fragment.totalAmountText.setText(FormatUtils.formatCurrency(endowAcctInfo.getTotalAmount()));
            	fragment.persAmountText.setText(FormatUtils.formatCurrency(endowAcctInfo.getPersAmount()));
            	
            // Revealed only after every field is set, so a half-filled form is never visible.
            fragment.contentLayout.setVisibility(View.VISIBLE);
                break;

        }
    }
}
