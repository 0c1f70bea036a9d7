/*
 * Applies each parsed expense-detail page to the list on the handler's Looper thread. An empty
 * page either ends paging or shows the no-data state. Otherwise the footer is shown or removed
 * according to the next-page flag, and the rows either seed a new adapter or are appended to the
 * existing one.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.adapter.MediAcctExpeDetailAdapter;
import com.draneza.socialsecurity.http.rsponse.bean.MediAcctExpeDetailRep;

class MediAcctExpeDetailHandler extends Handler {
	final MediAcctExpeDetailFragment fragment;
	
	MediAcctExpeDetailHandler(MediAcctExpeDetailFragment fragment){
		this.fragment=fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {

		case MediAcctExpeDetailFragment.MSG_LOAD:

			MediAcctExpeDetailRep data = (MediAcctExpeDetailRep) msg.obj;
			// A missing or empty list shows the no-data text only when no rows are shown yet; on a
			// later page it only removes the footer.
			if (data.getList() == null || data.getList().size() == 0) {
				if (fragment.expenseAdapter != null) {
					fragment.expenseList.removeFooterView(fragment.footerView);
					return;
				}
				// The fail layout serves as the container for the no-data text, with the content
				// and main layouts hidden.
				fragment.contentLayout.setVisibility(View.GONE);
				fragment.loadFailLayout.setVisibility(View.VISIBLE);
				fragment.mainLayout.setVisibility(View.GONE);
				fragment.noDataText.setVisibility(View.VISIBLE);
				return;
			}

			// Only a flag whose text ends with "true" keeps the footer, and the count check keeps
			// it from being added twice across pages.
			if (FormatUtils.toSafeString(data.getHasNextPage()).endsWith(
					"true")) {
				if (fragment.expenseList.getFooterViewsCount() == 0) {
					fragment.expenseList.addFooterView(fragment.footerView);
				}
			} else {
				if (fragment.expenseList.getFooterViewsCount() != 0) {
					fragment.expenseList.removeFooterView(fragment.footerView);
				}
			}

			// On the first page the footer is settled before setAdapter; before Android 4.4,
			// ListView rejects addFooterView once an adapter is set.
			if (fragment.expenseAdapter == null) {
				fragment.expenseAdapter = new MediAcctExpeDetailAdapter(fragment.activity,
						data.getList());
				fragment.expenseList.setAdapter(fragment.expenseAdapter);
			} else {
				fragment.expenseAdapter.addItems(data.getList());
				fragment.expenseAdapter.notifyDataSetChanged();
			}
			break;
		}
	}
}
