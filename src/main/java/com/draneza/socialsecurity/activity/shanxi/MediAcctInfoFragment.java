/*
 * Shows the user's medical-account summary: name, medical type, balance and last date.
 * onViewCreated sends the query at once, and tapping the fail layout or the retry button sends it
 * again. A successful callback posts the parsed body to MediAcctInfoHandler, which fills the text
 * views. Failure statuses and parse errors swap the content for the fail layout, and a timed-out
 * login returns the user to the insurance query screen.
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
import com.draneza.socialsecurity.http.rsponse.bean.MediAcctInfo;
import com.draneza.socialsecurity.utils.InitViewUtil;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 医保账户信息查询
 * 
 */
public class MediAcctInfoFragment extends BaseFragment {

	@ViewInject(id = R.id.tv_mediacctionfo_custName)
	TextView custNameText;

	@ViewInject(id = R.id.tv_mediacctionfo_mediType)
	TextView mediTypeText;

	@ViewInject(id = R.id.tv_mediacctionfo_acctBalance)
	TextView acctBalanceText;

	@ViewInject(id = R.id.tv_mediacctionfo_lastDate)
	TextView lastDateText;

	@ViewInject(id = R.id.ll_content)
	private LinearLayout contentLayout;

	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout;

	@ViewInject(id = R.id.lytContent)
	private LinearLayout mainLayout;

	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;

	@ViewInject(click = "onClick", id = R.id.btnRetry)
	private Button retryButton;

	private Head requestHead;

	public static final int MSG_LOAD = 0;

	@Override
	public void initView() {
		// rootView must already be set by onCreateView, since it is the view passed in for
		// injection.
		InitViewUtil.injectFragment(this, rootView);
		super.initView();
	}

	/**
	 * Nothing is loaded here; the query starts from onViewCreated instead.
	 */
	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
	}

	/**
	 * Builds the account query keyed by the customer id from the activity's navigator and posts
	 * it; the reply arrives in callback.
	 */
	public void requestInfo() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC030001"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));
		activity.sendPostRequest(params, activity, "/mediAcctInfoQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void callback(Integer resultKey, String url, String result) {
		super.callback(resultKey, url, result);
		Message msg = Message.obtain();
		msg.what = MSG_LOAD;
		try {
			// Only a zero resultKey with a non-empty body is parsed; key 0 with a null or empty
			// body leaves the screen as it is.
			if (resultKey == 0 && result != null && !"".equals(result)) {
				Response response = JsonUtils.fromJson(result, Response.class);
				String stat = response.getHead().getStat();
				String message = response.getHead().getResult();
				if (url.contains("/mediAcctInfoQuery.do")) {
					// On success the content is shown and the parsed body goes to the handler,
					// which fills the views on its own Looper.
					if ("00".equals(stat)) {
						MediAcctInfo data = JsonUtils.fromJson(response.getBody(), MediAcctInfo.class);
						contentLayout.setVisibility(View.VISIBLE);
						loadFailLayout.setVisibility(View.GONE);
						msg.obj = data;
						handler.sendMessage(msg);
					} else if ("99".equals(stat)) {
						// A failure status hides the content and shows the fail layout with its
						// retry controls, keeping the no-data text hidden.
						contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						mainLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else if ("98".equals(stat)) {
						// Timed-out login: go back to the insurance query screen, clear the stored
						// login and area data, then tell the user to log in again.
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new InsuranceQueryFragment(), InsuranceQueryFragment.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else {
						DialogHelper.showMessage(activity, message);
					}
				}
			} else if (resultKey == -1) {
				// Transport errors only toast; the views keep their previous state.
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (resultKey == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// A parse error or a null head falls back to the same fail layout as the failure
			// status.
			e.printStackTrace();
			contentLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shanxi_mediacctinfoquery, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		// The query starts only after the views exist, so callback can toggle them.
		requestInfo();
	}

	/**
	 * Bound to the Looper of the thread that constructs the fragment.
	 */
	private Handler handler = new MediAcctInfoHandler(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The fail layout and the retry button both just resend the same query.
		case R.id.lytLoadFail:// fall through
		case R.id.btnRetry:
			requestInfo();
			break;
		default:
			break;
		}
	}
}
