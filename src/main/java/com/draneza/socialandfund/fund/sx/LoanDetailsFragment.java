/*
 * Fetches loan detail rows for a date range and lists them with LoanDetailsAdapter. It mirrors
 * FundDetailsFragment: the same layout, arguments read in onViewCreated, a POST built in
 * queryLoanDetails, and a callback that switches on the reply's stat code. That callback fills the
 * list, toggles the failure and no-data panels, forces a logout, or shows the server's message.
 * The request differs by its path and by adding coreCustId.
 */
package com.draneza.socialandfund.fund.sx;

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
import com.draneza.socialandfund.fund.sx.adapter.LoanDetailsAdapter;
import com.draneza.socialandfund.fund.sx.bean.LoanDetailsRep;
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

public class LoanDetailsFragment extends BaseFragment {
	public static final int CODE_SUCCESS = 0;
	@ViewInject(id = R.id.ll_content)
	private LinearLayout contentLayout;
	private Head head;
	@ViewInject(id = R.id.lv_details)
	private ListView detailsList;
	@ViewInject(id = R.id.lytLoadFail, click = "onClick")
	private LinearLayout loadFailLayout;

	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentPanel;
	
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataView;
	
	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button retryButton;
	/**
	 * Read from the arguments in onViewCreated. They must be non-null because queryLoanDetails
	 * strips their hyphens on every call, retries included.
	 */
	private String beginDate;
	private String endDate;

	@Override
	public void initView() {
		// Populates the @ViewInject fields, which nothing else assigns, and wires onClick to the
		// retry controls.
		InitViewUtil.injectFragment(this, rootView);	
		super.initView();

	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
	}

	/*
	 *json串解析，根据相应的标示标识并返回
	 */
	@Override
	public void callback(Integer requestCode, String servicePath, String result) {
		super.callback(requestCode, servicePath, result);
		Message msg = Message.obtain();
		msg.what = CODE_SUCCESS;
		try {
			// 0 with a non-empty body is parsed. 0 with an empty body does nothing, -1 and -2 show
			// a toast, and other codes are ignored.
			if (requestCode == 0&&result!=null&&!"".equals(result)) {
				Response myResult = JsonUtils.fromJson(result, Response.class);
				String stat = myResult.getHead().getStat();
				String resultStr = myResult.getHead().getResult();

				// Only replies for the loan-detail path are handled here.
				if (servicePath.contains("/fundLoanDetailQuery.do")) {

					// On 00 the adapter is rebuilt from the new list on every success, which
					// replaces the earlier rows.
					if ("00".equals(stat)) {
						loadFailLayout.setVisibility(View.GONE);
						LoanDetailsRep loanDetailsRep = JsonUtils.fromJson(myResult.getBody(), LoanDetailsRep.class);
						
						LoanDetailsAdapter adapter = new LoanDetailsAdapter(activity, loanDetailsRep.getList());
						detailsList.setAdapter(adapter);
						contentLayout.setVisibility(View.VISIBLE);
					} else if ("99".equals(stat)){
						loadFailLayout.setVisibility(View.VISIBLE);
						contentPanel.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					
					} else if ("01".equals(stat)){
						loadFailLayout.setVisibility(View.VISIBLE);
						contentPanel.setVisibility(View.GONE);
						noDataView.setVisibility(View.VISIBLE);
					
					}else if ("98".equals(stat)) {
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new FundSelectFragment(), FundSelectFragment.class.getName(), "公积金");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else {
						DialogHelper.showMessage(activity, resultStr);
					}

				}
			} else if (requestCode == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			}else if (requestCode == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			loadFailLayout.setVisibility(View.VISIBLE);
			contentPanel.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		}
	}

	// 查询贷款明细
	public void queryLoanDetails() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

		nameValuePairs.add(new BasicNameValuePair("txnId", "1FUND00005"));
		nameValuePairs.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		nameValuePairs.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		nameValuePairs.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));	
		nameValuePairs.add(new BasicNameValuePair("csp", activity.provinceCode));
		// coreCustId is sent here; the FundDetailsFragment request does not include it.
		nameValuePairs.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));	
		nameValuePairs.add(new BasicNameValuePair("clientKey", "202"));
		nameValuePairs.add(new BasicNameValuePair("bankCardNo", activity.navigator.getBankCardNo()));
		// All hyphens are removed, so yyyy-MM-dd is sent as yyyyMMdd; a null date throws before
		// anything is sent.
		nameValuePairs.add(new BasicNameValuePair("gjjStartDate", beginDate.replace("-", "")));		
		nameValuePairs.add(new BasicNameValuePair("gjjEndDate", endDate.replace("-", "")));		
		activity.sendPostRequest(nameValuePairs, activity, "/fundLoanDetailQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {			
			//重试按钮，点击后重新需要查询贷款明细
			case R.id.btnRetry:
			case R.id.lytLoadFail:
				// Both retry controls rerun the query with the dates stored in onViewCreated.
				queryLoanDetails();
				break;
			default:
				break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Shares its layout with FundDetailsFragment, so the same ll_content, lv_details and retry
		// views are injected.
		rootView = inflater.inflate(R.layout.gssx_fund_details, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hidden until a 00 reply fills the list.
		contentLayout.setVisibility(View.GONE);

		Bundle bundle = new Bundle();
		bundle = getArguments();			
		// If getArguments is null or lacks a key, the query below throws NullPointerException,
		// which nothing here catches.
		beginDate = bundle.getString("beginDate");
		endDate = bundle.getString("endDate");

		// Hides a view in the host activity's layout.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);

		queryLoanDetails();
	}
}
