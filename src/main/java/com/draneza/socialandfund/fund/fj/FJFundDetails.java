/*
 * Screen that queries and shows fund transaction details for one account over a date range.
 * onCreate binds the views, reads account, region and dates from the launching Intent and posts
 * the query through sendPostRequest; the reply is handled in callback. A "00" status parses the
 * body into FJdetailsRep and passes it to the handler. Other statuses switch between the content,
 * failure and no-data views, or log the user out. The retry button and the failure area both
 * resend the same request.
 */
package com.draneza.socialandfund.fund.fj;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.BaseActivity;
import com.draneza.saf.UserSession;
import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.fund.fj.bean.FJdetailsRep;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 福建-交易明细
 *<p>Description:FJFundDetails.java</p>
 */
public class FJFundDetails extends BaseActivity implements View.OnClickListener{
	
	private TextView backView;
    private TextView titleView;
    /**
     * Gets the parsed FJdetailsRep in msg.obj, with what set to 0, only from the "00" branch of
     * callback.
     */
    private Handler handler = new FJFundDetailsHandler(this);
    
	public static final int RESULT_OK = 0;
	private String beginDate;
	private String endDate;
	private String accNo;
	private String provinceCode;
	private String cityCode;
	private Head head;
	
	private RelativeLayout picLayout;
	private LoadingIndicator loader;
	private LinearLayout loadingLayout;
	LinearLayout contentLayout;
	ListView listView;
	private LinearLayout loadFailLayout;
	private LinearLayout dataLayout;
	private TextView noDataView;
	private Button retryButton;

	
	/**
	 * Acts only on replies whose uri contains /fundDetailQuery.do; a status 0 reply with null or
	 * empty content changes no view.
	 */
	@Override
	public void callback(Integer status, String uri, String content) {
		super.callback(status, uri, content);
		Message message = Message.obtain();
		message.what = 0;
		try {
			if (status == 0 && content != null && !"".equals(content)) {
				Response response = JsonUtils.fromJson(content,
						Response.class);
				String code = response.getHead().getStat();
				String result = response.getHead().getResult();
				
				if (uri.contains("/fundDetailQuery.do")) {
					if("00".equals(code)){
						loadFailLayout.setVisibility(View.GONE);
						// The whole body, values as well as keys, is lowercased before parsing, so
						// every parsed text field arrives in lowercase.
						message.obj = JsonUtils.fromJson(response.getBody().toLowerCase(), FJdetailsRep.class);
						handler.sendMessage(message);
					}else if("99".equals(code)){
						contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						dataLayout.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					}else if("01".equals(code)) {//无交易明细数据
						contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						dataLayout.setVisibility(View.GONE);
						noDataView.setVisibility(View.VISIBLE);
					}
					else if("98".equals(code)){
						onKeyDown(KeyEvent.KEYCODE_BACK, null);
						UserSession.getInstance();
						UserSession.fragments.clear();
						AuthManager.logoutAndClearAreaInfo(FJFundDetails.this);
						Toast.makeText(FJFundDetails.this, "登录超时，请重新登录",
								Toast.LENGTH_LONG).show();
					}else{
						// Any other code shows the server's result text in a dialog.
						showNodataDialog(FJFundDetails.this, result);
					}
				}
			}else if (status == -1) {
				Toast.makeText(getBaseContext(), "无法访问服务器",
						Toast.LENGTH_LONG).show();
			} else if (status == -2) {
				Toast.makeText(getBaseContext(),"数据加载失败,请稍后再试",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			contentLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			dataLayout.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {
		titleView.setText("交易明细");
		
		contentLayout.setVisibility(View.VISIBLE);
		loader = new LoadingIndicator(this,picLayout);
		loader.showInContainer();
		
		Intent intent = getIntent();
		beginDate = intent.getStringExtra("beginDate");
		endDate = intent.getStringExtra("endDate");
		accNo = intent.getStringExtra("accNo");
		provinceCode = intent.getStringExtra("provinceCode");
		cityCode = intent.getStringExtra("cityCode");
		sendRequest();
	}

	
	@Override
	public void initListener() {
		backView.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		// The whole fail area is clickable, not only the retry button.
		loadFailLayout.setOnClickListener(this);
	}

	@Override
	public void initView() {
		backView = (TextView) findViewById(R.id.tvBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        listView =  (ListView) findViewById(R.id.lv_insuInfo);
        picLayout = (RelativeLayout) findViewById(R.id.lytPic);
        
        loadingLayout = (LinearLayout) findViewById(R.id.lytLoading);
        noDataView = (TextView) findViewById(R.id.tvNoData);
        loadFailLayout = (LinearLayout) findViewById(R.id.lytLoadFail);
        dataLayout = (LinearLayout) findViewById(R.id.lytContent);
        retryButton = (Button) findViewById(R.id.btnRetry);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;
        case R.id.lytLoadFail:
        	sendRequest();
        	break;
        case R.id.btnRetry:
        	sendRequest();
        	break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fj_fund_details);
		
		initView();
		initData();
		initListener();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        	case KeyEvent.KEYCODE_BACK:
        		finish();
        		break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
	
	//调用接口，查询明细
	public void sendRequest(){
		// Each call rebuilds the parameters from the fields set in initData, so a retry resends
		// exactly the same query.
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("txnId", "1FUND00003"));
		nvps.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		nvps.add(new BasicNameValuePair("userId",navigator.getUserId()));
		nvps.add(new BasicNameValuePair("accessToken",navigator.getAccessToken()));
        nvps.add(new BasicNameValuePair("csp", provinceCode));		//省份
        nvps.add(new BasicNameValuePair("clientKey", "202"));	//key
        nvps.add(new BasicNameValuePair("unitCode", cityCode));	//城市
        nvps.add(new BasicNameValuePair("gjjPersonActno", accNo));//  账号
        // Dashes are removed from both dates, so yyyy-MM-dd becomes yyyyMMdd.
        nvps.add(new BasicNameValuePair("gjjStartDate", beginDate.replace("-", "")));//开始时间
        nvps.add(new BasicNameValuePair("gjjEndDate", endDate.replace("-", "")));	//截至时间
		sendPostRequest(nvps, this, "/fundDetailQuery.do", DialogHelper.TYPE_LOADING);
	}
}
