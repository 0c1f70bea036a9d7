/*
 * Shows a pension arrears breakdown from the arguments bundle, in the same pattern as the medical
 * details screen. initView switches the header to a close button. initData writes each amount,
 * formatted with FormatUtils.formatCurrency, and takes the card number from the saved number.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;

public class PensionPayDetailFragment extends BaseFragment {

	@ViewInject(id = R.id.tvName) // 用户姓名
	private TextView nameText;
	@ViewInject(id = R.id.tvInsuNum) // 社保卡号
	private TextView insuNumText;
	@ViewInject(id = R.id.tvBusinessMark) // 险种标识
	private TextView businessMarkText;
	@ViewInject(id = R.id.tvPerWholePrincTotalOwe) // 整账 本金 personal_fee_2
	private TextView wholePrincTotalOweText;
	@ViewInject(id = R.id.tvPerWholeIntereTotalOwe) // 整账 利息 personal_fee_t_2
	private TextView wholeInterestTotalOweText;
	@ViewInject(id = R.id.tvPerAccTotalOwe) // 个人账户 本金 account_amt_2
	private TextView accTotalOweText;
	@ViewInject(id = R.id.tvPerAccIntereTotalOwe) // 个人账户 利息 account_tax_2
	private TextView accInterestTotalOweText;
	@ViewInject(id = R.id.tvPerWholeLateFees) // 整账 滞纳金 owe_over_tc2
	private TextView wholeLateFeesText;
	@ViewInject(id = R.id.tvPerAccLateFees) // 个人账户 滞纳金 owe_over_acct_2
	private TextView accLateFeesText;
	@ViewInject(id = R.id.tvOweTotal) // 应缴合计 pay_num
	private TextView oweTotalText;
	@ViewInject(id = R.id.tvWarn2) // 用户须知
	private TextView warnText2;
	
	private RelativeLayout backLayout;
	private RelativeLayout closeLayout;

	@Override
	public void initView() {
		// The activity's header hides the city label and shows close instead of back.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		backLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_back);
		backLayout.setVisibility(View.GONE);
		closeLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_close);
		closeLayout.setVisibility(View.VISIBLE);
		super.initView();
	}
	
	@Override
	public void initData() {
		Bundle body = new Bundle();
		// Arguments must be present; the Bundle made above is replaced, and a null result makes
		// each getString below throw.
		body = getArguments();
		
		nameText.setText(body.getString("sb_name"));
		insuNumText.setText(activity.navigator.getSavedInsuNumber(activity));
		// The insurance type is fixed to pension; each amount comes from the bundle key noted
		// beside its field.
		businessMarkText.setText("养老");
		wholePrincTotalOweText.setText(FormatUtils.formatCurrency(body.getString("personal_fee_2")));
		wholeInterestTotalOweText.setText(FormatUtils.formatCurrency(body.getString("personal_fee_t_2")));
		accTotalOweText.setText(FormatUtils.formatCurrency(body.getString("account_amt_2")));
		accInterestTotalOweText.setText(FormatUtils.formatCurrency(body.getString("account_tax_2")));
		wholeLateFeesText.setText(FormatUtils.formatCurrency(body.getString("owe_over_tc2")));
		accLateFeesText.setText(FormatUtils.formatCurrency(body.getString("owe_over_acct_2")));
		oweTotalText.setText(FormatUtils.formatCurrency(body.getString("pay_num")));
		// Unlike the medical screen, a missing or empty notice is written as 暂无 rather than
		// leaving the layout's text.
		if(body.getString("warm_warn") != null && !"".equals(body.getString("warm_warn"))){
			warnText2.setText("2.用户须知："+body.getString("warm_warn"));
		}else{
			warnText2.setText("2.用户须知：暂无");
		}
	}

	@Override
	public void initListener() {
	}

	@Override
	public void onClick(View view) {
		// No view id is handled; clicks fall to the empty default.
		switch (view.getId()) {

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated anew on each call, with no view kept between calls.
		rootView =inflater.inflate(R.layout.ln_flexjob_pension_details, container, false);
		return rootView;
	}
}
