/*
 * Shows one person's pension account summary. onViewCreated inflates a header layout, looks up its
 * TextViews and the page's status views, attaches the header to the list and sends the query.
 * callback decodes the reply head. On success it posts the body to AcctInfoHandler, which fills
 * the header and list. Other statuses show the failure layout, return to the insurance entry page,
 * or show the server's message.
 */
package com.draneza.socialsecurity.activity.shanxi;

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
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.EndowAcctInfo;
import com.draneza.socialsecurity.utils.InitViewUtil;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 个人账户信息查询页面
 */
public class EndowAcctInfoFragment extends BaseFragment {

	private Head requestHead;
	/**
	 * Injected in initView; it gets the account header in onViewCreated and its adapter from
	 * AcctInfoHandler.
	 */
	@ViewInject(id = R.id.lv_treatmentType)
	ListView treatmentListView;
	/**
	 * These header views are not injected: onViewCreated finds them in the separately inflated
	 * header layout, and AcctInfoHandler writes them.
	 */
	TextView lastMonthsView;
	TextView yearView;
	TextView monthsView;// 缴费月份
	TextView compRateView;// 单位缴费部分比例
	TextView compAmountView;// 单位缴费部分金额
	TextView persRateView;// 个人缴费部分比例
	TextView persAmountView;// 个人缴费部分金额
	TextView acctInterestView;//账户利息累计
	TextView persInterestView;//个人缴费部分利息累计
	TextView lastAcctTotalView;//上年账户总额
	TextView lastPersTotalView;//上年个人缴费总额
	TextView acctTotalView;//账户总额
	TextView persTotalView;//个人缴费部分总额
	private View accountHeaderView;
	/**
	 * The only case AcctInfoHandler handles.
	 */
	public static final int SUCCESS_CODE = 0;
	@ViewInject(id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout;
	/**
	 * contentLayout and noDataView are assigned only in onViewCreated, before the first request is
	 * sent.
	 */
	private LinearLayout contentLayout;
	private TextView noDataView;

	@ViewInject(id = R.id.btnRetry)
	private Button retryButton;

	/**
	 * callback hands the decoded body to this handler instead of filling the header itself.
	 */
	private Handler handler = new AcctInfoHandler(this);
	@Override
	public void initView() {
		// Injection searches rootView for the annotated ids, so rootView must already be inflated
		// by onCreateView.
		InitViewUtil.injectFragment(this, rootView);
		super.initView();
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
		// Both views are injected before this runs; onViewCreated finds them again later.
		retryButton.setOnClickListener(this);
		loadFailLayout.setOnClickListener(this);
	}

	@Override
	public void callback(Integer resultCode, String requestUrl, String result) {
		super.callback(resultCode, requestUrl, result);
		// what is always SUCCESS_CODE, but the message is sent only on the 00 branch; every other
		// outcome is handled right here.
		Message msg = Message.obtain();
		msg.what = SUCCESS_CODE;
		try {
			// Only a zero resultCode with a non-empty body is parsed; -1 and -2 get their own
			// toasts, and any other code does nothing.
			if (resultCode == 0 && result != null && !"".equals(result)) {
				Response response = JsonUtils.fromJson(result, Response.class);
				String stat = response.getHead().getStat();
				String msgshow = response.getHead().getResult();
				// 个人账户信息查询
				if (requestUrl.contains("/endowAcctInfoQuery.do")) {
					if ("00".equals(stat)) {
						EndowAcctInfo endowAcctInfoRep = JsonUtils
								.fromJson(response.getBody(), EndowAcctInfo.class);
						// Visibility is reset before the handler fills the views, so the list
						// comes back after an earlier 99 failure.
						treatmentListView.setVisibility(View.VISIBLE);
						loadFailLayout.setVisibility(View.GONE);
						msg.obj = endowAcctInfoRep;
						handler.sendMessage(msg);
					} else if ("99".equals(stat)) {
						// 显示网络加载失败界面
						treatmentListView.setVisibility(View.GONE);
						// Failure state: the list is hidden and the failure layout shown; tapping
						// it or the retry button resends the query through onClick.
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					} else if ("98".equals(stat)) {// 登录超时
						// Session expired: this page is replaced by InsuranceQueryFragment, then
						// login and area data are cleared before the toast.
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(
								new InsuranceQueryFragment(),
								InsuranceQueryFragment.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录",
								Toast.LENGTH_LONG).show();
					} else {
						DialogHelper.showMessage(activity, msgshow);
					}

				}
			} else if (resultCode == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器",
						Toast.LENGTH_LONG).show();
			} else if (resultCode == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
					Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 个人账户信息查询
	 */
	public void requestAccountInfo() {
		// Builds the POST form for the account query. callback recognises the reply by this same
		// URL path.
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("txnId", "1SOC040001"));
		pairs.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		pairs.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));// 用户名
		pairs.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		pairs.add(new BasicNameValuePair("csp", activity.provinceCode));
		pairs.add(new BasicNameValuePair("coreCustId", activity.navigator
				.getCoreCustId()));// 核心客户号

		activity.sendPostRequest(pairs, activity, "/endowAcctInfoQuery.do",
				DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the failure layout and its retry button resend the whole query; this page has no
		// paging.
		case R.id.lytLoadFail:
		case R.id.btnRetry: {
			requestAccountInfo();
		}
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shanxi_endowacctinfoquery,
				container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Inflated with no parent so it can be passed to addHeaderView; its TextViews are found
		// here, not by injection.
		accountHeaderView = LayoutInflater.from(activity).inflate(
				R.layout.shanxi_endowacctinfoquery_account, null);
		yearView = (TextView) accountHeaderView.findViewById(R.id.tv_endowacctinfo_year);
		monthsView = (TextView) accountHeaderView.findViewById(R.id.tv_endowacctinfo_months);
		lastMonthsView = (TextView)accountHeaderView.findViewById(R.id.tv_endowacctinfo_lastMonths);
		persRateView = (TextView)accountHeaderView.findViewById(R.id.tv_endowacctinfo_persRate);
		persAmountView = (TextView)accountHeaderView.findViewById(R.id.tv_endowacctinfo_persAmount);
		compRateView = (TextView)accountHeaderView.findViewById(R.id.tv_endowacctinfo_compRate);
		compAmountView = (TextView)accountHeaderView.findViewById(R.id.tv_endowacctinfo_compAmount);
		acctInterestView = (TextView)accountHeaderView.findViewById(R.id.tv_endowacctinfo_acctInterest);
		persInterestView = (TextView)accountHeaderView.findViewById(R.id.tv_endowacctinfo_persInterest);
		lastAcctTotalView = (TextView)accountHeaderView.findViewById(R.id.tv_endowacctinfo_lastAcctTotalAmount);
		lastPersTotalView = (TextView)accountHeaderView.findViewById(R.id.tv_endowacctinfo_lastPersTotalAmount);
		acctTotalView = (TextView)accountHeaderView.findViewById(R.id.tv_endowacctinfo_acctTotalAmount);
		persTotalView = (TextView)accountHeaderView.findViewById(R.id.tv_endowacctinfo_persTotalAmount);
		this.noDataView = ((TextView) view.findViewById(R.id.tvNoData));
		this.loadFailLayout = ((LinearLayout) view
				.findViewById(R.id.lytLoadFail));
		this.contentLayout = ((LinearLayout) view.findViewById(R.id.lytContent));
		this.retryButton = ((Button) view.findViewById(R.id.btnRetry));

		// The header is added before AcctInfoHandler calls setAdapter, because older ListView
		// versions reject addHeaderView once an adapter is set.
		treatmentListView.setVisibility(View.VISIBLE);
		// 将账户信息视图作为列表的头部视图
		treatmentListView.addHeaderView(accountHeaderView);
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		// The first query goes out only after every view that callback and AcctInfoHandler touch
		// has been found.
		requestAccountInfo();
	}

}
