/*
 * Shows the user's card list. After the view is built, it posts a user-info query (txn
 * 1COM000002). The reply comes back through FormsActivity.callback, BaseFragment.onResult and then
 * callback here. A successful reply is parsed into UserInfo and passed through CardListHandler,
 * which fills the list and creates the adapter. Later replies for other URLs are forwarded to that
 * adapter once it exists.
 */
package com.draneza.socialsecurity.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.adapter.CardListAdapter;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.utils.HeadConverter;

/**
 * 银行卡列表界面
 * Nothing in the app opens this screen: no tile, row or route leads here.
 */
public class CardListFragment extends BaseFragment {
	
	public BaseFragment contentFragment;

	@ViewInject(id = R.id.lv_card_list)
	protected ListView cardList;
	
	@ViewInject(id = R.id.tv_gdsi_detail_norecord)
	protected TextView noRecordView;
	
	/* 用以显示卡列表 */
	private Handler handler = new CardListHandler(this);
	
	/* 消息类型 */
	public static final int MSG_SHOW_CARDS = 0;

	CardListAdapter adapter;
	@Override
	public void initData() {
		activity.app.setPageStatus(0);
	}

	@Override
	public void initListener() {
		
	}
	
	@Override
	public void callback(Integer reqCode, String url, String result) {
		super.callback(reqCode, url, result);
		Message msg = Message.obtain();
		msg.what = MSG_SHOW_CARDS;
		
		try {
			// Only request code 0 with a non-empty body is parsed; every other reply is ignored
			// here, and parse errors are only printed.
			if (reqCode == 0 && result != null && !"".equals(result)) {
				
				Response response  = JsonUtils.fromJson(result, Response.class);
							
				if (url.contains("/commUserAppInfoQuery.do")) {
					// Only head stat "00" sends a message; any other stat leaves the screen as it
					// was laid out.
					if("00".equals(response.getHead().getStat())){
						UserInfo info = JsonUtils.fromJson(response.getBody(), UserInfo.class);
						msg.obj = info;
						handler.sendMessage(msg);
					}
				} else if (adapter != null) {
					// The card list's own queries (social security functions) answer to the adapter.
					adapter.callback(reqCode, url, result);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}
	
	private Head head;
	
	/**
	 * The head carries the navigator's user id and access token, is flattened to name/value pairs
	 * and posted with a loading dialog.
	 */
	public void queryUserInfo() {
		
		head = new Head(activity);
		head.setTxnId("1COM000002");
		head.setUserId(activity.navigator.getUserId());
		head.setAccessToken(activity.navigator.getAccessToken());
		
		activity.sendPostRequest(HeadConverter.toNameValuePairs(head), activity, "/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);
	}
	
	@Override
	public void onClick(View v){
		super.onClick(v);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.select_city_fragment, container, false);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Queried after super.onViewCreated, so views are injected and this fragment is the
		// registered callback before any reply arrives.
		queryUserInfo();

	}
}
