/*
 * Applies a loaded page of payment records from PaymentDetailFragment.callback to the list. It
 * adds or removes the footer according to hasNextPage, then regroups all records loaded so far by
 * end date and refreshes the adapter.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.os.Handler;
import android.os.Message;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.adapter.SociPaymAdapter;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.SociPaymRep;

/** 执行明细查询网络请求后交由该Handler处理返回数据 */
class PaymentDetailHandler extends Handler {
    final PaymentDetailFragment fragment;

    PaymentDetailHandler(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PaymentDetailFragment.MSG_LOAD_DATA:
                SociPaymRep sociPaymRep = (SociPaymRep)msg.obj;
                // hasNextPage is turned into a string and tested with endsWith("true"). The
                // footer-count checks keep the footer from being added twice or removed when it is
                // absent.
                if (FormatUtils.toSafeString(sociPaymRep.getHasNextPage()).endsWith("true")) {
                    if (fragment.chargeList.getFooterViewsCount() == 0) {
                        fragment.chargeList.addFooterView(fragment.footerView);
                    }
                } else {
                    if (fragment.chargeList.getFooterViewsCount() != 0) {
                        fragment.chargeList.removeFooterView(fragment.footerView);
                    }
                }
                // The new page is appended to the records already loaded and then everything is
                // grouped again, so each group can hold records from several pages.
                fragment.allPayms.addAll(sociPaymRep.getList());
                fragment.groupedPayms = fragment.groupByEndDate(fragment.allPayms);
                // The first page creates the adapter and attaches it to the list. Later pages pass
                // the new groups to that adapter and notify it of the change.
                if (fragment.adapter == null) {
                    fragment.adapter = new SociPaymAdapter(fragment.activity, fragment.groupedPayms);
                    fragment.chargeList.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.setGroups(fragment.groupedPayms);
                    fragment.adapter.notifyDataSetChanged();
                }
                break;
        }

    }
}
