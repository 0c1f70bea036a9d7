/*
 * Loads and shows the insured items list for the logged-in customer. initData, on first creation
 * only, builds the list header, finds the fail and no-data views and sends the query; callback
 * reads the reply status and either passes the parsed body to InsuranceInfoHandler or switches to
 * the failure, no-data or login screen. The retry button resends the same query. When onCreateView
 * runs again with an existing rootView, it reuses that view and sets hasView so initData neither
 * rebuilds nor queries again.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.os.Bundle;
import android.os.Handler;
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
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.adapter.InsuInfoAdapter;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.InsuInfoRep;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 查询可参保险种信息
 * 
 */
public class InsuranceListFragment extends BaseFragment {

	@ViewInject(id = R.id.lv_insurance_list)
	ListView insuranceList;

	// 视图已存在时为1
	private int hasView = 0;

	public static final int STATE_INIT = 0;

	private Handler handler = new InsuranceInfoHandler(this);

	@ViewInject(id = R.id.ll_content)
	LinearLayout contentLayout;

	/**
	 * Assigned in initData on first creation and kept afterwards; callback's branches and
	 * initListener need them set.
	 */
	private LinearLayout loadFailLayout;
	private LinearLayout normalContentLayout;
	private TextView noDataText;
	private Button retryButton;

	private Head head;

	/**
	 * 0 after onResume, 1 once onSaveInstanceState has run.
	 */
	private int isSaved;

	@Override
	public void initView() {
		super.initView();
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Header with name and card number; inflated once in initData and added to the list by the
	 * handler.
	 */
	View headerView;
	InsuInfoAdapter adapter;
	TextView nameText;
	TextView cardNoText;

	@Override
	public void initData() {
		// Skipped when the old view is reused, so the header is not rebuilt and the query is not
		// resent.
		if (hasView != 1) {
			headerView = LayoutInflater.from(activity).inflate(R.layout.zhejiang_insurance_info, null);
			nameText = (TextView) headerView.findViewById(R.id.tv_name);
			cardNoText = (TextView) headerView.findViewById(R.id.tv_insuinfoquery_cardNo);
			// Hidden until the handler shows it with loaded data.
			insuranceList.setVisibility(View.GONE);
			noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
			loadFailLayout = (LinearLayout) rootView.findViewById(R.id.lytLoadFail);
			normalContentLayout = (LinearLayout) rootView.findViewById(R.id.lytContent);
			retryButton = (Button) rootView.findViewById(R.id.btnRetry);
			// 请求数据
			sendInsuranceQuery();
		}
	}

	@Override
	public void initListener() {
		retryButton.setOnClickListener(new LoadInsuranceListener(this));
	}

	@Override
	public void callback(Integer resultCode, String url, String resultJson) {
		super.callback(resultCode, url, resultJson);
		// Sent only on status "00", with the parsed InsuInfoRep as obj.
		Message message = Message.obtain();
		message.what = STATE_INIT;
		try {
			if (resultCode == 0 && resultJson != null && !"".equals(resultJson)) {
				// 报文解析
				Response rep = JsonUtils.fromJson(resultJson, Response.class);
				String stat = rep.getHead().getStat();
				// result is the head's message text, shown only for statuses not handled below.
				String result = rep.getHead().getResult();
				// 判断为查询
				if (url.contains("/insuInfoQuery.do")) {
					if ("00".equals(stat)) {
						// 更新界面
						loadFailLayout.setVisibility(View.GONE);
						// Body parse errors throw into the catch below, which shows the load-fail
						// view.
						message.obj = JsonUtils.fromJson(rep.getBody(), InsuInfoRep.class);
						handler.sendMessage(message);
					} else if ("99".equals(stat)) {
						// 业务异常加载失败
						contentLayout.setVisibility(View.GONE);
						// Status "99": fail panel shown together with its content part, no-data
						// text hidden.
						loadFailLayout.setVisibility(View.VISIBLE);
						normalContentLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else if ("98".equals(stat)) {
						// 登录超时重新登录
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new AccountQueryFragment(),
								AccountQueryFragment.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else if ("01".equals(stat)) {
						// 无数据
						contentLayout.setVisibility(View.GONE);
						// Status "01": the fail panel shows only the no-data text; its content
						// part is hidden.
						loadFailLayout.setVisibility(View.VISIBLE);
						normalContentLayout.setVisibility(View.GONE);
						noDataText.setVisibility(View.VISIBLE);
					} else {
						// 显示报文异常
						DialogHelper.showMessage(activity, result);
					}
				}
			} else if (resultCode == -1) {
				// Network failures only show a toast and leave the current views unchanged.
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (resultCode == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Same view state as status "99".
			contentLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			normalContentLayout.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}
	}

	/**
	 * 请求社保参保信息查询
	 */
	public void sendInsuranceQuery() {
		// Query request: fixed transaction id 1SOC020001 plus session fields; callback matches its
		// reply by the /insuInfoQuery.do path.
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("txnId", "1SOC020001"));
		requestParams.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		requestParams.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		requestParams.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		requestParams.add(new BasicNameValuePair("csp", activity.provinceCode));
		requestParams.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));
		// 发异步请求
		activity.sendPostRequest(requestParams, activity, "/insuInfoQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// First call inflates; later calls reuse rootView, clearing the top of its old hierarchy
		// and the new container so it can be attached again, and set hasView.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.zhejiang_insurance_list, container, false);
		} else {
			((ViewGroup) rootView.getRootView()).removeAllViews();
			container.removeAllViews();
			hasView = 1;
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Makes the list visible whenever the view is created, including when a reused rootView is
		// returned.
		insuranceList.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResume() {
		super.onResume();
		isSaved = 0;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 参数告知已经调用
		isSaved = 1;
	}

	@Override
	public void onStop() {
		super.onDestroy();
	}
}
