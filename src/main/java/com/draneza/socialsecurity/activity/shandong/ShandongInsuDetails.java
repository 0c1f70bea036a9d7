/*
 * Screen that queries transaction details for the date range and province code from its intent and
 * lists them page by page. sendRequest posts the query for a page number. callback parses the
 * reply, advances pageNo on success and posts the page to DetailsHandler, which fills the list and
 * footer. Failures go to showDialog, which uses pageNo to choose between the full failure layout
 * and a retry prompt in the footer. The footer labels and the failure views lead back to
 * sendRequest through onClick.
 */
package com.draneza.socialsecurity.activity.shandong;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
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
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.shandong.details.DetailsAdapter;
import com.draneza.socialsecurity.activity.shandong.bean.ShandongDetailsRep;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShandongInsuDetails extends BaseActivity implements
		View.OnClickListener {

	private Head requestHead;

	// 头部控件
	private TextView backView;
	private TextView titleView;
    LinearLayout contentLayout;
    ListView detailsList;
    private LinearLayout loadingLayout;
    private LoadingIndicator loadingIndicator;
    private String beginDate;
    private String endDate;
    private String provinceCode;

    LinearLayout failLayout; 
    LinearLayout contentWrapper;
    private LinearLayout noDataLayout;
    TextView noDataView;
    private Button retryButton; 

    View footerView;
    private TextView moreView;
    private TextView retryView;
    private RelativeLayout loadingFooter;
    
    /**
     * Next page to request. It starts at 1 and is incremented only when a reply with stat 00 is
     * parsed, so a retry asks for the same page again, and 1 means nothing has loaded yet.
     */
    private int pageNo = 1;

	/**
	 * Used as Message.what for parsed pages. DetailsHandler acts only on 0.
	 */
	public final static int REQUEST_CODE = 0;
	
    private Handler handler = new DetailsHandler(this);

    /**
     * Created by DetailsHandler on the first non-empty page. Null means no rows are on screen.
     */
    DetailsAdapter adapter;
    
    
	@Override
	public void callback(Integer statusCode, String url, String responseBody) {
		super.callback(statusCode, url, responseBody);

		Message message = Message.obtain();
		message.what = REQUEST_CODE;

		try {
			// Only a zero status with a non-empty body is parsed. For -1 and -2 a toast and the
			// failure state are shown. A parse exception is printed and the failure state is shown.
			if (statusCode == 0 && responseBody != null && !"".equals(responseBody)) {

				Response response = JsonUtils.fromJson(responseBody, Response.class);

				String stat = response.getHead().getStat();
				String result = response.getHead().getResult(); 

				if (url.contains("/mediAcctTransDetailQuery.do")) {

					if ("00".equals(stat)) {

						ShandongDetailsRep rep = JsonUtils.fromJson(response.getBody(), ShandongDetailsRep.class);
						// pageNo advances before the footer is reset, so the next tap on the more
						// label requests the following page.
						pageNo++;
						
						message.obj = rep;
						handler.sendMessage(message);
						// loadingIndicator exists only after a footer tap, so the first page skips
						// this footer reset.
						if (loadingIndicator != null) {
							loadingIndicator.removeFromContainer();
							loadingFooter.setVisibility(View.GONE);
							moreView.setText("点击加载更多");
							moreView.setTextColor(getResources().getColor(R.color.text_gray));
							moreView.setClickable(true);
							retryView.setVisibility(View.GONE);
						}

					} else if ("99".equals(stat)) {
						showDialog();
					} else if ("01".equals(stat)) { 
						// The "01" stat only changes the layout on the first page. On later pages
						// there are no more rows, so the footer is removed.
						if (pageNo == 1) {
							contentLayout.setVisibility(View.GONE);
							failLayout.setVisibility(View.VISIBLE);
							contentWrapper.setVisibility(View.GONE);
							noDataView.setVisibility(View.VISIBLE);
						} else if (loadingIndicator != null) {
							loadingIndicator.removeFromContainer();
							detailsList.removeFooterView(footerView);
						}
					} else if ("98".equals(stat)) {
						// Finishes this screen first, then clears the session's fragment list and
						// logs out, so the user must sign in again.
						onKeyDown(KeyEvent.KEYCODE_BACK, null);
							UserSession.getInstance().fragments.clear();
						// 重新登录
						AuthManager.logoutAndClearAreaInfo(this);
						Toast.makeText(this, "登录超时，请重新登录",
								Toast.LENGTH_LONG).show();
					} else {
						showNodataDialog(this, result);
					}
				}

			} else if (statusCode == -1) {
				Toast.makeText(getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
				showDialog();
			} else if (statusCode == -2) {
				Toast.makeText(getBaseContext(), "数据加载失败,请稍后再试",
						Toast.LENGTH_LONG).show();
				showDialog();
			} 
		} catch (Exception e) {
			e.printStackTrace();
			showDialog();
		}
	}

	@Override
	public void initData(){

		titleView.setText("明细查询");
		
		beginDate = getIntent().getStringExtra("beginDate");
		endDate = getIntent().getStringExtra("endDate"); 
		provinceCode = getIntent().getStringExtra("provinceCode");
		
		sendRequest(pageNo); 
	}
	
	@Override
	public void initListener() {
		backView.setOnClickListener(this);
		moreView.setOnClickListener(this);
		retryView.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		failLayout.setOnClickListener(this);
	}

	@Override
	public void initView() {
		
		// 头部布局
		backView = (TextView) findViewById(R.id.tvBack);
		titleView = (TextView) findViewById(R.id.tvTitle);
		
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		detailsList = (ListView) findViewById(R.id.lv_details);
		loadingLayout = (LinearLayout) findViewById(R.id.lytLoading);
		noDataLayout = (LinearLayout) findViewById(R.id.lytNoData);
		noDataView = (TextView) findViewById(R.id.tvNoData);
		failLayout = (LinearLayout) findViewById(R.id.lytLoadFail);
		contentWrapper = (LinearLayout) findViewById(R.id.lytContent);
		retryButton = (Button) findViewById(R.id.btnRetry);

		//初始化底部布局
		footerView = LayoutInflater.from(this).inflate(R.layout.sd_details_foot, null);
		moreView = (TextView)footerView.findViewById(R.id.tv_more);
		retryView = (TextView)footerView.findViewById(R.id.tv_retry);
		loadingFooter = (RelativeLayout)footerView.findViewById(R.id.rl_loading);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;
		case R.id.btnRetry:
			sendRequest(pageNo);
			break;
		case R.id.lytLoadFail:
			sendRequest(1); 
			break;
		case R.id.tv_more:
			loadingFooter.setVisibility(View.VISIBLE);
			loadingIndicator = new LoadingIndicator(ShandongInsuDetails.this,loadingFooter);
			loadingIndicator.showInContainer();
			moreView.setText("加载中...");
			// Making the label unclickable stops a second request for the same page until callback
			// restores it.
			moreView.setClickable(false);
			sendRequest(pageNo);
			
			break;
		case R.id.tv_retry:
			loadingFooter.setVisibility(View.VISIBLE);
			loadingIndicator = new LoadingIndicator(ShandongInsuDetails.this,loadingFooter);
			loadingIndicator.showInContainer();
			moreView.setText("加载中...");
			retryView.setVisibility(View.GONE);
			sendRequest(pageNo);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sd_details);
		initView();
		initData();
		initListener();
	}

	// ---------------------------其他方法---------------------------

	/**
	 * 返回键事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// Back finishes the activity and falls through to default. The key event, which is null
		// when called from code, is still passed to the superclass.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.finish();
		default:
			break;
		}
		return super.onKeyDown(keyCode, msg);
	}
	
	/**
	 * Dashes are stripped from the dates, so yyyy-MM-dd is sent as yyyyMMdd. Only page 1 uses the
	 * loading dialog, because later pages show progress in the footer.
	 */
	public void sendRequest(int pageNum) {
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
        
		params.add(new BasicNameValuePair("txnId", "1SOC030002"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", provinceCode));
		params.add(new BasicNameValuePair("clientKey", "202"));
		params.add(new BasicNameValuePair("coreCustId", navigator.getCoreCustId()));	
		params.add(new BasicNameValuePair("beginDate", beginDate.replace("-", "")));
        params.add(new BasicNameValuePair("endDate", endDate.replace("-", "")));
        params.add(new BasicNameValuePair("currPage", String.valueOf(pageNum)));

		if (pageNum == 1) {
			sendPostRequest(params, this, "/mediAcctTransDetailQuery.do", DialogHelper.TYPE_LOADING);
		} else {
			sendPostRequest(params, this, "/mediAcctTransDetailQuery.do", DialogHelper.TYPE_NONE);
		}
	}
	
	// 显示加载失败
	public void showDialog() {
		

		// On the first page the whole screen shows the failure layout with its retry content. On
		// later pages only a footer in the loading state is turned into a retry prompt, and
		// otherwise the screen is left as it is.
		if (pageNo == 1) {
			contentLayout.setVisibility(View.GONE);
			failLayout.setVisibility(View.VISIBLE); 
			contentWrapper.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		} else {
			if (loadingFooter.getVisibility() == View.VISIBLE) {
				loadingIndicator.removeFromContainer();
				loadingFooter.setVisibility(View.GONE);
				moreView.setText("加载失败，点击");
				retryView.setVisibility(View.VISIBLE);
			}
		}
	}
}
