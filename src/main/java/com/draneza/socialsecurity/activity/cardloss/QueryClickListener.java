/*
 * Checks the chosen month range when the query button is tapped, then either shows an error dialog
 * or opens PaymentDetailFragment with the two month strings.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import com.draneza.socialsecurity.activity.BaseFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/** 点击"查询"按钮触发的事件 */
class QueryClickListener implements View.OnClickListener {
    final PaymentQueryFragment fragment;

    QueryClickListener(PaymentQueryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String beginDate = fragment.beginDateText.getText().toString();
        String endDate = fragment.endDateText.getText().toString();
        try {
            // The fields show only "yyyy-MM", so "-01" is added to parse each month as its first
            // day.
            Date begin = sdf.parse(beginDate + "-01");
            Date end = sdf.parse(endDate + "-01");
            Calendar beginCal = Calendar.getInstance();
            beginCal.setTime(begin);
            beginCal.add(Calendar.MONTH, 3);
            // Equal months fail this test because end is not after begin. With a start month M, an
            // end month of M+3 passes and M+4 fails the next test.
            if (!end.after(begin)) {
                new AlertDialog.Builder(fragment.activity)
                        .setMessage("起始日期必须早于结束日期")
                        .setNegativeButton("确定",
                                new DateRangeErrorListener(this)).show();
            } else if (end.after(beginCal.getTime())) {
                new AlertDialog.Builder(fragment.activity)
                        .setMessage("查询的日期间隔不能超过三个月")
                        .setNegativeButton("确定",
                                new RangeLimitErrorListener(this)).show();
            } else {
                // The text of the fields is passed, not the parsed dates, under the keys that
                // PaymentDetailFragment.initData reads.
                BaseFragment fragby = new PaymentDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putString("startDate",
                        fragment.beginDateText.getText().toString());
                bundle.putString("endDate", fragment.endDateText.getText()
                        .toString());
                fragby.setArguments(bundle);
                fragment.activity.replaceFragment(fragby,
                        PaymentDetailFragment.class.getName(), "缴费明细");
            }
        } catch (ParseException e) {
            // A field that cannot be parsed only prints the stack trace, and no dialog or
            // navigation follows.
            e.printStackTrace();
        }
    }
}
