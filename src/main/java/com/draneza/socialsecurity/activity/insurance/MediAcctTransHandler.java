/*
 * Applies one page of transaction records posted by MediAcctTransFragment as a what 0 message,
 * using arg1 as the page number. A non-empty page updates the footer, replaces or extends
 * transList and makes the list visible. An empty first page shows the no-data state, and an empty
 * later page only removes the footer.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctTransRep;

class MediAcctTransHandler extends Handler {

    final MediAcctTransFragment fragment;

    MediAcctTransHandler(MediAcctTransFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

			switch (msg.what) {
				case 0:
					MediAcctTransRep result = (MediAcctTransRep) msg.obj;
					if (result.getList() != null && result.getList().size() != 0) {

						String hasNextPage = FormatUtils.toSafeString(result.getHasNextPage());

						// The footer stays only while hasNextPage ends with "true"; the
						// footer-count checks keep it from being added or removed twice.
						if (hasNextPage.endsWith("true")) {
							if (fragment.transListView.getFooterViewsCount() == 0) {
								fragment.transListView.addFooterView(fragment.footerView);
							}
						} else {
							if (fragment.transListView.getFooterViewsCount() != 0) {
								fragment.transListView.removeFooterView(fragment.footerView);
							}
						}

						if (msg.arg1 == 1)
							fragment.transList.clear();
						fragment.adapter.addItems(result.getList());
						fragment.adapter.notifyDataSetChanged();
						// Shown again, and the fail panel hidden, in case showLoadError hid it after
						// an earlier failed first page.
						fragment.transListView.setVisibility(View.VISIBLE);
						fragment.loadFailLayout.setVisibility(View.GONE);

					} else if (msg.arg1 == 1) {
						// An empty or missing list on page 1 hides the list and shows the
						// no-data text inside the failure layout.
						fragment.transListView.setVisibility(View.GONE);
						fragment.loadFailLayout.setVisibility(View.VISIBLE);
						fragment.contentLayout.setVisibility(View.GONE);
						fragment.noDataView.setVisibility(View.VISIBLE);
					} else {
						// An empty later page means there is nothing more to load, so the existing
						// rows stay and only the footer goes.
						if (fragment.transListView.getFooterViewsCount() != 0) {
							fragment.transListView.removeFooterView(fragment.footerView);
						}
					}
					break;
				default:
					break;
			}
    }
}
