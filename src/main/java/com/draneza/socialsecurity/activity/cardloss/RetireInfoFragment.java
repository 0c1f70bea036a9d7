/*
 * Fetches one user's retirement information and shows it. initData hides the activity's tvCity,
 * shows the content wrapper and sends the request. requestRetireInfo builds a Head from the
 * navigator's credentials and posts it as name-value pairs. callback parses the reply and branches
 * on the head's stat. For "00" it posts the parsed RetireInfo to RetireInfoHandler. Failures show
 * a load-fail panel whose tap, or the retry button, sends the request again.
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
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.RetireInfo;
import com.draneza.socialsecurity.utils.HeadConverter;
import com.draneza.socialsecurity.view.AuthManager;

public class RetireInfoFragment extends BaseFragment {

	/**
	 * Replaced on every request, so each retry carries the navigator's current token.
	 */
	private Head requestHead;

	@ViewInject(id = R.id.ll_content)
	LinearLayout contentLayoutWrapper;
	
	@ViewInject(id =R.id.tv_name)
	TextView nameView;
	
	@ViewInject(id = R.id.tv_idenType)
	TextView idenTypeView;
	
	@ViewInject(id = R.id.tv_idenType_number)
	TextView idenTypeNumberView;
	
	@ViewInject(id = R.id.tv_retire_date)
	TextView retireDateView;
	
	@ViewInject(id = R.id.tv_retire_type)
	TextView retireTypeView;
	
	@ViewInject(id = R.id.tv_charge_year)
	TextView chargeYearView;
	
	@ViewInject(id = R.id.tv_start_time)
	TextView startTimeView;
	
	@ViewInject(id = R.id.tv_month_pay)
	TextView monthPayView;
	
	@ViewInject(id = R.id.lytLoadFail,click = "onClick")
	private LinearLayout loadFailLayout;
	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataView;
	@ViewInject(id = R.id.btnRetry,click = "onClick")
	private Button retryButton;
	
	/**
	 * Built with this fragment, on the looper of the thread that creates the fragment.
	 */
	private Handler queryHandler = new RetireInfoHandler(this);
	public static final int MSG_QUERY_RESULT = 0;
	
	@Override
	public void initData() {
		// The request goes out from initData, so every call to it queries the server again.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		contentLayoutWrapper.setVisibility(View.VISIBLE);
		requestRetireInfo();
	}

	@Override
	public void initListener() {
		
	}



	@Override
	public void callback(Integer code, String viewTag, String result) {
		super.callback(code, viewTag, result);
		Message msg = Message.obtain();
		msg.what = MSG_QUERY_RESULT;
		try {
			// Code 0 parses the reply; -1 and -2 show toasts; any other code does nothing.
			if (code == 0) {
				// A null or empty body is ignored without a message.
				if (result != null && !"".equals(result)) {
					Response response = JsonUtils.fromJson(result, Response.class);
					String stat = response.getHead().getStat();
					String resultDesc = response.getHead().getResult();
					if (viewTag.contains("/retireInfoQuery.do")) {
						
						// Success: hides any fail panel left over from an earlier attempt and
						// passes the parsed body to the handler.
						if ("00".equals(response.getHead().getStat())) {
							loadFailLayout.setVisibility(View.GONE); // a retry that succeeds leaves the fail panel
							msg.obj = JsonUtils.fromJson(response.getBody(), RetireInfo.class);
							queryHandler.sendMessage(msg);
						} 
						else if ("99".equals(stat)) {
							contentLayoutWrapper.setVisibility(View.GONE);
							loadFailLayout.setVisibility(View.VISIBLE);
							contentLayout.setVisibility(View.VISIBLE);
							noDataView.setVisibility(View.GONE);
						} 
						else if ("98".equals(stat)) {// 登录超时
							// Order: swap in AccountQueryFragment, log out and clear area info,
							// then show the timeout toast.
							activity.removePreviousFragment();
							activity.closeAndOpenFragment(new AccountQueryFragment(),
									AccountQueryFragment.class.getName(), "社保");
							AuthManager.logoutAndClearAreaInfo(activity); 
							Toast.makeText(activity,
									"登录超时，请重新登录",
									Toast.LENGTH_LONG).show();
						} 
						else {
							// Any other stat shows the server's result text in a dialog.
							DialogHelper.showMessage(activity, resultDesc);
						}
					}
				}
			} else if (code == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器",
						Toast.LENGTH_LONG).show();
			} else if (code == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Parse or view errors show the "99" layout and also a load-failure toast.
			e.printStackTrace();
			contentLayoutWrapper.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
					Toast.LENGTH_LONG).show();
		}
	}

	
	public void requestRetireInfo() {
		// Fixed txnId; userId, accessToken and coreCustId come from the logged-in navigator.
		requestHead = new Head(activity);
		requestHead.setTxnId("1020011000");
		requestHead.setUserId(activity.navigator.getUserId());
		requestHead.setAccessToken(activity.navigator.getAccessToken());
		requestHead.setCoreCustId(activity.navigator.getCoreCustId());
		// The reply arrives in callback under this URL.
		activity.sendPostRequest(HeadConverter.toNameValuePairs(requestHead), activity,
				"/retireInfoQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			requestRetireInfo();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(rootView == null)
			rootView = inflater.inflate(R.layout.zhejiang_retire_info, container, false);
		else{
			// A view can be added to only one parent, so the cached root is detached from its old
			// parent before the framework attaches it again.
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null)
				parent.removeView(rootView);
			// Clears anything left in container before the cached view is returned.
			container.removeAllViews();
		}		
		return rootView;
	}
}
