package com.draneza.socialsecurity.activity.shanxi;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.adapter.ShanXiSociPaymDetailAdapter;
import com.draneza.socialsecurity.http.rsponse.bean.SociPaymDetailRep;

@SuppressLint("HandlerLeak")
class PaymentListHandler extends Handler {
	final SociPaymDetailFragment activity;

	PaymentListHandler(SociPaymDetailFragment fragment) {
		activity = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SociPaymDetailFragment.MSG_LOAD:
			SociPaymDetailRep newdata = (SociPaymDetailRep) msg.obj;
			// A null or empty first page shows the no-record text and hides the content, leaving
			// the adapter and footer as they were; an empty later page only removes the footer.
			if (newdata.getList() == null || newdata.getList().size() == 0) {
				if (activity.page > 2) {
					activity.listView.removeFooterView(activity.footerView);
					break;
				}
				activity.noRecordText.setVisibility(View.VISIBLE);
				activity.contentLayout.setVisibility(View.GONE);
			} else {
				// A type picked after an empty one shows its rows again.
				activity.noRecordText.setVisibility(View.GONE);
				activity.contentLayout.setVisibility(View.VISIBLE);
				// The footer is added at most once and removed only if present, so repeated pages
				// never stack footers.
				if (FormatUtils.toSafeString(newdata.getHasNextPage()).endsWith("true")) {
					// 有更多数据
					if (activity.listView.getFooterViewsCount() == 0) {
						activity.listView.addFooterView(activity.footerView);
                     }
				} else {
					// 不需要查看更多
					if (activity.listView.getFooterViewsCount() != 0) {
						activity.listView.removeFooterView(activity.footerView);
					}
				}
				//显示数据到列表中
				if (activity.paymAdapter == null) {
					activity.paymAdapter = new ShanXiSociPaymDetailAdapter(activity.activity,newdata.getList() );
					activity.listView.setAdapter(activity.paymAdapter);
				} else {
					activity.paymAdapter.addDetails(newdata.getList());
					activity.paymAdapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}

}
