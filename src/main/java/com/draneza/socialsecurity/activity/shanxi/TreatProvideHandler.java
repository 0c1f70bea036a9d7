/*
 * Applies one decoded page of payment records to EndowTreatProvideFragment on the Handler's
 * thread. It keeps the footer in step with hasNextPage, creates the adapter on the first non-empty
 * page and appends later pages to it. An empty first page switches to the no-record view.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.adapter.EndowTreatProvideAdapter;
import com.draneza.socialsecurity.http.rsponse.bean.EndowTreatProvideRep;

class TreatProvideHandler extends Handler {
	final EndowTreatProvideFragment fragment;

	TreatProvideHandler(EndowTreatProvideFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case EndowTreatProvideFragment.SUCCESS_CODE: {
			EndowTreatProvideRep treatProvideRep = (EndowTreatProvideRep) msg.obj;
			// An empty or missing list shows the no-record view only when no rows are shown yet;
			// otherwise it removes the footer.
			if (treatProvideRep.getList() != null && treatProvideRep.getList().size() != 0) {
				String hasNextPage = FormatUtils.toSafeString(treatProvideRep
						.getHasNextPage());
				// The footer is added only when absent and removed only when present, so the list
				// never holds it twice.
				if (hasNextPage.endsWith("true")) {
					if (fragment.treatListView.getFooterViewsCount() == 0)
						fragment.treatListView.addFooterView(fragment.footerView);
				} else {
					if (fragment.treatListView.getFooterViewsCount() != 0)
						fragment.treatListView.removeFooterView(fragment.footerView);
				}
				if (fragment.treatAdapter == null) {
					fragment.treatAdapter = new EndowTreatProvideAdapter(fragment.activity,
							treatProvideRep.getList());
					fragment.treatListView.setAdapter(fragment.treatAdapter);
				} else {
					// Later pages go into the same adapter, so rows from earlier pages stay in
					// place.
					fragment.treatAdapter.addItems(treatProvideRep.getList());
					fragment.treatAdapter.notifyDataSetChanged();
				}
			} else if (fragment.treatAdapter == null) {
				fragment.noRecordView.setVisibility(View.VISIBLE);
				fragment.listContainer.setVisibility(View.GONE);
			} else {
				fragment.treatListView.removeFooterView(fragment.footerView);
			}
			break;
		}
		default:
			break;
		}
	}

}
