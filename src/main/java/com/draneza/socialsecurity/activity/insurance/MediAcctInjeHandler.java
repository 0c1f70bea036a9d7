/*
 * Applies the messages posted to MediAcctInjeFragment's handler. what 0 carries a picked date
 * string for the view named by pickedDateIndex. what 1 carries one page of injection records, with
 * that page's number in arg1.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctInjeRep;

class MediAcctInjeHandler extends Handler {

    final MediAcctInjeFragment fragment;

    MediAcctInjeHandler(MediAcctInjeFragment fragment){
        this.fragment = fragment;
    }

    @Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 0:
					String dateStr = (String) msg.obj;
					if (fragment.pickedDateIndex == 0) {
						fragment.beginDateView.setText(dateStr);
					} else {
						fragment.endDateView.setText(dateStr);
					}
				break;
			case 1:
				MediAcctInjeRep result = (MediAcctInjeRep) msg.obj;
				if (result.getList() != null && result.getList().size() != 0) {

					String hasNextPage = FormatUtils.toSafeString(result.getHasNextPage());

					// The footer is shown only while hasNextPage ends with "true"; the
					// footer-count checks stop it from being added or removed twice.
					if (hasNextPage.endsWith("true")) {
						if (fragment.detailListView.getFooterViewsCount() == 0) {
							fragment.detailListView.addFooterView(fragment.footerView);
						}
					} else {
						if (fragment.detailListView.getFooterViewsCount() != 0) {
							fragment.detailListView.removeFooterView(fragment.footerView);
						}
					}

					// Page 1 replaces the rows; any later page is added after those already shown.
					if (msg.arg1 == 1)
						fragment.injeList.clear();
					fragment.adapter.addItems(result.getList());
					fragment.adapter.notifyDataSetChanged();
					
				}
				else {
					// An empty or missing list on page 1 clears existing rows; on later pages it
					// leaves them in place. Either way a toast is shown.
					if (msg.arg1 == 1) {
						fragment.injeList.clear();
						fragment.adapter.notifyDataSetChanged();
					}
					Toast.makeText(fragment.activity, "暂无明细信息", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	}
