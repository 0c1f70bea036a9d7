/*
 * Turns the UserInfo message from CardListFragment into screen state. A null or empty card list
 * shows the no-record view. Otherwise it shows the list, adds a header and installs a new
 * CardListAdapter.
 */
package com.draneza.socialsecurity.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.adapter.CardListAdapter;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;

class CardListHandler extends Handler {
	
	final CardListFragment fragment;  

	CardListHandler(CardListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case CardListFragment.MSG_SHOW_CARDS:
			UserInfo info = (UserInfo) msg.obj;
			// A list that is null or has size 0 both show the no-record view; break skips building
			// the adapter.
			if (info.getList() == null || info.getList().size() == 0) {
				fragment.noRecordView.setVisibility(View.VISIBLE);
				fragment.cardList.setVisibility(View.GONE);
				break;
			}
			fragment.noRecordView.setVisibility(View.GONE);
			fragment.cardList.setVisibility(View.VISIBLE);
			//增加header
			View header = View.inflate(fragment.activity, R.layout.shanxi_mediacctexpedetail_head, null);
			View.inflate(fragment.activity, R.layout.shanxi_mediacctexpedetail_foot, null);
			// The header is added before setAdapter; older ListView versions throw
			// IllegalStateException if a header is added afterwards.
			fragment.cardList.addHeaderView(header);
			fragment.adapter = new CardListAdapter(fragment.activity, info, fragment.activity);
			fragment.cardList.setAdapter(fragment.adapter);
			break;
		default:
			break;
		}
	}
}
