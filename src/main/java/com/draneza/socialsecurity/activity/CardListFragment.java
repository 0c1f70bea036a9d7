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
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.adapter.CardListAdapter;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;

/**
 * 银行卡列表界面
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
			if (reqCode == 0 && result != null && !"".equals(result)) {
				
				Response response  = JsonUtils.fromJson(result, Response.class);
							
				if (url.contains("/commUserAppInfoQuery.do")) {
					if("00".equals(response.getHead().getStat())){
						UserInfo info = JsonUtils.fromJson(response.getBody(), UserInfo.class);
						msg.obj = info;
						handler.sendMessage(msg);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}
	
	private Head head;
	
	public void queryUserInfo() {
		
		head = new Head(activity);
		head.setTxnId("1XXX000000");
		head.setUserId(activity.navigator.getUserId());
		
		String result = "{'head': {'stat': '00','result': 'success','date': '2013-11-21 18:00:00'},"
				+ "'body': {'idenType' : '身份证', 'idenNo' : '3301001987020687685', 'custName' : '张三', 'coreCustId' : '400000123123120', "
				+ "'gender' : '0', 'cellPhone' : '13800000000', 'email' : 'user@mail.example', "
				+ "'list' : [{'bankCardNo' : '622509756242001', 'bankCardNoEncrypt' : '6225*******2001', 'bankCardCsp' : '00020','bankCardCspName' : '广东' , 'bankCardAlias' : 'gd1'},"
				+ "{'bankCardNo' : '622509756240501', 'bankCardNoEncrypt' : '6225*******0501', 'bankCardCsp' : '00005','bankCardCspName' : '山西' , 'bankCardAlias' : 'sx1'},"
				+ "{'bankCardNo' : '622509756240301', 'bankCardNoEncrypt' : '6225*******0301', 'bankCardCsp' : '00003','bankCardCspName' : '天津' , 'bankCardAlias' : 'tj1'},"
				+ "{'bankCardNo' : '622509756241201', 'bankCardNoEncrypt' : '6225*******1201', 'bankCardCsp' : '00012','bankCardCspName' : '浙江' , 'bankCardAlias' : 'zj1'},"
				+ "{'bankCardNo' : '622509756243301', 'bankCardNoEncrypt' : '6225*******3301', 'bankCardCsp' : '00033','bankCardCspName' : '深圳' , 'bankCardAlias' : 'sz1'},"
				+ "{'bankCardNo' : '622509756243302', 'bankCardNoEncrypt' : '6225*******3302', 'bankCardCsp' : '00033','bankCardCspName' : '深圳' , 'bankCardAlias' : 'sz2'},"
				+ "{'bankCardNo' : '622509756243303', 'bankCardNoEncrypt' : '6225*******3303', 'bankCardCsp' : '00033','bankCardCspName' : '深圳' , 'bankCardAlias' : 'sz3'},"
				+ "{'bankCardNo' : '622509756243304', 'bankCardNoEncrypt' : '6225*******3304', 'bankCardCsp' : '00033','bankCardCspName' : '深圳' , 'bankCardAlias' : 'sz4'}]}}";
		
		callback(0, "/commUserAppInfoQuery.do", result);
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
		
		queryUserInfo();

	}
}
