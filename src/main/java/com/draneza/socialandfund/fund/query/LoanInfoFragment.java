/*
 * Fetches the user's housing fund loan record and shows it as labeled fields. onViewCreated
 * adjusts the host activity's title bar and calls queryLoanInfo, which posts to /fundLoanQuery.do.
 * callback then parses the reply and, on stat "00", fills each TextView from a LoanInfo bean,
 * masking identity and card numbers and formatting money amounts. Other stats switch to the
 * load-fail area, log the user out, or show the server message, and the load-fail area and retry
 * button rerun the same query. Unlike the detail query, this request carries no date range.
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
import com.draneza.socialandfund.fund.gs.bean.LoanInfo;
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
 * 贷款信息
 *
 */
public class LoanInfoFragment extends BaseFragment {

	/**
	 * Matches the retCode that callback treats as success, though callback compares with the
	 * literal 0.
	 */
	public static final int SUCCESS_CODE = 0;
	/**
	 * Holds the loan fields; shown at start and on success, hidden for stats 99 and 01 and after a
	 * parse error.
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
	@ViewInject(id = R.id.tvContractNo)
	// 合同编号
	private TextView contractNoText;
	@ViewInject(id = R.id.tvLoanLimit)
	// 贷款额度
	private TextView loanLimitText;
	@ViewInject(id = R.id.tvStartDate)
	// 起贷日期
	private TextView startDateText;
	@ViewInject(id = R.id.tvEndDate)
	// 止贷日期
	private TextView endDateText;
	@ViewInject(id = R.id.tvReturnedPrinc)
	// 已还本金
	private TextView returnedPrincipalText;
	@ViewInject(id = R.id.tvReturnedInterest)
	// 已还利息
	private TextView returnedInterestText;
	@ViewInject(id = R.id.tvLoanRemain)
	// 贷款余额
	private TextView loanRemainText;
	@ViewInject(id = R.id.tvCurrLoanRate)
	// 当前贷款利率
	private TextView currLoanRateText;
	@ViewInject(id = R.id.tvReturnTimes)
	// 还款期数
	private TextView returnTimesText;
	@ViewInject(id = R.id.tvCarryoverTimes)
	// 逾期期数
	private TextView carryoverTimesText;
	@ViewInject(id = R.id.tvPunishInterest)
	// 罚息
	private TextView punishInterestText;

	/**
	 * For stat 99 or an error it appears with contentLayout; for stat 01 it appears with
	 * noDataText instead.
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
	 * the loan views hides the details and shows the load-fail layout with its retry content.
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
					// Only the loan query path is handled; a reply for any other msgId is ignored.
					if (msgId.contains("/fundLoanQuery.do")) {// 查询贷款信息
						if ("00".equals(stat)) {
							loadFailLayout.setVisibility(View.GONE);
							llContent.setVisibility(View.VISIBLE);
							// The body is lowercased before parsing, so LoanInfo's lowercase
							// getters such as getGjj_name match; Latin letters in values are
							// lowercased too.
							LoanInfo loanInfo = JsonUtils.fromJson(resp.getBody().toLowerCase(), LoanInfo.class);
							// Each value is trimmed before display; a missing field makes trim
							// throw, which lands in the catch block and switches to the load-fail
							// area.
							nameText.setText(loanInfo.getGjj_name().trim());
							// Identity and account numbers go through maskCardNumber, while money
							// fields go through formatCurrency.
							idNoText.setText(FormatUtils.maskCardNumber(loanInfo.getGjj_idno().trim()));
							cardNumText.setText(FormatUtils.maskCardNumber(loanInfo.getAcct_no().trim()));
							contractNoText.setText(loanInfo.getGjj_dkhtno().trim());
							loanLimitText.setText(FormatUtils.formatCurrency(loanInfo.getGjj_dked().trim()));
							startDateText.setText(loanInfo.getGjj_start_date().trim());
							endDateText.setText(loanInfo.getGjj_end_date().trim());
							returnedPrincipalText.setText(FormatUtils.formatCurrency(loanInfo.getGjj_yhbj().trim()));
							returnedInterestText.setText(FormatUtils.formatCurrency(loanInfo.getGjj_yhlx().trim()));
							loanRemainText.setText(FormatUtils.formatCurrency(loanInfo.getGjj_dkye().trim()));
							// The rate gets a percent sign and the two counts get the 次 suffix, so
							// a rate of 4.9 shows as "4.9%".
							currLoanRateText.setText(loanInfo.getGjj_dqdkll().trim() + "%");
							returnTimesText.setText(loanInfo.getGjj_shcs().trim() + "次");
							carryoverTimesText.setText(loanInfo.getGjj_yqcs().trim() + "次");
							punishInterestText.setText(FormatUtils.formatCurrency(loanInfo.getGjj_faxi().trim()));
							llContent.setVisibility(View.VISIBLE);
						} else if ("99".equals(stat)) {
							// 99 shows the load-fail area with contentLayout, while 01 below shows
							// it with noDataText; both hide the loan fields.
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
							activity.closeAndOpenFragment(new FundSelectFragment(),
									FundSelectFragment.class.getName(), "公积金");
							AuthManager.logoutAndClearAreaInfo(activity);
							Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
						} else {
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
			// The guard keeps a failure on another path, or one while loadFailLayout is still
			// null, from changing this screen's layout.
			if (msgId != null && msgId.contains("/fundLoanQuery.do") && loadFailLayout != null) {
				llContent.setVisibility(View.GONE);
				loadFailLayout.setVisibility(View.VISIBLE);
				contentLayout.setVisibility(View.VISIBLE);
				noDataText.setVisibility(View.GONE);
			}
		}
	}

	/***
	 * 查询贷款信息
	 */
	public void queryLoanInfo() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Sends the session's user id, access token, province code and bank card number from the
		// activity; no dates are included.
		params.add(new BasicNameValuePair("txnId", "1FUND00004"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("clientKey", "202"));
		params.add(new BasicNameValuePair("bankCardNo", activity.navigator.getBankCardNo()));

		// The activity is passed as the listener, and callback recognizes the reply by this path
		// in msgId.
		activity.sendPostRequest(params, activity, "/fundLoanQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lytLoadFail:
		// The load-fail area and its retry button both rerun the same query.
		case R.id.btnRetry:
			queryLoanInfo();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.gs_fund_personal_loan_info, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Shows the loan block from the start, so it is visible while the first request is
		// pending.
		llContent.setVisibility(View.VISIBLE);
		// Hides the host activity's city label and back control and shows its close control;
		// nothing here restores them.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.VISIBLE);
		queryLoanInfo();
	}
}
