/*
 * Shows balance and account details for one fund account passed in by the launching screen.
 * onCreate injects the annotated views, then initView binds the rest, and initData reads accNo and
 * the area codes and immediately posts the balance query. callback parses the reply and, on
 * success, hands an AccRemainInfo to the handler with what set to REQUEST_REFRESH. The retry
 * button and the load-fail panel resend the same request through onClick, and the close button
 * finishes the activity.
 */
package com.draneza.socialandfund.fund.fj;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.BaseActivity;
import com.draneza.saf.UserSession;
import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.fund.fj.bean.AccRemainInfo;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.utils.InitViewUtil;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FJPersonalInfo extends BaseActivity implements View.OnClickListener{

	public static final int REQUEST_REFRESH = 0;
	private TextView closeButton;
	private TextView titleText, cardNoText;
	TextView nameText, idNoText, fundAccText, unitNameText, unitFundAccText, unitShToPayText, 
		staffShToPayText, fundRemainText, subsidyRemainText, fundStartDateText, accountStateText,
		payToYearText;
	LinearLayout infoLayout;
	/**
	 * Bound by InitViewUtil.injectActivity rather than findViewById; its click attribute names
	 * onClick, which resends the request.
	 */
	@ViewInject(id = R.id.lytLoadFail, click = "onClick")
	private LinearLayout loadFailLayout;
	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;
	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button retryButton;
	
	private String accNo,provinceCode,cityCode;
	
	private Head requestHead;
	private Handler handler = new FJPersonalInfoHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fj_fund_accinfo);
		// Injection must precede initData, because the request fired there can fail into callback,
		// which uses the injected views.
		InitViewUtil.injectActivity(this);
		initView();
		initData();
		initListener();
	}
	
	@Override
	public void callback(Integer statusCode, String url,String result) {
		// The base class handling runs first, before this screen's own parsing.
		super.callback(statusCode, url, result);
		com.draneza.socialsecurity.http.rsponse.Response response = null;
		String stat;
		String err;
		Message msg = Message.obtain();
		msg.what = REQUEST_REFRESH;
		try {
			// The whole handler sits in the try, so a missing head or a parse error shows the
			// load-fail panel and a toast instead of crashing.
			if (statusCode == 0 && result != null && !("").equals(result)) {
				response = JsonUtils.fromJson(result, com.draneza.socialsecurity.http.rsponse.Response.class);
				stat = response.getHead().getStat();
				err = response.getHead().getResult();
				// Matched with contains, not equals, so a url carrying the path with extra text
				// still lands here.
				if (url.contains("/fundBalQuery.do")) {
					if ("00".equals(stat)) {
						this.loadFailLayout.setVisibility(View.GONE);
						// The whole body, keys and values, is lower-cased before being parsed into
						// AccRemainInfo.
						msg.obj = JsonUtils.fromJson(response.getBody().toLowerCase(), AccRemainInfo.class);
						handler.sendMessage(msg);
					} else if ("99".equals(stat)) {
						this.loadFailLayout.setVisibility(View.VISIBLE);
						this.contentLayout.setVisibility(View.VISIBLE);
						this.noDataText.setVisibility(View.GONE);
					} else if ("01".equals(stat)) {
						this.loadFailLayout.setVisibility(View.VISIBLE);
						this.contentLayout.setVisibility(View.GONE);
						this.noDataText.setVisibility(View.VISIBLE);
					}else if ("98".equals(response.getHead().getStat())) {
						// On stat "98" this screen is closed first, then the session is logged
						// out, the stored fragments and area info are cleared, and a toast is
						// shown.
						this.onKeyDown(KeyEvent.KEYCODE_BACK, null);
						UserSession.getInstance().fragments.clear();
						AuthManager.logoutAndClearAreaInfo(this);						
						Toast.makeText(this,"登录超时，请重新登录", Toast.LENGTH_LONG).show();							
					} else {
						// Any other stat shows the server's result text through showNodataDialog.
						showNodataDialog(this, err);
					}
				} 
			} else if(statusCode==-1){
				Toast.makeText(getBaseContext(), "无法访问服务器",Toast.LENGTH_LONG).show();
			}else if(statusCode==-2){
				Toast.makeText(getBaseContext(), "数据加载失败,请稍后再试",Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
			this.loadFailLayout.setVisibility(View.VISIBLE);
			Toast.makeText(getBaseContext(), "数据加载失败,请稍后再试",Toast.LENGTH_LONG).show();
		} 
	}
	
	@Override
	public void initData() {
		titleText.setText("账户信息");
		cardNoText.setVisibility(View.GONE);

		accNo = getIntent().getStringExtra("accNo");
		provinceCode = getIntent().getStringExtra("provinceCode");
		cityCode = getIntent().getStringExtra("cityCode");

		// The balance query fires every time the screen is created; no earlier result is reused.
		sendRequest();
	}

	@Override
	public void initListener() {
		closeButton.setOnClickListener(this);
	}

	@Override
	public void initView() {
		
		closeButton = (TextView) findViewById(R.id.ivClose);
		titleText = (TextView) findViewById(R.id.tvTitle);
		cardNoText = (TextView) findViewById(R.id.tvCardNo);
		infoLayout=(LinearLayout) findViewById(R.id.ll_content);
		
		nameText = (TextView) findViewById(R.id.tvName);
		idNoText = (TextView) findViewById(R.id.tvIDNo);
		fundAccText = (TextView) findViewById(R.id.tvFundAcc);
		unitNameText = (TextView) findViewById(R.id.tvUnitName);
		unitFundAccText = (TextView) findViewById(R.id.tvUnitFundAcc);
		unitShToPayText = (TextView) findViewById(R.id.tvUnitShToPay);
		staffShToPayText = (TextView) findViewById(R.id.tvStaffShToPay);
		fundRemainText = (TextView) findViewById(R.id.tvFundRemain);
		subsidyRemainText = (TextView) findViewById(R.id.tvSubsidyRemain);
		fundStartDateText = (TextView) findViewById(R.id.tvFundStartDate);
		accountStateText = (TextView) findViewById(R.id.tvAccountState);
		payToYearText = (TextView) findViewById(R.id.tvPayToYear);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivClose:
			this.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			sendRequest();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 执行返回操作
			this.finish();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sends the same session and area fields as the fund query in FJFundSelect, plus accNo as
	 * gjjPersonActno; accNo is null when the launching intent lacked that extra.
	 */
	public void sendRequest() {
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		paramsList.add(new BasicNameValuePair("txnId", "1FUND00002"));
		paramsList.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		paramsList.add(new BasicNameValuePair("userId", navigator.getUserId()));
		paramsList.add(new BasicNameValuePair("accessToken", navigator.getAccessToken()));
		paramsList.add(new BasicNameValuePair("csp", provinceCode));
		paramsList.add(new BasicNameValuePair("clientKey", "202"));
		paramsList.add(new BasicNameValuePair("unitCode", cityCode));
		paramsList.add(new BasicNameValuePair("gjjPersonActno", accNo));
		sendPostRequest(paramsList,this,"/fundBalQuery.do",DialogHelper.TYPE_LOADING);
	}
}
