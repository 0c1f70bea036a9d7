/*
 * Shows a customer's details from the fragment arguments, then asks the server for retirement data
 * and adds it below. onViewCreated hides the activity's tvCity and calls requestRetireInfo. The
 * reply reaches callback, which parses the Response and branches on the head's stat code. For
 * "00", callback posts the parsed RetireInfo to PersonInfoHandler, which writes the retirement
 * views. Failure codes show a load-fail panel, and tapping that panel or pressing btnRetry sends
 * the same request again. The view fields are package-private so the handler can set them
 * directly.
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

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.CustomerInfo;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.RetireInfo;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PersonInfoFragment extends BaseFragment {

	@SuppressWarnings("unused")
	private Head requestHead;

	@ViewInject(id = R.id.ll_content)
	LinearLayout infoLayout;
	
	@ViewInject(id =R.id.tv_insuinfoquery_cardNo)
	TextView cardNoView;
	
	@ViewInject(id = R.id.tv_idenType)
	TextView idenTypeView;
	
	@ViewInject(id = R.id.tv_charge_unit)
	TextView chargeUnitView;
	
	@ViewInject(id = R.id.tv_name)
	TextView nameView;
	
	@ViewInject(id = R.id.tv_gender)
	TextView genderView;
	
	@ViewInject(id = R.id.tv_census_register)
	TextView domicileView;
	
	@ViewInject(id = R.id.tv_birthday)
	TextView birthdayView;
	
	@ViewInject(id = R.id.tv_start_work_date)
	TextView beginWorkDateView;
	
	@ViewInject(id = R.id.tv_endowacct_first_time)
	TextView endowFirstTimeView;
	
	@ViewInject(id = R.id.tv_acct_state)
	TextView acctStateView;
	
	@ViewInject(id = R.id.tv_mediacctionfo_mediType)
	TextView mediTypeView;
	
	@ViewInject(id = R.id.tv_unit_code)
	TextView unitCodeView;
	
	@ViewInject(id = R.id.tv_unit_name)
	TextView unitNameView;
	
	@ViewInject(id = R.id.tv_telephone)
	TextView phoneView;
	
	@ViewInject(id = R.id.tv_address)
	TextView addressView;				
	/**
	 * Shown whenever a retireInfoQuery reply arrives, then hidden again when stat is "01".
	 */
	@ViewInject(id = R.id.tvRetireTitle)
	private TextView retireTitleView;
	@ViewInject(id = R.id.llRetire)
	private LinearLayout retireLayout;
	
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
	
	/**
	 * The load-fail panel and btnRetry are both routed to onClick, and both send the request
	 * again.
	 */
	@ViewInject(id = R.id.lytLoadFail,click = "onClick")
	private LinearLayout loadFailLayout;
	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataView;
	@ViewInject(id = R.id.btnRetry,click = "onClick")
	private Button retryButton;
	
	/**
	 * Handler() binds to the looper of the thread that builds the fragment, so results are applied
	 * on that thread.
	 */
	private Handler queryHandler = new PersonInfoHandler(this);
	/**
	 * The only what value PersonInfoHandler acts on.
	 */
	public static final int MSG_QUERY_RESULT = 0;
	
	
	private CustomerInfo customerInfo;
	
	@Override
	public void initData() {
		// Requires a non-null CustomerInfo under "customerInfo" in args; it is dereferenced
		// straight away.
		customerInfo = (CustomerInfo) args.getSerializable("customerInfo");
		cardNoView.setText(customerInfo.getSociCardNo());
		idenTypeView.setText(customerInfo.getIdenType());
		chargeUnitView.setText(customerInfo.getIdenNo());
		nameView.setText(customerInfo.getCustName());
		// Code "1" shows 男 and "0" shows 女. Any other value leaves the gender text unchanged.
		if("1".equals(customerInfo.getGender())){
			genderView.setText("男");
		}
		else if("0".equals(customerInfo.getGender())){
			genderView.setText("女");
		}
		domicileView.setText(customerInfo.getDomicile());
		birthdayView.setText(FormatUtils.formatDateWithPattern(customerInfo.getBirthday(), "yyyy年MM月dd日"));
		beginWorkDateView.setText(FormatUtils.formatDateWithPattern(customerInfo.getBeginWorkDate(), "yyyy年MM月"));
		// The insurance start date fills endowFirstTimeView, shown as year and month.
		endowFirstTimeView.setText(FormatUtils.formatDateWithPattern(customerInfo.getInsuDate(), "yyyy年MM月"));
		acctStateView.setText(customerInfo.getInsuStatus());
		mediTypeView.setText(customerInfo.getMediInsuType());
		unitCodeView.setText(customerInfo.getCompCode());
		unitNameView.setText(customerInfo.getCompName());
		phoneView.setText(customerInfo.getPhone());
		addressView.setText(customerInfo.getAddress());
		// Shown once filled. The "99" reply and the exception path hide it again.
		infoLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void initListener() {
		
	}

	@Override
	public void callback(Integer code, String viewTag, String result) {
		super.callback(code, viewTag, result);
		// Taken from the message pool on every callback, but only sent when stat is "00".
		Message msg = Message.obtain();
		msg.what = MSG_QUERY_RESULT;
		try {
			// Code 0 goes on to parse the reply, -1 and -2 each show a toast, and any other code
			// does nothing.
			if (code == 0) {
				// A null or empty body is ignored with no message to the user.
				if (result != null && !"".equals(result)) {
					Response response = JsonUtils.fromJson(result, Response.class);
					String stat = response.getHead().getStat();
					String resultDesc = response.getHead().getResult();
					// Only replies whose viewTag contains this path are handled; other tags fall
					// through silently.
					if (viewTag.contains("/retireInfoQuery.do")) {
						retireTitleView.setVisibility(View.VISIBLE);
						retireLayout.setVisibility(View.VISIBLE);
						// Success: hides a fail panel left from an earlier attempt, then hands the
						// parsed body to the handler for display.
						if("00".equals(stat)){
							loadFailLayout.setVisibility(View.GONE);
							msg.obj = JsonUtils.fromJson(response.getBody(), RetireInfo.class);
							queryHandler.sendMessage(msg);
						}
						else if ("01".equals(stat)) {
							retireTitleView.setVisibility(View.GONE);
							retireLayout.setVisibility(View.GONE);
						} else if ("99".equals(stat)) {
							infoLayout.setVisibility(View.GONE);
							loadFailLayout.setVisibility(View.VISIBLE);
							contentLayout.setVisibility(View.VISIBLE);
							noDataView.setVisibility(View.GONE);
						} else if ("98".equals(stat)) {// 登录超时
							activity.removePreviousFragment();
							activity.closeAndOpenFragment(new AccountQueryFragment(),
									AccountQueryFragment.class.getName(), "社保");
							AuthManager.logoutAndClearAreaInfo(activity); 
							Toast.makeText(activity,
									"登录超时，请重新登录",
									Toast.LENGTH_LONG).show();
						}
						else if ("01".equals(stat)) {
							infoLayout.setVisibility(View.GONE);
							loadFailLayout.setVisibility(View.VISIBLE);
							contentLayout.setVisibility(View.GONE);
							noDataView.setVisibility(View.VISIBLE);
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
			// A parse or view error, such as a malformed reply, gives the same fail layout as
			// "99".
			e.printStackTrace();
			infoLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reuses the view inflated the first time, so its filled text is kept. On reuse the else
		// branch clears views before the same rootView is returned.
		if(rootView == null)
			rootView = inflater.inflate(R.layout.zhejiang_person_info, container, false);
		else{
			ViewGroup parent = (ViewGroup) rootView.getRootView();
			parent.removeAllViews();
			container.removeAllViews();
		}		
		return rootView;
	}
	
	public void requestRetireInfo() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		
		// Sent as form pairs. userId, accessToken and coreCustId come from activity.navigator, so
		// the user must already be logged in.
		params.add(new BasicNameValuePair("txnId", "1SOC020011"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));
		
		// The reply is delivered to callback, which matches it by looking for this path in
		// viewTag.
		activity.sendPostRequest(params, activity,
				"/retireInfoQuery.do",
				DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lytLoadFail:
		// Both the fail panel and the retry button send the same request again.
		case R.id.btnRetry:
			requestRetireInfo();
			break;
		}
	}

	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		// Runs on every view creation, including when onCreateView returns the cached rootView, so
		// the data is fetched again each time.
		requestRetireInfo();
	}
}
