package com.draneza.socialsecurity.activity.insurance;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.EndowAcctInfo;

/**
 * Fills the account info view from the EndowAcctInfo that EndowAcctInfoFragment.callback posts.
 */
class EndowAcctInfoHandler extends Handler {

    final EndowAcctInfoFragment outerInstance;

    EndowAcctInfoHandler(EndowAcctInfoFragment outerObject) {
        outerInstance = outerObject;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case EndowAcctInfoFragment.CODE_OK:
            	EndowAcctInfo endowAcctInfo = (EndowAcctInfo) msg.obj;
            	outerInstance.lastMonthTypeText.setText(endowAcctInfo.getLastMonthType());
            	// Dates go through formatDateWithPattern and both amounts through formatCurrency; the
            	// two ages are shown as received.
            	outerInstance.insuDateText.setText(FormatUtils.formatDateWithPattern(endowAcctInfo.getInsuDate(), "yyyy年MM月dd日"));
            	outerInstance.deemPaymAgeText.setText(endowAcctInfo.getDeemPaymAge());
            	outerInstance.verifyPaymAgeText.setText(endowAcctInfo.getVerifyPaymAge());
            	outerInstance.totalAmountText.setText(FormatUtils.formatCurrency(endowAcctInfo.getTotalAmount()));;
            	outerInstance.persAmountText.setText(FormatUtils.formatCurrency(endowAcctInfo.getPersAmount()));
            	
            // Shown only after every field is set.
            outerInstance.contentLayout.setVisibility(View.VISIBLE);
                break;

        }
    }
}
