/*
 * Shows one SociPaym payment record passed in the fragment arguments. onCreateView inflates the
 * layout, initData copies the record's fields into the text views, and onViewCreated hides the
 * host activity's tvCity view. initListener adds nothing.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.SociPaym;

/**
 * 缴费基数
 */
public class PaymInfoFragment extends BaseFragment
{

	@ViewInject(id = R.id.tv_insu)
	private TextView insuText;
	@ViewInject(id = R.id.tv_paymBaseAmount)
	private TextView paymBaseAmountText;
	@ViewInject(id = R.id.tv_startDate)
	private TextView startDateText;
	@ViewInject(id = R.id.tv_endDate)
	private TextView endDateText;
	@ViewInject(id = R.id.tv_charge)
	private TextView chargeText;
	@ViewInject(id = R.id.tv_compCode)
	private TextView compCodeText;
	@ViewInject(id = R.id.tv_compName)
	private TextView compNameText;

	@Override
	public void initData()
	{
		// 取出社保信息
		SociPaym sociPaym = (SociPaym) args.getSerializable("sociPaym");

		insuText.setText(sociPaym.getInsuName());
		// The amount goes through formatCurrency and both dates use the year-and-month pattern;
		// the other fields are shown as stored.
		paymBaseAmountText.setText(FormatUtils.formatCurrency(sociPaym.getPaymBaseAmount()));
		startDateText.setText(FormatUtils.formatDateWithPattern(sociPaym.getBeginDate(), "yyyy年MM月"));
		endDateText.setText(FormatUtils.formatDateWithPattern(sociPaym.getEndDate(), "yyyy年MM月"));
		chargeText.setText(sociPaym.getPaymResult());
		compCodeText.setText(sociPaym.getCompCode());
		compNameText.setText(sociPaym.getCompName());
	}

	@Override
	public void initListener()
	{
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// The inflated view is stored in the inherited rootView field as well as returned.
		rootView = inflater.inflate(R.layout.zhejiang_unemaccttrans, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// The view is looked up in the host activity rather than in this fragment's layout, so
		// that activity must contain R.id.tvCity, or this throws a NullPointerException.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}
	
}
