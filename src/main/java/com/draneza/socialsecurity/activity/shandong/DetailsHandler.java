/*
 * Applies each parsed page of transaction details to the ShandongInsuDetails screen. A message
 * with what 0 carries a ShandongDetailsRep. A non-empty page is appended to the list, and the
 * load-more footer stays only while hasNextPage ends in Y. An empty page after earlier rows only
 * drops the footer, while an empty first page switches the screen to the no-data layout.
 */
package com.draneza.socialsecurity.activity.shandong;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.activity.shandong.details.DetailsAdapter;
import com.draneza.socialsecurity.activity.shandong.bean.ShandongDetailsRep;

class DetailsHandler extends Handler{

	final ShandongInsuDetails details;
	
	DetailsHandler(ShandongInsuDetails details){
		super();
		this.details = details;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			// 添加更多
			ShandongDetailsRep rep = (ShandongDetailsRep) msg.obj;
			
			// A null or empty list switches to the no-data layout unless earlier pages were shown.
			if (rep.getList() != null && rep.getList().size() != 0) {

				String end = FormatUtils.toSafeString(rep.getHasNextPage());
				// Any flag ending in Y keeps the footer. Any other value, including an empty one,
				// removes it.
				if(end.endsWith("Y")){
					// Checking the footer count keeps the same footer from being added twice or
					// removed when it is absent.
					if(this.details.detailsList.getFooterViewsCount() == 0){
						this.details.detailsList.addFooterView(this.details.footerView);
					}
				} else {
					if(this.details.detailsList.getFooterViewsCount() != 0){
						this.details.detailsList.removeFooterView(this.details.footerView);
					}
				}

				// The adapter also records whether any page has been shown. It is built from the
				// first non-empty page, and later pages are appended to it with a refresh.
				if (this.details.adapter == null) {
					this.details.adapter = new DetailsAdapter(this.details, rep.getList());
					this.details.detailsList.setAdapter(this.details.adapter);
				} else {
					this.details.adapter.addDetails(rep.getList());
					this.details.adapter.notifyDataSetChanged();
				}

				this.details.contentLayout.setVisibility(View.VISIBLE);
				this.details.failLayout.setVisibility(View.GONE); // after a failed first page
			} else if (this.details.adapter != null) {
				if(this.details.detailsList.getFooterViewsCount() != 0){
					this.details.detailsList.removeFooterView(this.details.footerView);
				}
			} else {
				this.details.contentLayout.setVisibility(View.GONE);
				this.details.failLayout.setVisibility(View.VISIBLE);
				this.details.contentWrapper.setVisibility(View.GONE);
				this.details.noDataView.setVisibility(View.VISIBLE);
			}

			break;
		default:
			break;
		}
	}
}
