/*
 * Fetches the user's housing fund account summary (wage base, contribution rates and amounts,
 * yearly totals, balance and account state) and shows it as labeled fields. onViewCreated adjusts
 * the host activity's title bar and calls queryFundBalance, which posts to /fundBalQuery.do.
 * callback parses the reply and fills each TextView from a GsPersonalInfo bean on stat "00",
 * masking the identity and account numbers by hand rather than through FormatUtils.maskCardNumber.
 * Other stats switch to the load-fail area, log out, or show the server's message, and the
 * load-fail area or retry button resends the query.
 */
package com.draneza.socialandfund.fund.query;

import android.os.Bundle;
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
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.fund.gs.bean.GsPersonalInfo;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.utils.InitViewUtil;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 个人信息
 * 
 */
public class PersonalInfoFragment extends BaseFragment {

	/**
	 * Matches the retCode that callback treats as success, though callback compares with the
	 * literal 0.
	 */
	public static final int SUCCESS_CODE = 0;

	/**
	 * Holds the account fields; visible at start and on success, hidden for stats 99 and 01 and
	 * after a parse error.
	 */
	@ViewInject(id = R.id.ll_content)
	private LinearLayout llContent;

	@ViewInject(id = R.id.tvName)
	// 姓名
	private TextView nameText;
	@ViewInject(id = R.id.tvIDNo)
	// 证件号码
	private TextView idNoText;
	@ViewInject(id = R.id.tvCardNum)
	// 卡号
	private TextView cardNumText;
	@ViewInject(id = R.id.tvSalaryBase)
	// 月工资基数
	private TextView salaryBaseText;
	@ViewInject(id = R.id.tvUnitSaveRat)
	// 单位储蓄率
	private TextView unitSaveRatioText;
	@ViewInject(id = R.id.tvPerSaveRatio)
	// 个人储蓄率
	private TextView personalSaveRatioText;
	@ViewInject(id = R.id.tvUnitMonthPay)
	// 单位月缴额
	private TextView unitMonthPayText;
	@ViewInject(id = R.id.tvPerMonthPay)
	// 个人月缴额
	private TextView personalMonthPayText;
	@ViewInject(id = R.id.tvLastyearTurnMoney)
	// 上年结转
	private TextView lastYearTurnMoneyText;
	@ViewInject(id = R.id.tvThisyearCollMoney)
	// 本年归集
	private TextView thisYearCollMoneyText;
	@ViewInject(id = R.id.tvThisyearTakeoutMoney)
	// 本年提取
	private TextView thisYearTakeoutMoneyText;
	@ViewInject(id = R.id.tvFundRemain)
	// 公积金余额
	private TextView fundRemainText;
	@ViewInject(id = R.id.tvLasttimePayDate)
	// 上次缴存日期
	private TextView lastTimePayDateText;
	@ViewInject(id = R.id.tvFundAccState)
	// 公积金账户状态
	private TextView fundAccStateText;

	/**
	 * Shown with contentLayout for stat 99 or any exception, and with noDataText for stat 01.
	 */
	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout;

	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;

	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;

	@ViewInject(click = "onClick", id = R.id.btnRetry)
	private Button retryButton;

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
	 * Handles each finished request. Only a retCode of 0 with a non-empty body is parsed. -1 and
	 * -2 show a toast, and any other code does nothing. An exception while parsing or filling
	 * views is printed, then the details are hidden and the load-fail layout with its retry
	 * content is shown.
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
					if (msgId.contains("/fundBalQuery.do")) {// 查询个人信息
						if ("00".equals(stat)) {
							loadFailLayout.setVisibility(View.GONE);
							llContent.setVisibility(View.VISIBLE);
							// The body is lowercased before parsing so the bean's lowercase
							// getters such as getGjj_name match; Latin letters in values are
							// lowercased too.
							GsPersonalInfo perInfo = JsonUtils.fromJson(resp.getBody().toLowerCase(),
									GsPersonalInfo.class);
							nameText.setText(perInfo.getGjj_name().trim());
							String indId = perInfo.getGjj_idno().trim();
							// Keeps the first and last four characters around ten asterisks
							// whatever the length, so "ABCD1234567890WXYZ" shows as
							// "ABCD**********WXYZ"; a value shorter than four characters throws
							// and ends in the catch block.
							idNoText.setText(indId.substring(0, 4) + "**********" + indId.substring(indId.length() - 4, indId.length()));
							// Unlike the identity number this value is not trimmed, so trailing
							// spaces count toward its last four characters.
							String acctNo = perInfo.getAcct_no();
							cardNumText.setText(acctNo.substring(0, 4) + "**********" + acctNo.substring(acctNo.length() - 4, acctNo.length()));
							salaryBaseText.setText(FormatUtils.formatCurrency(perInfo.getGjj_gzjs().trim()));
							// Both contribution rates get a percent sign; the money fields go
							// through formatCurrency.
							unitSaveRatioText.setText(perInfo.getGjj_dwjc().trim() + "%");
							personalSaveRatioText.setText(perInfo.getGjj_grjc().trim() + "%");
							unitMonthPayText.setText(FormatUtils.formatCurrency(perInfo.getGjj_dwyh().trim()));
							personalMonthPayText.setText(FormatUtils.formatCurrency(perInfo.getGjj_gryh().trim()));
							lastYearTurnMoneyText
									.setText(FormatUtils.formatCurrency(perInfo.getGjj_snjz().trim()));
							thisYearCollMoneyText
									.setText(FormatUtils.formatCurrency(perInfo.getGjj_bngj().trim()));
							thisYearTakeoutMoneyText.setText(FormatUtils.formatCurrency(perInfo.getGjj_bntq().trim()));
							fundRemainText.setText(FormatUtils.formatCurrency(perInfo.getGjj_ye().trim()));
							// The date and account state are shown as sent, only trimmed.
							lastTimePayDateText.setText(perInfo.getGjj_lastdate().trim());
							fundAccStateText.setText(perInfo.getGjj_zhzt().trim());

							llContent.setVisibility(View.VISIBLE);
						} else if ("99".equals(stat)) {
							// 99 shows the load-fail area with contentLayout and 01 shows it with
							// noDataText; both hide the account fields.
							llContent.setVisibility(View.GONE);
							loadFailLayout.setVisibility(View.VISIBLE);
							contentLayout.setVisibility(View.VISIBLE);
							noDataText.setVisibility(View.GONE);
						} else if ("01".equals(stat)) {
							llContent.setVisibility(View.GONE);
							loadFailLayout.setVisibility(View.VISIBLE);
							contentLayout.setVisibility(View.GONE);
							noDataText.setVisibility(View.VISIBLE);
						} else if ("98".equals(stat)) {
							// Stat 98 drops the back entry, reopens the fund selection screen,
							// clears login and area info, then tells the user to log in again.
							activity.removePreviousFragment();
							activity.closeAndOpenFragment(new FundSelectFragment(), FundSelectFragment.class.getName(),
									"公积金");
							AuthManager.logoutAndClearAreaInfo(activity);
							Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
						} else {
							// Any other stat shows the server's result text in a dialog.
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
			// Any exception in the try block lands here regardless of msgId.
			llContent.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}
	}

	/***
	 * 查询个人信息
	 */
	public void queryFundBalance() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Sends the session's user id, access token, province code and bank card number; no date
		// range.
		params.add(new BasicNameValuePair("txnId", "1FUND00002"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("clientKey", "202"));
		params.add(new BasicNameValuePair("bankCardNo", activity.navigator.getBankCardNo()));

		// The activity is passed as the listener, and callback recognizes the reply by this path
		// in msgId.
		activity.sendPostRequest(params, activity, "/fundBalQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lytLoadFail:
		// Both the load-fail area and its retry button rerun the query.
		case R.id.btnRetry:
			queryFundBalance();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.gs_fund_personal_info, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Shown from the start, so the block is visible while the first request is pending.
		llContent.setVisibility(View.VISIBLE);
		// Hides the host activity's city label and back control and shows its close control;
		// nothing here restores them.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.VISIBLE);
		queryFundBalance();
	}
}
