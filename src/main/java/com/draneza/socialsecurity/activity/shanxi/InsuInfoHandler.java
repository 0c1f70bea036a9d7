/*
 * Main-thread handler for ShanXiInsuInfoFragment. A message carrying a parsed InsuInfoRep fills in
 * the name and card number, binds the coverage list to a new ShanXiInsuInfoAdapter and reveals the
 * content area; it ignores other message codes.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.socialsecurity.adapter.ShanXiInsuInfoAdapter;
import com.draneza.socialsecurity.http.rsponse.bean.InsuInfoRep;

/**
 * 社保基本信息查询Handler
 */
class InsuInfoHandler extends Handler {

	final ShanXiInsuInfoFragment fragment;

	InsuInfoHandler(ShanXiInsuInfoFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case ShanXiInsuInfoFragment.STATE_IDLE:
			// The cast relies on the fragment's callback, which sends this code only with an
			// InsuInfoRep in obj.
			InsuInfoRep rsp = (InsuInfoRep) msg.obj;
			fragment.nameText.setText(rsp.getCustName());
			fragment.cardNoText.setText(rsp.getSociCardNo());
			ShanXiInsuInfoAdapter adapter = new ShanXiInsuInfoAdapter(fragment.activity,
					rsp.getList());
			fragment.insuInfoList.setAdapter(adapter);
			fragment.contentContainer.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}
}
