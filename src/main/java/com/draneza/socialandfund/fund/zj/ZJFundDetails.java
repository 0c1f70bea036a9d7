/*
 * Shows a paged list of fund transactions in two steps. initData reads the date range, account
 * type and region from the intent and calls confirmExit, which posts the account query. The reply
 * to that query puts the account number in the list header and requests page 1 through
 * queryTransDetails. Each page that has rows is appended to a FundDetailsAdapter and advances
 * pageIndex. callback tells the two replies apart by URL and maps head stat codes to list, logout,
 * retry or no-data states.
 */
package com.draneza.socialandfund.fund.zj;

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
import com.draneza.saf.utils.FormatUtils;
import com.draneza.saf.utils.StringUtils;
import com.draneza.socialandfund.fund.zj.details.FundDetailsAdapter;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 公积金交易明细界面
 * 
 */
public class ZJFundDetails extends BaseActivity implements View.OnClickListener {
	private TextView backView;// 返回
	private TextView titleView;// 标题
	private TextView accountView;// 公积金账号
	private TextView moreView;// 更多按钮
	private ListView listView;// 交易明细列表

	/**
	 * Created by the first page that has rows and appended to by later pages, so it stays null
	 * until then.
	 */
	private FundDetailsAdapter adapter;// 公积金明细适配器
	private RelativeLayout pictureLayout;// 加载图片布局
	private LinearLayout loadingLayout;// 加载明细布局
	private LoadingIndicator loadingHelper;// 加载图片
	private LinearLayout noDataLayout;// 无数据布局
	private LinearLayout contentLayout;// 内容布局
	private LinearLayout loadFailLayout;// 加载失败布局
	private TextView noDataView;// 无数据视图
	private Button retryButton;// 重试按钮

	private String accuType;
	private String provinceCode;
	/**
	 * The next page to request. It starts at 1 and grows only after a page with rows arrives, so a
	 * failed or empty request leaves it pointing at the same page.
	 */
	private int pageIndex = 1;
	/**
	 * beginDate and endDate come from the intent and must be non-null, because queryTransDetails
	 * calls replace on both.
	 */
	private String beginDate;
	private String endDate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zj_fund_details);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		backView = (TextView) findViewById(R.id.tvBack);
		titleView = (TextView) findViewById(R.id.tvTitle);
		listView = (ListView) findViewById(R.id.lvDetails);
		noDataLayout = (LinearLayout) findViewById(R.id.lytNoData);

		View headView = getLayoutInflater().inflate(
				R.layout.zj_fund_details_head, null);
		accountView = (TextView) headView.findViewById(R.id.tvAccount);
		// The account number sits in the list header; while its text is empty, onClick knows the
		// account query has not succeeded yet.
		listView.addHeaderView(headView);

		View footView = getLayoutInflater().inflate(
				R.layout.zj_fund_details_foot, null);
		moreView = (TextView) footView.findViewById(R.id.tvMore);

		pictureLayout = (RelativeLayout) footView.findViewById(R.id.lytPic);
		loadingLayout = (LinearLayout) footView.findViewById(R.id.lytLoading);
		listView.addFooterView(footView);

		noDataView = (TextView) findViewById(R.id.tvNoData);
		loadFailLayout = (LinearLayout) findViewById(R.id.lytLoadFail);
		contentLayout = (LinearLayout) findViewById(R.id.lytContent);
		retryButton = (Button) findViewById(R.id.btnRetry);
	}

	@Override
	public void initData() {
		titleView.setText("交易明细");
		loadingHelper = new LoadingIndicator(this, pictureLayout);
		loadingHelper.showInContainer();

		beginDate = getIntent().getStringExtra("beginDate");
		endDate = getIntent().getStringExtra("endDate");
		accuType = getIntent().getStringExtra("accuType");
		provinceCode = getIntent().getStringExtra("provinceCode");
		// Only the account query is sent here; transaction pages follow from its reply in
		// callback.
		confirmExit();
	}

	@Override
	public void initListener() {
		backView.setOnClickListener(this);
		moreView.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		loadFailLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			// 4 is the Android back key code, so the back label and the hardware back key both end
			// in finish.
			onKeyDown(4, null);
			break;
		case R.id.tvMore:
		case R.id.btnRetry:
		case R.id.lytLoadFail:
			// More, retry and the failure area all request pageIndex, which is the page that
			// failed or the next unread one. Without an account number the account query is what
			// failed, so it is the one re-sent.
			if ("".equals(accountView.getText().toString())) {
				confirmExit();
			} else {
				queryTransDetails(pageIndex);
			}
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case 4:// 返回
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 查询公积金账户信息 */
	private void confirmExit() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1ACC000001"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", navigator
				.getUserId()));
		params.add(new BasicNameValuePair("accessToken",
				navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", provinceCode));
		params.add(new BasicNameValuePair("coreCustId", navigator
				.getCoreCustId()));
		// The reply reaches callback with this path as url, which is how it is told apart from the
		// details reply.
		sendPostRequest(params, this, "/accuAcctInfoQuery.do", DialogHelper.TYPE_LOADING);
	}

	/** 查询公积金交易明细 */
	private void queryTransDetails(int pageIndex) {
		// Every dash is removed, so a value such as 1-2-3 is sent as 123.
		String beginDate2 = beginDate.replace("-", "");
		String endDate2 = endDate.replace("-", "");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1ACC000002"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", navigator
				.getUserId()));
		params.add(new BasicNameValuePair("accessToken", navigator
				.getAccessToken()));
		params.add(new BasicNameValuePair("csp", provinceCode));
		params.add(new BasicNameValuePair("coreCustId", navigator
				.getCoreCustId()));
		params.add(new BasicNameValuePair("accuType", accuType));// 账户性质
		params.add(new BasicNameValuePair("bankCardNo", navigator
				.getBankCardNo()));
		params.add(new BasicNameValuePair("beginDate", beginDate2));
		params.add(new BasicNameValuePair("endDate", endDate2));
		params.add(new BasicNameValuePair("currPage", StringUtils
				.toSafeString(Integer.valueOf(pageIndex))));
		// The first page shows the loading dialog, as the account query does. Later pages show
		// none and show the footer spinner in place of the more link.
		int dialogStyle = pageIndex == 1 ? DialogHelper.TYPE_LOADING : DialogHelper.TYPE_NONE;
		if (pageIndex != 1) {
			moreView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
		}
		sendPostRequest(params, this, "/accuTransDetailQuery.do",
				dialogStyle);
	}

	@Override
	public void callback(Integer code, String url, String result) {
		// Only code 0 with a non-empty result is parsed. -1 and -2 show a toast and the retry, and
		// any other code is ignored.
		if (code == 0 && result != null && !"".equals(result)) {
			Map<String, Object> body;
			// The url strings must match the paths passed to sendPostRequest exactly, or the reply
			// goes unhandled.
			if (url.equals("/accuAcctInfoQuery.do")) {
				try {
					Map<String, Object> head = JsonUtils.parseNestedMap(result,
							"head");
					body = JsonUtils.parseNestedMap(result, "body");
					String stat = FormatUtils.toSafeString(head.get("stat"));
					// stat goes through toSafeString, while result is read with toString, so a
					// reply without head.result throws into the catch below and shows the parse
					// error message.
					String errMsg = head.get("result").toString();
					if ("00".equals(stat)) {
						loadFailLayout.setVisibility(View.GONE);
						accountView.setText(StringUtils
								.toSafeString(body.get("accuAcctNo")));
						// Transaction loading starts only here, once the account number is known.
						queryTransDetails(1);
					} else if ("98".equals(stat)) {// 超时
						// Stat 98 ends the session: the screen finishes, the fragments held in
						// UserSession are cleared, the user is logged out and a toast asks for a
						// new login.
						onKeyDown(4, null);
						UserSession.getInstance().fragments.clear();
						AuthManager.logoutAndClearAreaInfo(this);
						Toast.makeText(this, "登录超时，请重新登录",
								Toast.LENGTH_LONG).show();
					} else if ("99".equals(stat)) {
						// Stat 99 shows the retry area with the content visible; stat 01 shows it
						// with the no-data text instead.
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					} else if ("01".equals(stat)) {
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.GONE);
						noDataView.setVisibility(View.VISIBLE);
					} else {
						showNodataDialog(this, errMsg);
					}
				} catch (Exception ex) {
					Log.d("saf", String.valueOf(ex.getMessage()));
					DialogHelper.showMessage(this, "数据解析异常");
				}
			} else if (url.equals("/accuTransDetailQuery.do")) {
				try {
					// The footer spinner is hidden before parsing, so it goes away whatever the
					// outcome.
					loadingLayout.setVisibility(View.GONE);
					Map<String, Object> head = JsonUtils.parseNestedMap(result,
							"head");
					body = JsonUtils.parseNestedMap(result, "body");
					// Here stat is read with toString, so a reply without head.stat throws into
					// the catch.
					String stat = head.get("stat").toString();
					String errMsg = head.get("result").toString();
					if ("00".equals(stat)) {
						loadFailLayout.setVisibility(View.GONE);
						String hasNextPage = StringUtils.toSafeString(body
								.get("hasNextPage"));
						// Restores the more text in case showDialog had replaced it with the load
						// error text.
						moreView.setText(R.string.text_more);
						if ("true".equals(hasNextPage)) {
							moreView.setVisibility(View.VISIBLE);
						} else {
							moreView.setVisibility(View.GONE);
						}
						List list = (List) body.get("list");
						if (list != null && list.size() > 0) {
							listView.setVisibility(View.VISIBLE);
							noDataLayout.setVisibility(View.GONE);
							if (adapter != null) {
								adapter.addItems(list);
							} else {
								adapter = new FundDetailsAdapter(
										ZJFundDetails.this, list);
								listView.setAdapter(adapter);
							}
							// For example, page 1 with rows makes pageIndex 2, so the next more
							// click sends currPage 2.
							this.pageIndex++;
						} else {
							// An empty or missing list hides the list view and shows the no-data
							// layout, leaving pageIndex unchanged.
							listView.setVisibility(View.GONE);
							noDataLayout.setVisibility(View.VISIBLE);
						}
					} else if ("98".equals(stat)) {// 超时
						onKeyDown(4, null);
						UserSession.getInstance().fragments.clear();
						AuthManager.logoutAndClearAreaInfo(this);
						Toast.makeText(this, "登录超时，请重新登录",
								Toast.LENGTH_LONG).show();
					} else if ("99".equals(stat)) {
						// A server-side failure is shown like a network failure, in the form that
						// showDialog picks from pageIndex.
						showDialog();
					} else if ("01".equals(stat)) {
						listView.setVisibility(View.GONE);
						noDataLayout.setVisibility(View.VISIBLE);
					} else {
						showNodataDialog(this, errMsg);
					}
				} catch (Exception ex) {
					Log.d("saf", String.valueOf(ex.getMessage()));
					DialogHelper.showMessage(this, "数据解析异常");
				}
			}
		} else if (code == -1) {
			// Hides the footer spinner shown for a later page before the failure state appears.
			loadingLayout.setVisibility(View.GONE);
			showDialog();
			Toast.makeText(getBaseContext(), "无法访问服务器",
					Toast.LENGTH_LONG).show();
		} else if (code == -2) {
			loadingLayout.setVisibility(View.GONE);
			showDialog();
			Toast.makeText(getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG)
					.show();
		}

	}

	/**
	 * 加载失败提示
	 * */
	public void showDialog() {
		// pageIndex 1 means no page has loaded yet, whether the account query or page 1 failed, so
		// the whole screen turns into the retry view.
		if (pageIndex == 1) {
			loadFailLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
		} else {
			// When rows are already shown, the footer link reads as a load error instead, and
			// clicking it requests the same pageIndex again.
			moreView.setVisibility(View.VISIBLE);
			moreView.setText(R.string.text_load_error);
		}

	}

}
