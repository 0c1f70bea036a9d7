/*
 * Copies a retirement query result into the views of RetireInfoFragment on the thread whose looper
 * runs it, then reveals the content wrapper.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.RetireInfo;
import com.draneza.saf.utils.FormatUtils;

/**
 * Fills the retirement-info views from a RetireInfo result. A RetireInfoFragment.MSG_QUERY_RESULT
 * message must carry a RetireInfo in obj. Other codes are ignored.
 */
class RetireInfoHandler extends Handler
{

  final RetireInfoFragment owner;

  RetireInfoHandler(RetireInfoFragment fragment)
  {
    // The no-argument Handler constructor binds to the creating thread's looper, so this handler
    // must be built on the UI thread for its view updates to be allowed.
    super();
    owner = fragment;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
      case RetireInfoFragment.MSG_QUERY_RESULT:
        RetireInfo retireInfo = (RetireInfo) msg.obj;
        owner.nameView.setText(retireInfo.getCustName());
        owner.idenTypeView.setText(retireInfo.getIdenType());
        owner.idenTypeNumberView.setText(retireInfo.getIdenNo());
        // The retirement and pension start dates use the year-and-month pattern and the monthly
        // pension goes through formatAmount; the remaining fields are shown as delivered.
        owner.retireDateView.setText(FormatUtils.formatDateWithPattern(retireInfo.getRetiDate(), "yyyy年MM月"));
        owner.retireTypeView.setText(retireInfo.getRetiType());
        owner.chargeYearView.setText(retireInfo.getAllPaymAge());
        owner.startTimeView.setText(FormatUtils.formatDateWithPattern(retireInfo.getBeginPensDate(), "yyyy年MM月"));
        owner.monthPayView.setText(FormatUtils.formatAmount(retireInfo.getCurrPensAmount()));
        // Made visible only after every field is set, so the block appears already filled.
        owner.contentLayoutWrapper.setVisibility(View.VISIBLE);
        break;

      default:
        break;
    }
  }
}
