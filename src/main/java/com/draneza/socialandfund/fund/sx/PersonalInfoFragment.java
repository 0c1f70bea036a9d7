/*
 * Shows the fund balance of the logged-in user. onViewCreated hides the hosting activity's city
 * label and back button, shows close, and immediately posts the balance query; tapping the retry
 * button or the failure layout sends it again. callback parses a reply into SxPersonalInfo and
 * hands it to PersonalInfoHandler in a Message. Other stat values toggle the failure and no-data
 * views or, on "98", return to a new FundSelectFragment and log out.
 */
package com.draneza.socialandfund.fund.sx;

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
import com.draneza.socialandfund.fund.sx.bean.SxPersonalInfo;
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

public class PersonalInfoFragment extends BaseFragment implements View.OnClickListener {
	
	@ViewInject(id = R.id.ll_content)
	LinearLayout contentLayout;
	
	@ViewInject(id = R.id.tvName) TextView nameView;
	@ViewInject(id = R.id.tvStaffAccount) TextView staffAccountView;
	@ViewInject(id = R.id.tvIDnum) TextView idNumView;
	@ViewInject(id = R.id.tvUnitName) TextView unitNameView;
	@ViewInject(id = R.id.tvOpenDate) TextView openDateView;
	@ViewInject(id = R.id.tvLastyearCarryover) TextView lastYearCarryoverView;
	@ViewInject(id = R.id.tvCarryoverInterest) TextView carryoverInterestView;
	@ViewInject(id = R.id.tvHandin) TextView handinView;
	@ViewInject(id = R.id.tvTakeout) TextView takeoutView;
	@ViewInject(id = R.id.tvFundRemain) TextView fundRemainView;
	@ViewInject(id = R.id.tvYje) TextView yjeView;
	@ViewInject(id = R.id.tvDwjc) TextView dwjcView;
	@ViewInject(id = R.id.tvGrjc) TextView grjcView;
	@ViewInject(id = R.id.tvBtjc) TextView btjcView;
	@ViewInject(id = R.id.tvJzyd) TextView jzydView;
	@ViewInject(id = R.id.tvZhzt) TextView zhztView;

	@ViewInject(id = R.id.lytLoadFail, click="onClick")
	private LinearLayout loadFailLayout;
	@ViewInject(id = R.id.lytContent) private LinearLayout contentContainer;
	@ViewInject(id = R.id.tvNoData) private TextView noDataView;
	/**
	 * initData also sets this fragment as the button's click listener directly, besides the
	 * ViewInject click attribute.
	 */
	@ViewInject(id = R.id.sxBtnRetry, click="onClick") private Button retryButton;
	
	private Head requestHead;
	
	/**
	 * callback passes the parsed SxPersonalInfo to this handler instead of filling views itself.
	 */
	private Handler handler = new PersonalInfoHandler(this);
	public static final int CODE_SUCCESS = 0;
	

	@Override
	public void initView() {
		// Binds the ViewInject fields against rootView before the base initView runs.
		InitViewUtil.injectFragment(this, rootView);
		super.initView();
	}

	@Override
	public void initData() {
		retryButton.setOnClickListener(this);
	}

	@Override
	public void initListener() {
	}
	
	/**
	 * Handles only the "/fundBalQuery.do" reply. Codes -1 and -2 show toasts; any exception is
	 * logged and shows the failure view.
	 */
	@Override
	public void callback(Integer code, String url, String content) {
		super.callback(code, url, content);
		Message msg = Message.obtain();
		// what is set before parsing, and a message is sent only on "00", so the handler sees
		// CODE_SUCCESS with an SxPersonalInfo as obj.
		msg.what = CODE_SUCCESS;
		try {
			if (code == 0 && content != null && !"".equals(content)) {
				Response response = JsonUtils.fromJson(content,
						Response.class);
				String stat = response.getHead().getStat();
				String result = response.getHead().getResult();
				if (url.contains("/fundBalQuery.do")) {
					if( "00".equals(stat) ) {
						loadFailLayout.setVisibility(View.GONE);
						SxPersonalInfo sxPersonalInfo = JsonUtils.fromJson(
								response.getBody(), SxPersonalInfo.class);
						msg.obj = sxPersonalInfo;
						handler.sendMessage(msg);
					} else if ("99".equals(stat)) {
						loadFailLayout.setVisibility(View.VISIBLE);
						contentContainer.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					} else if ("01".equals(stat)) {
						loadFailLayout.setVisibility(View.VISIBLE);
						contentContainer.setVisibility(View.GONE);
						noDataView.setVisibility(View.VISIBLE);
					} else if ("98".equals(stat)) {
						// On "98" the current screen is replaced by a new FundSelectFragment
						// before logout, so the user lands on the fund entry screen.
						activity.removePreviousFragment();
		  				activity.closeAndOpenFragment(new FundSelectFragment(), FundSelectFragment.class.getName(), "公积金");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else {
						DialogHelper.showMessage(activity, result);
					}
				}
			}else if( code == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if( code == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Shows the same view state as the "99" case, plus a toast.
			loadFailLayout.setVisibility(View.VISIBLE);
			contentContainer.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
			Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
		}
	}
	
	// 提交客户资金查询
	public void queryFundBalance() {
		// Besides the login pair, the request carries the activity's province code and the
		// navigator's bank card number.
		List<NameValuePair> basicNameValuePairs = new ArrayList<NameValuePair>();
		{
			basicNameValuePairs.add(new BasicNameValuePair("txnId", "1FUND00002"));
			basicNameValuePairs.add(new BasicNameValuePair("imei", AppConstants.appPassword));
			basicNameValuePairs.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
			basicNameValuePairs.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
			basicNameValuePairs.add(new BasicNameValuePair("csp", activity.provinceCode));
			basicNameValuePairs.add(new BasicNameValuePair("clientKey", "202"));
			basicNameValuePairs.add(new BasicNameValuePair("bankCardNo", activity.navigator.getBankCardNo()));
		}

		activity.sendPostRequest(basicNameValuePairs, activity,
				"/fundBalQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lytLoadFail:
		case R.id.sxBtnRetry:
			queryFundBalance();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A new root view is inflated on each call rather than reused as in FundSelectFragment.
		rootView = inflater.inflate(R.layout.sx_fund_personal_info, container, false);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		contentLayout.setVisibility(View.GONE);
		// Changes the hosting activity's title bar controls; FundSelectFragment.initData switches
		// these three back.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.VISIBLE);
		queryFundBalance();
	}

}
