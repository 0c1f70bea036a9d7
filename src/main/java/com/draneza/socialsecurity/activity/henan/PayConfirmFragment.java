/*
 * Shows the created order before payment. initData fills the text views from the bundle built in
 * InsuPayListFragment.callback, taking the user name from saved preferences and masking the record
 * number. The pay button opens HenanPayFragment with only the order id. The host toolbar shows
 * back and hides close and city, as on the list page.
 */
package com.draneza.socialsecurity.activity.henan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;

public class PayConfirmFragment extends BaseFragment{
	
	public static final int INITIAL_STATE = 0;
	
	@ViewInject(id=R.id.tvOrderId)
	private TextView		orderIdText;	//订单号
	@ViewInject(id=R.id.tvPayMoney)
	private TextView		payMoneyText;	//缴费金额
	@ViewInject(id=R.id.tvName)
	private TextView		nameText;		//缴费人姓名
	@ViewInject(id=R.id.tvPayNo)
	private TextView		payNoText;		//缴费编号
	@ViewInject(id=R.id.tvPayType)
	private TextView		payTypeText;	//缴费类型
	@ViewInject(id=R.id.tvPayDate)
	private TextView		payDateText;	//缴费日期
	@ViewInject(id=R.id.btnPayMoney,click="onClick")
	private RelativeLayout 	payButton;      //缴纳按钮
	@ViewInject(id=R.id.lytLoadFail)
	private LinearLayout 	loadFailLayout;	//加载失败		
	@ViewInject(id=R.id.lytContent)
	private LinearLayout 	dataLayout;		//加载数据成功
	@ViewInject(id=R.id.ll_context)
	protected LinearLayout	contentLayout;
	@ViewInject(id=R.id.tvNoData)
	private TextView		noDataText;		//无数据时说明文字
	@ViewInject(id=R.id.btnRetry, click="onClick")
	private Button 			retryButton;		    //重试按钮
	private Bundle 			arguments = new Bundle();

	@Override
	public void initView() {
		super.initView();
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.GONE);
	}
	
	@Override
	public void initData() {
		arguments = getArguments();	//得到传进来的数据的值
		if(arguments != null && !"".equals(arguments)) {
			// orderId and amount are trimmed, so both must be present. The other values are shown
			// as given, and a missing date appears as "null" through string concatenation.
			orderIdText.setText(arguments.getString("orderId").trim());	//显示订单号
			// Uses formatAmount here, not the formatCurrency used on the list and detail pages.
			payMoneyText.setText(" " + FormatUtils.formatAmount(arguments.getString("amount").trim()));	//显示缴纳金额
			nameText.setText(activity.navigator.getSavedUserName(activity));
			// maskCardNumber hides part of the record number before display.
			payNoText.setText(FormatUtils.maskCardNumber(arguments.getString("payRecordNo")));
			payTypeText.setText(arguments.getString("insuranceName"));
			payDateText.setText(arguments.getString("start_date") + " - " + arguments.getString("end_date"));
		}
	}

	@Override
	public void initListener() {

	}

	//监听事件
	@Override
	public void onClick(View v) {
		// Only the pay button has a case; the retry button also routes here, but nothing matches
		// it.
		switch(v.getId()){
		case R.id.btnPayMoney:
			Bundle bundle = new Bundle();
			// arguments is the bundle stored in initData, so the order id passed on is the
			// untrimmed value.
			bundle.putString("orderId", arguments.getString("orderId"));
			BaseFragment fragment = new HenanPayFragment();	//去下一个界面
			fragment.setArguments(bundle);	
			activity.replaceFragment(fragment, HenanPayFragment.class.getName(), "付款");
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.hn_trade_confirm, container, false);
		return rootView;
	}
}
