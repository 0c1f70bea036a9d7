/*
 * Applies messages from MediAcctConsFragment to its views. WHAT_TEXT sets the query year text from
 * a String in msg.obj; WHAT_LIST merges one MediAcctConsRep page into the list, with arg1 giving
 * its page number so that page 1 replaces the rows and later pages append.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.activity.insurance.MediAcctConsFragment;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctConsRep;

class MediAcctConsHandler extends Handler {
	
	private final MediAcctConsFragment fragment;
	
	MediAcctConsHandler(MediAcctConsFragment fragment) {
    	this.fragment = fragment;
    }
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MediAcctConsFragment.WHAT_TEXT:
			String startDate = (String) msg.obj;
			fragment.queryDateView.setText(startDate);
			break;
		case MediAcctConsFragment.WHAT_LIST:
			MediAcctConsRep consRep = (MediAcctConsRep) msg.obj;
			// A null or empty page shows a toast; on the first page the list and the footer are
			// also cleared, otherwise they stay as they are.
			if (consRep.getList() == null || consRep.getList().size() == 0) {
				if (msg.arg1 == 1) {
					fragment.consumeList.clear();
					// The footer count guards keep the footer from being added twice or removed
					// when absent.
					if (fragment.detailListView.getFooterViewsCount() != 0) {
						fragment.detailListView.removeFooterView(fragment.footerView);
					}
					fragment.adapter.notifyDataSetChanged();
				}
				Toast.makeText(fragment.activity, "暂无明细信息", Toast.LENGTH_SHORT).show();
				break;
			}
			// The footer stays only while hasNextPage, made a safe string, ends in "true";
			// otherwise it is removed and no load-more row shows.
			if (FormatUtils.toSafeString(consRep.getHasNextPage()).endsWith("true")) {
				if (fragment.detailListView.getFooterViewsCount() == 0) {
					fragment.detailListView.addFooterView(fragment.footerView);
				}
			} else {
				if (fragment.detailListView.getFooterViewsCount() != 0) {
					fragment.detailListView.removeFooterView(fragment.footerView);
				}
			}
			// Example: arg1 1 with 10 rows leaves exactly those 10 rows; arg1 2 appends its rows
			// after the page 1 rows.
			if (msg.arg1 == 1) {
				fragment.consumeList.clear();
			}
			fragment.adapter.addItems(consRep.getList());
			fragment.adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
}
