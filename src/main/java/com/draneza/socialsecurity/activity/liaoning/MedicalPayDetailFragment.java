/*
 * Shows a medical-insurance arrears breakdown from the arguments bundle. initView swaps the
 * header's back button for a close button, and initData writes each bundle value into its text
 * view, formatted with FormatUtils.formatCurrency. The card number comes from the saved number
 * rather than from the bundle.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;

public class MedicalPayDetailFragment extends BaseFragment {

	@ViewInject(id = R.id.ll_context)
	protected LinearLayout contentContainer;
	@ViewInject(id = R.id.tvName) // 用户姓名
	private TextView nameText;
	@ViewInject(id = R.id.tvInsuNum) // 社保卡号
	private TextView insuNumText;
	@ViewInject(id = R.id.tvBusinessMark) // 险种标识
	private TextView businessMarkText;
	@ViewInject(id = R.id.tvBaseMedicPersonalWholeMoney) // 个人账户金额 整个缴费月份的总欠费
	private TextView personalWholeMoneyText;
	@ViewInject(id = R.id.tvBaseMedicWholeInterest) // 个人账户利息 整个缴费月份的总利息
	private TextView wholeInterestText;
	@ViewInject(id = R.id.tvBaseMedicPersonAccMoney) // 本金 账户的基本月份
	private TextView personAccMoneyText;
	@ViewInject(id = R.id.tvBaseMedicAccInterest) // 利息 账户的基本月份的利息
	private TextView accInterestText;
	@ViewInject(id = R.id.tvBaseMedicLateFees) // 滞纳金
	private TextView lateFeesText;
	@ViewInject(id = R.id.tvPersonPayBigMoney) // 补缴大额费用基数
	private TextView personBigMoneyText;
	@ViewInject(id = R.id.tvOweTotalMoney) // 应缴金额
	private TextView oweTotalText;
	@ViewInject(id = R.id.tvWarn2) // 用户须知
	private TextView warnText2;
	
	private RelativeLayout backLayout;
	private RelativeLayout closeLayout;
	
	@Override
	public void initView() {
		// The header views belong to the activity; the city label is hidden, and close replaces
		// back while this screen shows.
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
		// getArguments() must be set before this screen shows; the Bundle made on the line above
		// is replaced, and a null result makes every getString below throw.
		body = getArguments();
		
		// The insurance type is fixed to medical; each amount comes from the bundle key named on
		// its line.
		businessMarkText.setText("医疗");
		nameText.setText(body.getString("sb_name"));
		insuNumText.setText(activity.navigator.getSavedInsuNumber(activity));
		personalWholeMoneyText.setText(FormatUtils.formatCurrency(body.getString("t_person_amount")));
		wholeInterestText.setText(FormatUtils.formatCurrency(body.getString("t_person_interest")));
		personAccMoneyText.setText(FormatUtils.formatCurrency(body.getString("person_amount")));
		accInterestText.setText(FormatUtils.formatCurrency(body.getString("person_interest")));
		lateFeesText.setText(FormatUtils.formatCurrency(body.getString("owe_over")));
		personBigMoneyText.setText(FormatUtils.formatCurrency(body.getString("person_big_amount")));
		oweTotalText.setText(FormatUtils.formatCurrency(body.getString("owe_tot")));
		
		// The notice line is set only for a non-empty warm_warn; otherwise the layout's own text
		// stays.
		if(body.getString("warm_warn") != null && !"".equals(body.getString("warm_warn"))){
			warnText2.setText("2.用户须知："+body.getString("warm_warn"));
		}
	}

	@Override
	public void initListener() {
	}

	@Override
	public void onClick(View view) {
		// No view id is handled; every click falls to the empty default.
		switch (view.getId()) {

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated anew on each call, unlike LiaoningSocialForm, which keeps its view.
		rootView =inflater.inflate(R.layout.ln_flexjob_medical_details, container, false);
		return rootView;
	}
}
