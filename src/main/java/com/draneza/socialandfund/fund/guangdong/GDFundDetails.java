/*
 * Activity that lists fund transaction details one page at a time. initData reads the date range
 * and area codes from the launching intent and asks for page 1. Every later request goes through
 * loadPage(pageIndex), from the "more" footer or a retry. callback parses the reply, appends its
 * rows to one adapter and advances pageIndex only when stat is "00". pageIndex is therefore the
 * next page to fetch, so a failed request leaves it unchanged and a retry fetches the same page.
 * The list footer switches between the "more" text and a loading layout while a later page is
 * loading.
 */
package com.draneza.socialandfund.fund.guangdong;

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
import com.draneza.socialandfund.fund.adapter.FundDetailsAdapter;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 广东公积金明细查询
 */
public class GDFundDetails extends BaseActivity implements View.OnClickListener{

	/**
	 * Dates as the select screen sends them, in yyyy-MM-dd form; loadPage turns them into yyyyMMdd
	 * by dropping the dashes.
	 */
	private String beginDate;
	private String endDate;

	/**
	 * Area codes from the intent, sent on every page request as csp and cityCode.
	 */
	private String provinceCode;
	private String cityCode;

	private TextView backView;
	private TextView titleView;
	/**
	 * The "more" TextView inside the list footer, not the footer itself; its visibility and text
	 * mark whether another page can be loaded or a load failed.
	 */
	private TextView moreView;

	private ListView listView;
	private FundDetailsAdapter listAdapter;

	private LinearLayout loadingLayout;
	private RelativeLayout picLayout;
	private LoadingIndicator captchaHelper;

	private LinearLayout noDataLayout;
	private TextView noDataView;

	private LinearLayout failLayout;
	private LinearLayout contentLayout;
	private Button retryButton;

	/** 页面号，从1开始 */
	int pageIndex = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gd_fund_details);

		// initView must run before initData, because initData writes titleView and picLayout, and
		// loadPage touches the footer views.
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		backView = (TextView) findViewById(R.id.tvBack);
		titleView = (TextView) findViewById(R.id.tvTitle);
		listView = (ListView) findViewById(R.id.lvDetails);
		noDataView = (TextView) findViewById(R.id.tvNoData);

		noDataLayout = (LinearLayout) findViewById(R.id.lytNoData);

		// 加载更多列表项的布局
        View moreView = getLayoutInflater().inflate(R.layout.fund_details_foot, null);
		// The local moreView is the whole inflated footer and this.moreView is only its text view,
		// which gets the click listener and the visibility changes.
		this.moreView = (TextView) moreView.findViewById(R.id.tvMore);
		picLayout = (RelativeLayout) moreView.findViewById(R.id.lytPic);
		loadingLayout = (LinearLayout) moreView.findViewById(R.id.lytLoading);

		// The footer is added before any adapter is set, so it stays at the bottom of every page
		// that is appended.
		listView.addFooterView(moreView);

		failLayout = (LinearLayout) findViewById(R.id.lytLoadFail);
		contentLayout = (LinearLayout) findViewById(R.id.lytContent);
		retryButton = (Button) findViewById(R.id.btnRetry);
	}

	@Override
	public void initData() {
		titleView.setText("明细查询");
		captchaHelper = new LoadingIndicator(this, picLayout);
		captchaHelper.showInContainer();

		// beginDate and endDate must not be null, because loadPage calls replace on them directly.
		beginDate = getIntent().getStringExtra("beginDate");
		endDate = getIntent().getStringExtra("endDate");
		provinceCode = getIntent().getStringExtra("provinceCode");
		cityCode = getIntent().getStringExtra("cityCode");

		// Page 1 is the only request made with the full-screen loading dialog.
		loadPage(1);
	}

	@Override
	public void initListener() {
		backView.setOnClickListener(this);
		moreView.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		// The whole failure layout acts as a retry target, the same as the retry button.
		failLayout.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			// Back finishes this screen, and the key event is still passed on to super.onKeyDown.
			this.finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			// The on-screen back link reuses the Back path, passing a null KeyEvent to
			// super.onKeyDown.
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			// Retrying uses pageIndex as it stands; a failed request never increments it, so the
			// same page is requested again.
			loadPage(pageIndex);
			break;
		case R.id.tvMore:
			// After a successful load, pageIndex already names the next page: once page 1 loads it
			// is 2, so "more" requests page 2.
			loadPage(pageIndex);
			break;
		}
	}

	/**
	 * 加载某一页
	 *
	 * @param pi 要加载的页号，从1开始
	 */
	final void loadPage(int pi) {
		// Removing the dashes turns yyyy-MM-dd into the yyyyMMdd form sent as beginDate and
		// endDate.
		String beginDate = this.beginDate.replace("-", "");
		String endDate = this.endDate.replace("-", "");

        String txnId = "1ACC000002";
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		postData.add(new BasicNameValuePair("txnId", txnId));		//交易代码
		postData.add(new BasicNameValuePair("imei", AppConstants.appPassword));						//IMEI号
		postData.add(new BasicNameValuePair("userId", navigator.getUserId()));						//userId
		postData.add(new BasicNameValuePair("accessToken", navigator.getAccessToken()));			//token
		postData.add(new BasicNameValuePair("csp", provinceCode));									//省代码
		postData.add(new BasicNameValuePair("idenType", navigator.getIdenType()));  				//证件类型
		postData.add(new BasicNameValuePair("idenNo", navigator.getIdenNo()));                     //证件号码
		postData.add(new BasicNameValuePair("custName", navigator.getCustName()));                 //证件姓名
		postData.add(new BasicNameValuePair("coreCustId", navigator.getCoreCustId()));             //核心客户号
		postData.add(new BasicNameValuePair("cityCode", cityCode));                                 //城市代码
		postData.add(new BasicNameValuePair("bankCardNo", navigator.getBankCardNo()));             //账户卡号

		postData.add(new BasicNameValuePair("beginDate", beginDate));
		postData.add(new BasicNameValuePair("endDate", endDate));
		// currPage is 1-based, the same numbering as pageIndex.
		postData.add(new BasicNameValuePair("currPage", StringUtils.toSafeString(pi)));

		int dialogStyle;	// 进度条类型；加载更多时显示列表底部的加载布局
		// The first page shows the loading dialog. Later pages show none and swap the footer's
		// "more" text for its loading layout.
		if (pi == 1) {
			dialogStyle = DialogHelper.TYPE_LOADING;
		} else {
			dialogStyle = DialogHelper.TYPE_NONE;

			moreView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.VISIBLE);
		}
		// The reply comes back through callback and is matched by this same path string.
		sendPostRequest(postData, this, "/accuTransDetailQuery.do", dialogStyle);
	}

	@Override
	public void callback(Integer tag, String url, String data) {
		// Only tag 0 with non-empty data is parsed. Tags -1 and -2 show a toast and the retry, and
		// any other tag is ignored.
		if (tag == 0 && data != null && !"".equals(data)) {
			// Replies for any other path are ignored here.
			if (url.equals("/accuTransDetailQuery.do")) {
				try {
					// The footer's loading layout is hidden first, so it clears for every stat
					// value and also when parsing throws.
					loadingLayout.setVisibility(View.GONE);

					Map<String, Object> head = JsonUtils.parseNestedMap(data, "head");		// 返回头信息
					Map<String, Object> body = JsonUtils.parseNestedMap(data, "body");		// 返回主体信息

					String stat = FormatUtils.toSafeString(head.get("stat"));
					String result = FormatUtils.toSafeString(head.get("result"));

					if ("00".equals(stat)) {
						failLayout.setVisibility(View.GONE);
						noDataLayout.setVisibility(View.GONE);

						// 是否有下一页
						String hasNextPage = StringUtils.toSafeString(body.get("hasNextPage"));

						// The text is reset because showDialog may have replaced it with the
						// load-error text after an earlier failed page.
						moreView.setText(R.string.text_more);
						// The footer appears only when hasNextPage converts to exactly "true"; a
						// missing value hides it.
						if ("true".equals(hasNextPage)) {
							moreView.setVisibility(View.VISIBLE);
						} else {
							moreView.setVisibility(View.GONE);
						}

						@SuppressWarnings("unchecked")
						List<Map<String, Object>> list = (List<Map<String, Object>>) body.get("list");

						// The first successful page creates the adapter, and each later page adds
						// its rows to that same adapter.
						if (listAdapter != null) {
							listAdapter.addItems(list);
						} else {
							listAdapter = new FundDetailsAdapter(this, list);
							listView.setAdapter(listAdapter);
						}

						// The only place pageIndex advances: one step per page loaded
						// successfully.
						pageIndex++;
					}else if("98".equals(stat)) {
						// 登录超时，清除会话并重新登录
						onKeyDown(KeyEvent.KEYCODE_BACK, null);
						UserSession.getInstance();
						UserSession.fragments.clear();

                        AuthManager.logoutAndClearAreaInfo(this);
						Toast.makeText(GDFundDetails.this, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else if ("01".equals(stat)) {
						// Stat "01" shows the failure layout with its no-data text and hides the
						// content layout.
						failLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.GONE);
						noDataView.setVisibility(View.VISIBLE);
					} else if ("99".equals(stat)) {
						// Stat "99" shows both the failure and content layouts, with the no-data
						// text hidden.
						failLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					} else {
						// Any other stat shows the server's result message through
						// showNodataDialog.
						showNodataDialog(this, result);
					}
				} catch (Exception e) {
					// Parse failures, including a missing head or body, are logged with their
					// stack trace and reported with a generic message.
					Log.d("saf", String.valueOf(e.getMessage()), e);
					DialogHelper.showMessage(this, "数据解析异常");
				}
			}
		} else if (tag == -1) {
			// Both network failure tags hide the footer loader and let showDialog choose the retry
			// form.
			loadingLayout.setVisibility(View.GONE);
			showDialog();
			Toast.makeText(getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
		} else if (tag == -2) {
			loadingLayout.setVisibility(View.GONE);
			showDialog();
			Toast.makeText(getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 加载失败时的提示：第一页弹出重试对话框，否则在列表底部显示加载失败
	 */
	public void showDialog() {
		// pageIndex 1 means no page has loaded yet, so a full retry-or-leave dialog replaces the
		// empty list.
		if (pageIndex == 1) {
			// Back on this dialog goes to DetailsKeyListener, which cancels it and finishes the
			// activity.
			DialogHelper.showRetryCancel(this, "加载失败，请稍后重试", new DetailsRetryListener(this), new DetailsDialogFinishListener(this))
					.setOnKeyListener(new DetailsKeyListener(this));
		} else {
			// Once some rows are shown, the failure appears in the footer; tapping it calls
			// loadPage(pageIndex) again for the same page.
			this.moreView.setVisibility(View.VISIBLE);
			this.moreView.setText(R.string.text_load_error);
		}
	}
}
