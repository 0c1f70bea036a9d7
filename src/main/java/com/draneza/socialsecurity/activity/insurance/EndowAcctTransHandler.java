/*
 * Applies one parsed page of pension account transactions to the fragment's list through its
 * handler. The page number arrives in msg.arg1, so page 1 replaces the rows while later pages
 * append to them. An empty page shows the no-data state, and the server's next-page flag decides
 * whether the load-more footer stays attached.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.EndowAcctTrans;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.EndowAcctTransRep;

import java.util.List;

class EndowAcctTransHandler extends Handler {

    final EndowAcctTransFragment fragment;

    EndowAcctTransHandler(EndowAcctTransFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case EndowAcctTransFragment.CODE_OK:
            	EndowAcctTransRep transRep = (EndowAcctTransRep) msg.obj;
            	List<EndowAcctTrans> tempList =  transRep.getList();
				// An empty or missing page hides the list and shows the no-data text, whatever
				// page number it carries.
				if (tempList == null || tempList.size() == 0) {//tempList为空
					fragment.transListView.setVisibility(View.GONE);
					fragment.loadFailLayout.setVisibility(View.VISIBLE);
                	fragment.dataLayout.setVisibility(View.GONE);
                	fragment.noDataText.setVisibility(View.VISIBLE);
				} else {
						String hasNextPage = FormatUtils.toSafeString(transRep.getHasNextPage());
						// The footer-count checks keep exactly one footer: it is never added twice
						// and never removed when it isn't there.
						if(hasNextPage.endsWith("true")){
							if(fragment.transListView.getFooterViewsCount() == 0) {
								fragment.transListView.addFooterView(fragment.footerView);
							}
						}else{
							if(fragment.transListView.getFooterViewsCount() != 0) {
								fragment.transListView.removeFooterView(fragment.footerView);
							}
						}
						
						// Only page 1 clears, so a reload or refresh wipes the old rows while load
						// more keeps them.
						if(msg.arg1 == 1){
							fragment.transList.clear();
						}
				    	
				    	// Rows are added through the adapter, which was built over
				    	// fragment.transList.
				    	fragment.adapter.addTransactions(transRep.getList());
				    	fragment.adapter.notifyDataSetChanged();
		            	fragment.transListView.setVisibility(View.VISIBLE);
		            	fragment.loadFailLayout.setVisibility(View.GONE); // after a failed first page
					}
				break;
        }
    }
}
