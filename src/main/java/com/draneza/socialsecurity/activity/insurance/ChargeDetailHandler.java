/*
 * Applies messages from MediAcctChargeFragment: code 0 carries a picked date string for the begin
 * or end field, and code 1 carries a page of charge details. For a page, the footer is added when
 * hasNextPage ends with "true" and removed otherwise; arg1 of 1 clears the fragment's charges
 * list, and the new items are then appended to the adapter. An empty or null list only shows a
 * toast and changes nothing.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctChargeRep;

class ChargeDetailHandler extends Handler {

	final MediAcctChargeFragment fragment;

	ChargeDetailHandler(MediAcctChargeFragment fragment) {
		this.fragment = fragment;
	}
	
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			String date = (String) message.obj;
			// 日期选择
			if (this.fragment.retryCount == 0) {
				this.fragment.beginDateText.setText(date);
			} else {
				this.fragment.endDateText.setText(date);
			}
			break;
		case 1:
			MediAcctChargeRep chargeRep = (MediAcctChargeRep) message.obj;
			// 显示缴纳明细信息，若列表为空则提示“暂无明细信息”
			if (chargeRep.getList() == null
					|| chargeRep.getList().size() == 0) {
				Toast.makeText(this.fragment.activity, "暂无明细信息",
						Toast.LENGTH_SHORT).show();
			} else {
				if (FormatUtils.toSafeString(chargeRep.getHasNextPage())
						.endsWith("true")) {
					if (this.fragment.listView.getFooterViewsCount() == 0) {
						// 加载下一页
						this.fragment.listView
								.addFooterView(this.fragment.footerView);
					}
				} else {
					if (this.fragment.listView.getFooterViewsCount() != 0) {
						this.fragment.listView
								.removeFooterView(this.fragment.footerView);
					}
				}
				if (message.arg1 == 1) {
					// 查询第一页时，先清空集合
					this.fragment.charges.clear();
				}
				this.fragment.chargeAdapter.addItems(chargeRep.getList());
				this.fragment.chargeAdapter.notifyDataSetChanged();
			}
			break;
		}
	}

}
