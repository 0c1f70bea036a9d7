/*
 * Turns the adapter's successful social-function reply into a screen change on the handler's
 * thread. A non-empty social card number from the navigator opens the activation fragment with the
 * adapter's args; otherwise the social-service query fragment opens.
 */
package com.draneza.socialsecurity.adapter;

import android.os.Handler;
import android.os.Message;

import com.draneza.socialsecurity.activity.shanxi.SociFuncActiveFragment;
import com.draneza.socialsecurity.activity.shanxi.SociFuncQueryFragment;
import com.draneza.socialsecurity.http.rsponse.bean.SociFuncQueryResp;

class QueryHandler extends Handler {
	final CardListAdapter adapter;

	QueryHandler(CardListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages with any other what value are ignored.
		switch (msg.what) {
		// 社保功能查询结果
		case CardListAdapter.MSG_SOCI_FUNC_QUERY:
			SociFuncQueryResp queryResp = (SociFuncQueryResp) msg.obj;
			// 已有社保卡号则进入养老保险查询，否则进入社保服务
			if(adapter.activity.navigator.getSociCardNo()!=null&&!"".equals(adapter.activity.navigator.getSociCardNo())){
				SociFuncActiveFragment activeFragment = new SociFuncActiveFragment();
				// args is set only by the insurance-info reply, so it may still be null here.
				activeFragment.setArguments(adapter.args);
				adapter.activity.replaceFragment(activeFragment, SociFuncActiveFragment.class.getName(), "养老保险查询");
			}else {
				adapter.activity.replaceFragment(new SociFuncQueryFragment(), SociFuncQueryFragment.class.getName(), "社保服务");
			}
			break;
		}
	}
}
