/*
 * Fetches a single loan record and shows its fields as text. onViewCreated hides the content,
 * adjusts the host activity's title-bar controls and calls queryLoanInfo, which posts the request.
 * callback parses the reply. On success it masks the loan account and identity number, formats the
 * money amounts and the remaining count, and then reveals the content. The failure, no-data,
 * logout and message branches match the two detail fragments, and the retry button and failure
 * panel both resend the query.
 */
package com.draneza.socialandfund.fund.sx;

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
import com.draneza.socialandfund.fund.sx.bean.SxPersonalLoanInfo;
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

public class FundPersonalLoanFragment extends BaseFragment{
	@ViewInject(id = R.id.ll_content)
	private LinearLayout contentLayout;

	public static final int CODE_SUCCESS = 0;

	@ViewInject(id = R.id.tvName)
	private TextView nameView;
	
	@ViewInject(id = R.id.tvUnitAccount)
	private TextView companyAccountView;
	
	@ViewInject(id = R.id.tvLoanAccount)
	private TextView loanAccountView;
	
	@ViewInject(id = R.id.tvIDNum)
	private TextView idNumView;
	
	@ViewInject(id = R.id.tvLoanRemain)
	private TextView loanRemainView;
	
	@ViewInject(id = R.id.tvCarryoverRemain)
	private TextView carryoverRemainView;
	
	@ViewInject(id = R.id.tvLoanMoney)
	private TextView loanMoneyView;
	
	@ViewInject(id = R.id.tvPerMonthToPay)
	private TextView monthlyPayView;
	
	@ViewInject(id = R.id.tvStageRemain)
	private TextView stageRemainView;
	
	@ViewInject(id = R.id.tvLoanState)
	private TextView loanStateView;
	
	@ViewInject(id = R.id.lytLoadFail, click = "onClick")
	private LinearLayout loadFailLayout;

	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentPanel;
	
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataView;
	
	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button retryButton;

	@Override
	public void initView() {
		InitViewUtil.injectFragment(this, rootView);
		// Injection fills the text views and panels that callback writes to, and wires onClick to
		// the retry button and failure panel.
		super.initView();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
	}

	@Override
	public void callback(Integer requestCode, String servicePath, String result) {
		super.callback(requestCode, servicePath, result);
		Message msg = Message.obtain();
		msg.what = CODE_SUCCESS;
		try {
			// Only code 0 with a non-empty body is parsed. -1 and -2 show a toast, and anything
			// else, including 0 with an empty body, changes nothing.
			if (requestCode == 0&&result!=null&&!"".equals(result)) {
				Response myResult = JsonUtils.fromJson(result, Response.class);
				String stat = myResult.getHead().getStat();
				String resultStr = myResult.getHead().getResult();

				// Replies for any other path are ignored.
				if (servicePath.contains("/fundLoanQuery.do")) {

					if ("00".equals(stat)) {
						// The failure panel is hidden before parsing; if anything below throws,
						// the catch block shows it again.
						loadFailLayout.setVisibility(View.GONE);

						SxPersonalLoanInfo sxLoanOfSxModel =JsonUtils.fromJson(myResult.getBody(), SxPersonalLoanInfo.class);
						
						// Every getter result is trimmed, so any null field in the body throws.
						// The catch block then handles it before contentLayout is made visible.
						nameView.setText(sxLoanOfSxModel.getName().trim());
						companyAccountView.setText(sxLoanOfSxModel.getCompanyAccount().trim());
						
						String loanAccount = sxLoanOfSxModel.getLoadAccount().trim();
						
						// Keeps the first and last four characters with exactly ten asterisks
						// between, whatever the length. ABCD12WXYZ becomes ABCD**********WXYZ. A
						// five-character value repeats its middle, so ABCDE gives
						// ABCD**********BCDE. Fewer than four characters throws
						// StringIndexOutOfBoundsException, which the catch below handles.
						loanAccount = loanAccount.substring(0,4)+"**********"+ loanAccount.substring(loanAccount.length()-4, loanAccount.length());
						
						loanAccountView.setText(loanAccount);
						String id =sxLoanOfSxModel.getIdentityNo().trim(); 
						// Same masking as the loan account, with the same rule for short values.
						id = id.substring(0,4)+"**********"+ id.substring(id.length()-4, id.length());
						idNumView.setText(id);
						
						// Money amounts are passed to FormatUtils.formatCurrency as trimmed
						// strings.
						loanRemainView.setText(FormatUtils.formatCurrency(sxLoanOfSxModel.getLoadBalance().trim()));
						carryoverRemainView.setText(FormatUtils.formatCurrency(sxLoanOfSxModel.getOverSum().trim()));
						loanMoneyView.setText(FormatUtils.formatCurrency(sxLoanOfSxModel.getLoadAmount().trim()));
						monthlyPayView.setText(FormatUtils.formatCurrency(sxLoanOfSxModel.getEverymonthPay().trim()));
						// The remaining count is not formatted; only the 次 suffix is appended.
						stageRemainView.setText(sxLoanOfSxModel.getLeavingMonth().trim()+"次");
						loanStateView.setText(sxLoanOfSxModel.getLoadState().trim());
						// Revealed only after every field above has been set.
						contentLayout.setVisibility(View.VISIBLE);
					} else if ("99".equals(stat)){
						loadFailLayout.setVisibility(View.VISIBLE);
						contentPanel.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					}else if ("01".equals(stat)){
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

	// 查看贷款信息
	public void queryLoanInfo() {
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Unlike the detail queries, no date range is sent. coreCustId is added beside the bank
		// card number.
		nameValuePairs.add(new BasicNameValuePair("txnId", "1FUND00004"));
		nameValuePairs.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		nameValuePairs.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		nameValuePairs.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		nameValuePairs.add(new BasicNameValuePair("csp", activity.provinceCode));
		nameValuePairs.add(new BasicNameValuePair("clientKey", "202"));
		nameValuePairs.add(new BasicNameValuePair("bankCardNo", activity.navigator.getBankCardNo()));
		nameValuePairs.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));			
		activity.sendPostRequest(nameValuePairs, activity, "/fundLoanQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnRetry:
			case R.id.lytLoadFail:
				// Retry and a tap on the failure panel both resend the loan query.
				queryLoanInfo();
				break;
			default:
				break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.sx_fund_personal_loan_info, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The content stays hidden until a 00 reply fills it.
		contentLayout.setVisibility(View.GONE);		
		
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		// These are views in the host activity's layout: the city label and back control are
		// hidden and the close control is shown.
		getActivity().findViewById(R.id.rl_back).setVisibility(View.GONE);		
		getActivity().findViewById(R.id.rl_close).setVisibility(View.VISIBLE);	
		
		queryLoanInfo();
	}
}
