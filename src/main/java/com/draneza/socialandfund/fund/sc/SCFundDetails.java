/*
 * Shows a paged list of fund transaction records for the date range and province code passed in
 * the launching Intent. onCreate binds views, reads the extras and requests page 1; each request
 * goes out through sendPostRequest, and callback parses the head and body maps, sorts that page's
 * list with TransDateComparator and either creates the FundDetailsAdapter or appends to it. The
 * page field is the shared cursor: it is raised only after a successful page, so the more, retry
 * and fail-layout clicks all request the page that has not yet loaded. showDialog chooses between
 * a full failure view on the first page and an error label in the list footer on later ones.
 */
package com.draneza.socialandfund.fund.sc;

import android.os.Bundle;
import android.util.Log;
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
import com.draneza.saf.utils.StringUtils;
import com.draneza.socialandfund.fund.adapter.FundDetailsAdapter;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Description: 四川省公积金--明细查询结果页面Activity
 */
public class SCFundDetails extends BaseActivity implements View.OnClickListener {
	
	private TextView backButton;
	private TextView titleView;
	private TextView moreView;//更多
	private LinearLayout footLoadingLayout;//滑动加载
	private RelativeLayout picLayout;//图片加载
	private TextView noDataView;//无交易记录提示
	private LoadingIndicator loadingView;//加载
	private ListView listView;//列表
	
	private FundDetailsAdapter adapter;
	/**
	 * Next page to request; starts at 1 and is incremented only when a page arrives with stat 00,
	 * so after pages 1 and 2 load it holds 3.
	 */
	private int page = 1;//显示的页数
	private String beginDate;//查询起始日期
	private String endDate;//查询结束日期
	private String provinceCode;//省份编号
	private LinearLayout failLayout;
	private LinearLayout contentLayout;
	private Button retryButton;
	
	/**
	 * <p>Title: 加载获取明细数据
	 */
	private void loadPage(int page) {
		// Every hyphen is removed, so a value in yyyy-MM-dd form is sent as yyyyMMdd; both Intent
		// extras must be present, or replace throws before any request is made.
		String from = beginDate.replace("-", "");
		String to = endDate.replace("-", "");
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("txnId", "1ACC000002"));
		parameters.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		parameters.add(new BasicNameValuePair("userId", navigator.getUserId()));
		parameters.add(new BasicNameValuePair("accessToken", navigator
				.getAccessToken()));
		parameters.add(new BasicNameValuePair("csp", provinceCode));
		parameters.add(new BasicNameValuePair("bankCardNo", navigator
				.getBankCardNo()));// 一卡通卡号
		parameters.add(new BasicNameValuePair("beginDate", from));
		parameters.add(new BasicNameValuePair("endDate", to));
		// The parameter page, not the field, is sent; onClick passes the field and initData passes
		// 1.
		parameters.add(new BasicNameValuePair("currPage", StringUtils.toSafeString(Integer.valueOf(page))));
		// Only the first page shows the loading dialog.
		int dialogStyle = DialogHelper.TYPE_NONE;
		if (page == 1) {
			dialogStyle = DialogHelper.TYPE_LOADING;
		}
		// Later pages show progress in the list footer instead, hiding the more label until
		// callback hides the spinner again.
		if (page != 1) {
			moreView.setVisibility(View.GONE);
			footLoadingLayout.setVisibility(View.VISIBLE);
		}
		// The reply arrives in callback, which matches on this same path string, so the two must
		// change together.
		sendPostRequest(parameters, this, "/accuTransDetailQuery.do",dialogStyle);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvBack:
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;
		case R.id.lytLoadFail:
		// Retry and the fail layout reuse the current page value, which a failure never advances,
		// so the failed page is requested again.
		case R.id.btnRetry: //重新加载
			loadPage(page);
			break;
		// Because page was advanced on the last success, this requests the next unread page, for
		// example 2 after the first load.
		case R.id.tvMore: //滑动加载
			loadPage(page);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sc_fund_details);
		// initView must run first: initData uses picLayout and titleView, and initListener
		// attaches to the views found there.
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		backButton = (TextView) findViewById(R.id.tvBack);
		titleView = (TextView) findViewById(R.id.tvTitle);
		listView = (ListView) findViewById(R.id.lvDetails);
		// The footer is inflated without a parent and added before any adapter exists, since the
		// adapter is only set in callback; older ListView versions require footers to be added
		// before setAdapter.
		View foot = getLayoutInflater().inflate(R.layout.fund_details_foot, null);
		moreView = (TextView) foot.findViewById(R.id.tvMore);
		picLayout = (RelativeLayout) foot.findViewById(R.id.lytPic);
		footLoadingLayout = (LinearLayout) foot.findViewById(R.id.lytLoading);
		listView.addFooterView(foot);//添加脚部
		
		noDataView = (TextView) findViewById(R.id.tvNoData);
		failLayout = (LinearLayout) findViewById(R.id.lytLoadFail);
		contentLayout = (LinearLayout) findViewById(R.id.lytContent);
		retryButton = (Button) findViewById(R.id.btnRetry);
	}

	@Override
	public void initListener() {
		backButton.setOnClickListener(this);
		moreView.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		failLayout.setOnClickListener(this);
	}

	@Override
	public void initData() {
		titleView.setText("明细查询");
		loadingView = new LoadingIndicator(this, picLayout);
		loadingView.showInContainer();
		
		beginDate = getIntent().getStringExtra("beginDate");
		endDate = getIntent().getStringExtra("endDate");
		provinceCode = getIntent().getStringExtra("provinceCode");
		
		loadPage(1);
	}

	@Override
	public void callback(Integer resultCode, String url, String response) {
		// A zero code with a null or empty response, or any code other than 0, -1 and -2, changes
		// nothing, so a footer spinner shown by loadPage stays visible.
		if (resultCode == 0 && response != null && !"".equals(response)) {
			if (url.equals("/accuTransDetailQuery.do")) {
				try {
					footLoadingLayout.setVisibility(View.GONE);
					Map<String, Object> head = JsonUtils.parseNestedMap(response, "head");
					Map<String, Object> body = JsonUtils.parseNestedMap(response, "body");
					// If head lacks stat or result, get returns null and toString throws, which
					// lands in the catch below and shows the parse-error message.
					String stat = head.get("stat").toString();
					String msg = head.get("result").toString();
					if ("00".equals(stat)) {
						failLayout.setVisibility(View.GONE);
						String hasNextPage = StringUtils.toSafeString(body.get("hasNextPage"));
						// Resets the label text, which showDialog may have replaced with the
						// load-error text after an earlier failure.
						moreView.setText(R.string.text_more);
						// hasNextPage is compared as text, so only a value whose safe string is
						// exactly true keeps the more label visible.
						if ("true".equals(hasNextPage)) {
							moreView.setVisibility(View.VISIBLE);
						} else {
							moreView.setVisibility(View.GONE);
						}
						List<Map<String, Object>> data = (List<Map<String, Object>>) body.get("list");
						
						// Only this page's rows are sorted before appending, so order holds within
						// each page but earlier pages are not re-sorted with later ones; a null
						// list throws here and is reported as a parse error.
						Collections.sort(data, new TransDateComparator());
						
						if (adapter != null) {
							adapter.addItems(data);
						} else {
							adapter = new FundDetailsAdapter(SCFundDetails.this, data);
							listView.setAdapter(adapter);
						}
						// Advanced last so that any exception above leaves page pointing at the
						// page to retry.
						page++;
					} else if ("98".equals(stat)) {
						// Stat 98 closes this screen, clears the stored fragments, logs out and
						// tells the user the login timed out.
						onKeyDown(KeyEvent.KEYCODE_BACK, null);
						UserSession.getInstance();
						UserSession.fragments.clear();
						AuthManager.logoutAndClearAreaInfo(this);
						Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else if ("99".equals(stat)) {
						// Stat 99 goes through showDialog just like a network failure.
						showDialog();
					} else if ("01".equals(stat)) {
						//无交易数据
						failLayout.setVisibility(View.VISIBLE);
						// With stat 01 the content area is hidden and the no-data text shown;
						// failLayout also listens for clicks, so tapping it requests the same page
						// again.
						contentLayout.setVisibility(View.GONE);
						noDataView.setVisibility(View.VISIBLE);
					} else {
						// Any other stat shows head's result text as the message.
						showNodataDialog(this,msg);
					}
				} catch (Exception e) {
					Log.d("saf", String.valueOf(e.getMessage()));
					DialogHelper.showMessage(this, "数据解析异常");
				}
			}
		} else if(resultCode ==-1){
			// On -1 and -2 the footer spinner is hidden first, then showDialog picks the failure
			// view from the current page.
			footLoadingLayout.setVisibility(View.GONE);
			showDialog();
			Toast.makeText(getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
		}else if(resultCode==-2){
			footLoadingLayout.setVisibility(View.GONE);
			showDialog();
			Toast.makeText(getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// finish is called and the key still goes to the superclass; onClick reaches here with
			// a null event.
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showDialog() {

		// page 1 means nothing has loaded yet, so the whole fail layout is shown; otherwise the
		// rows already shown stay and only the footer label turns into a tappable error that
		// retries the same page.
		if (page == 1) {
			failLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		} else {
			moreView.setVisibility(View.VISIBLE);
			moreView.setText(R.string.text_load_error);
		}
	}
	
}
