/*
 * Shows one payment row in detail. initView reads the two serialized objects that
 * InsuPayItemClickListener puts in the arguments bundle, then switches the host toolbar to close
 * instead of back. initData copies their fields, trimmed, into the injected text views. Name and
 * person number come from the whole reply (InsuPayRep); every other field comes from the selected
 * row (InsuPayDetails), and the five money fields go through FormatUtils.formatCurrency. payRep
 * and details are set only in initView, so initData needs initView to run first with a bundle
 * holding both keys.
 */
package com.draneza.socialsecurity.activity.henan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.activity.henan.bean.InsuPayDetails;
import com.draneza.socialsecurity.activity.henan.bean.InsuPayRep;
import com.draneza.socialsecurity.annotation.ViewInject;

public class InsuPayDetailFragment extends BaseFragment{

	public static final int INITIAL_STATE = 0;
	
	@ViewInject(id=R.id.tvName)
	private TextView		nameText;			//姓名
	@ViewInject(id=R.id.tvPersonNo)
	private TextView		personNoText;		//个人编号
	@ViewInject(id=R.id.tvInsuType)
	private TextView		insuTypeText;		//险种
	@ViewInject(id=R.id.tvStartDate)
	private TextView		startDateText;		//缴费起始日期
	@ViewInject(id=R.id.tvEndDate)
	private TextView		endDateText;		//缴费结束日期
	@ViewInject(id=R.id.tvPersonRatio)
	private TextView		personRatioText;	//个人缴费比率
	@ViewInject(id=R.id.tvPerPayMoney)
	private TextView		personPayMoneyText; //个人缴费金额
	@ViewInject(id=R.id.tvPerPayInterest)
	private TextView		personInterestText; //个人缴费利息
	@ViewInject(id=R.id.tvUnitRatio)
	private TextView		unitRatioText;		//单位缴费比率
	@ViewInject(id=R.id.tvUnitPayMoney)
	private TextView		unitPayMoneyText;	//单位缴费金额
	@ViewInject(id=R.id.tvUnitInterest)	
	private TextView		unitInterestText;	//单位缴费利息
	@ViewInject(id=R.id.tvZhiNaJin)	
	private TextView		lateFeeText;		//滞纳金
	@ViewInject(id=R.id.tvTotalMoney)
	private TextView		totalMoneyText;		//合计金额	
	@ViewInject(id=R.id.ivClose)
	private TextView		closeView;			//关闭按钮
	@ViewInject(id=R.id.btnRetry,click="onClick")
	private Button 			retryButton;          //重试按钮
	private InsuPayRep 		payRep;				//缴费信息
	private InsuPayDetails 	details;			//缴费条目详情
	private Bundle 			arguments = new Bundle();

	@Override
	public void initData() {
		// trim() is called directly on every getter result, so each of these fields must be
		// non-null in the received beans.
		nameText.setText(payRep.getName().trim());
		personNoText.setText(payRep.getPersonalno().trim());
		insuTypeText.setText(details.getInsurance_type().trim());
		startDateText.setText(details.getStart_date().trim());
		endDateText.setText(details.getEnd_date().trim());
		personRatioText.setText(details.getPersonalpay_ratio().trim());
		// Amounts are trimmed before formatCurrency so surrounding spaces never reach the
		// formatter; ratios and dates are shown as received apart from trimming.
		personPayMoneyText.setText(FormatUtils.formatCurrency(details.getPersonalpay_sum().trim()));
		personInterestText.setText(FormatUtils.formatCurrency(details.getGrlx_atm().trim()));
		unitRatioText.setText(details.getCompanypay_ratio().trim());
		unitPayMoneyText.setText(FormatUtils.formatCurrency(details.getCompanypay_sum().trim()));
		unitInterestText.setText(FormatUtils.formatCurrency(details.getUnitlx_atm().trim()));
		lateFeeText.setText(FormatUtils.formatCurrency(details.getOverdue_fine().trim()));
		totalMoneyText.setText(FormatUtils.formatCurrency(details.getAmount_sum().trim()));
	}
	
	@Override
	public void initView() {
		super.initView();
		// getArguments() can return null; then the empty Bundle set at construction is replaced by
		// null as well, and details and payRep stay null.
		arguments = getArguments();
		if(arguments != null) {
			// These keys must match the ones InsuPayItemClickListener writes with putSerializable.
			details = (InsuPayDetails)arguments.getSerializable("InsuPayDetails");
			payRep = (InsuPayRep)arguments.getSerializable("InsuPayRep");
		}
		// These views belong to the host activity's layout, not rootView, so they are looked up
		// through getActivity(). This page hides back and shows close, the reverse of
		// InsuPayListFragment and PayConfirmFragment.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.VISIBLE);
	}
	
	@Override
	public void initListener() {
	}

	//监听事件
	@Override
	public void onClick(View v) {

		// No view id has a case, so the retry button bound with click="onClick" has no effect on
		// this screen.
		switch(v.getId()){
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated unattached (false) so the returned view can be added by the fragment machinery;
		// rootView, an inherited field, is the view the annotated fields are bound from.
		rootView = inflater.inflate(R.layout.hn_czzg_pay_info, container, false);
		return rootView;
	}
}
