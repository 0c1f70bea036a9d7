/*
 * Queries housing fund transaction details for a date range and shows them in a list.
 * onViewCreated reads beginDate and endDate from the fragment arguments, hides the list and calls
 * queryDetails, which posts to /fundDetailQuery.do through the host activity. callback parses the
 * response head and, on stat "00", binds the body's list to detailsList through
 * DetailsInfoAdapter; other stats switch to the load-fail area, show a dialog, or log the user
 * out. Tapping the load-fail area or the retry button repeats the query with the stored dates.
 */
package com.draneza.socialandfund.fund.query;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.fund.gs.adapter.DetailsInfoAdapter;
import com.draneza.socialandfund.fund.gs.bean.DetailsInfo;
import com.draneza.socialandfund.fund.gs.bean.DetailsInfoRep;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.utils.InitViewUtil;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/***
 * 明细查询结果
 */
public class FundDetailsFragment extends BaseFragment {
	public static final int SUCCESS_CODE = 0;

	private Head requestHead;// 公共请求头

	@ViewInject(id = R.id.ll_content)
	private LinearLayout listLayout;

	@ViewInject(id = R.id.lv_details)
	private ListView detailsList;

	private ArrayList<DetailsInfo> details;// 公积金查询列表显示数据

	/**
	 * Shown with contentLayout for stat 99 or a parse error, and with noDataText for stat 01;
	 * hidden again when a "00" reply arrives.
	 */
	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout;// 加载失败

	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;

	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;

	@ViewInject(click = "onClick", id = R.id.btnRetry)
	private Button retryButton;// 重试按钮

	/**
	 * Both dates come from the arguments in onViewCreated and are kept so that a retry sends the
	 * same range.
	 */
	private String beginDate;// 起始日期
	private String endDate;// 查询截止日期

	@Override
	public void initView() {
		InitViewUtil.injectFragment(this, rootView);
		super.initView();
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
	}

	/**
	 * Uses the same status handling as the other query screens, except that results fill a list.
	 * The 99 and 01 branches leave listLayout as it is. An exception while parsing is
	 * printed and handled like 99.
	 */
	@Override
	public void callback(Integer retCode, String msgId, String result) {
		super.callback(retCode, msgId, result);
		Message msg = Message.obtain();
		msg.what = 0;
		try {
			if (retCode == 0) {
				if (result != null && !"".equals(result)) {
					Response resp = JsonUtils.fromJson(result, Response.class);
					String stat = resp.getHead().getStat();
					String resultInfo = resp.getHead().getResult();
					// Replies for other paths are ignored.
					if (msgId.contains("/fundDetailQuery.do")) {// 公积金明细查询
						// 公积金明细查询结果
						if ("00".equals(stat)) {
							loadFailLayout.setVisibility(View.GONE);
							// The whole body is lowercased before parsing, keys and values alike,
							// so fields map only through lowercase names in DetailsInfoRep; Latin
							// letters in values come out lowercase as well.
							DetailsInfoRep detailInfo = JsonUtils.fromJson(
								resp.getBody().toLowerCase(), DetailsInfoRep.class);
							// A new adapter replaces the previous one on each success, so a retry
							// shows only the latest list.
							detailsList.setAdapter(new DetailsInfoAdapter(activity, detailInfo.getList()));
							listLayout.setVisibility(View.VISIBLE);
						} else if ("98".equals(stat)) {
							// Stat 98 drops this screen's back entry, reopens the fund selection
							// screen, clears login and area info, then asks the user to log in
							// again.
							activity.removePreviousFragment();
							activity.closeAndOpenFragment(new FundSelectFragment(),
									FundSelectFragment.class.getName(), "公积金");
							AuthManager.logoutAndClearAreaInfo(activity);
							Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
						} else if ("99".equals(stat)) {
							loadFailLayout.setVisibility(View.VISIBLE);
							contentLayout.setVisibility(View.VISIBLE);
							noDataText.setVisibility(View.GONE);
						} else if ("01".equals(stat)) {
							loadFailLayout.setVisibility(View.VISIBLE);
							contentLayout.setVisibility(View.GONE);
							noDataText.setVisibility(View.VISIBLE);
						} else {
							// Any other stat shows the server's result text in a dialog and leaves
							// the views unchanged.
							DialogHelper.showMessage(activity, resultInfo);
						}
					}
				}
			} else if (retCode == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (retCode == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			loadFailLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}
	}

	/***
	 * 查询明细
	 */
	public void queryDetails() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1FUND00003"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("clientKey", "202"));
		params.add(new BasicNameValuePair("bankCardNo", activity.navigator.getBankCardNo()));
		// Dashes are stripped, so a yyyy-MM-dd argument is sent as yyyyMMdd; both dates must be
		// non-null here or replace throws.
		params.add(new BasicNameValuePair("gjjStartDate", beginDate.replace("-", "")));
		params.add(new BasicNameValuePair("gjjEndDate", endDate.replace("-", "")));
		// The activity is passed as the listener, and callback recognizes the reply by this path
		// in msgId.
		activity.sendPostRequest(params, activity, "/fundDetailQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lytLoadFail:
		// Both the load-fail area and its retry button rerun the query with the stored dates.
		case R.id.btnRetry:
			queryDetails();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.gssx_fund_details, container, false);
		return rootView;

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The list stays hidden until a "00" reply arrives.
		listLayout.setVisibility(View.GONE);

		Bundle bundle = new Bundle();
		// getArguments replaces the empty Bundle just created; the caller must supply arguments
		// holding beginDate and endDate.
		bundle = getArguments();
		beginDate = bundle.getString("beginDate");
		endDate = bundle.getString("endDate");
		// Hides the city label in the host activity's layout; nothing here shows it again.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		queryDetails();
	}

}
