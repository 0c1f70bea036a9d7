/*
 * Shows an order for payment confirmation and passes it on to PayMoneyFragment. initData reads
 * orderId, amount, name and payType from the fragment arguments or, when there are none, from the
 * activity's intent extras. It stores whichever bundle it used in arguments. onClick reads that
 * field, so initData must run before the pay button is pressed.
 */
package com.draneza.socialsecurity.activity.liaoning;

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

public class PaymentConfirmFragment extends BaseFragment{

	public static final int DEFAULT_CODE = 0;
	/**
	 * Replaced in initData by the arguments or the intent extras; onClick builds the outgoing
	 * bundle from it.
	 */
	private Bundle arguments = new Bundle();
	
	@ViewInject(id = R.id.ll_context)
	protected LinearLayout contentContainer;
	@ViewInject(id = R.id.tvOrderId)  // 支付页面-是交费单号
	private TextView orderIdText;
	@ViewInject(id = R.id.tvPayMoney) // 支付页面-交费金额
	private TextView payMoneyText;
	@ViewInject(id = R.id.tvName) // 支付页面-交费人姓名
	private TextView nameText;
	@ViewInject(id = R.id.tvInsuNo) // 支付页面-交费人社保号
	private TextView insuNumText;
	@ViewInject(id = R.id.tvPayType) // 支付页面-交费人交费类型
	private TextView payTypeText;
	@ViewInject(id = R.id.tvPayMonths) // 支付页面-交费月数
	private TextView payMonthsText;
	@ViewInject(id = R.id.btnPayMoney, click = "onClick") // 确认付款按钮
	private RelativeLayout payMoneyButton;
	@ViewInject(id = R.id.lytLoadFail) // 加载异常布局
    private LinearLayout loadFailLayout;
	@ViewInject(id = R.id.lytContent) // 内容布局
    private LinearLayout contentLayout;
	@ViewInject(id = R.id.tvNoData) // 无数据提示
    private TextView noDataText;
	@ViewInject(id = R.id.btnRetry, click = "onClick") // 重试
    private Button retryButton;

	@Override
	public void initView() {
		super.initView();
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.GONE);
	}
	
  	@Override
  	public void initData() {
  		
  		arguments = getArguments();

		/*
		 * 无参数时取 Intent 中的数据
		 */
		if (arguments == null) {
			// Each extra must be present, since trim is called on it; in both branches the card
			// number shown is the saved one.
			orderIdText.setText(activity.getIntent().getStringExtra("orderId").trim());
			// The formatted amount gets a leading space for display only; the bundle keeps the raw
			// value.
			payMoneyText.setText(" " + FormatUtils.formatAmount(activity.getIntent().getStringExtra("amount").trim()));
			nameText.setText(activity.getIntent().getStringExtra("name").trim());
			insuNumText.setText(activity.navigator.getSavedInsuNumber(activity));
			payTypeText.setText(activity.getIntent().getStringExtra("payType").trim());
			// Kept so that onClick passes on the same values that were displayed.
			arguments = activity.getIntent().getExtras();
		} else {
			orderIdText.setText(arguments.getString("orderId").trim());
			payMoneyText.setText(" " + FormatUtils.formatAmount(arguments.getString("amount").trim()));
			nameText.setText(arguments.getString("name").trim());
			insuNumText.setText(activity.navigator.getSavedInsuNumber(activity));
			payTypeText.setText(arguments.getString("payType").trim());
		}
		
  	}

	@Override
	public void initListener() {
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {

		case R.id.btnPayMoney:
			
			Bundle b = new Bundle();
			// orderId is passed on as received, while amount, name and payType are trimmed first.
			b.putString("orderId", arguments.getString("orderId"));
			b.putString("amount", arguments.getString("amount").trim());
			b.putString("name", arguments.getString("name").trim());
			b.putString("payType", arguments.getString("payType").trim());
			// 参数跳转
			BaseFragment payMoneyfragment = new PayMoneyFragment();
			payMoneyfragment.setArguments(b);
			// Replaces this screen with PayMoneyFragment under the title 付款, carrying the copied
			// bundle as its arguments.
			activity.replaceFragment(
					payMoneyfragment,
					PayMoneyFragment.class.getName(),"付款");
			
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated anew on each call; nothing is kept between calls.
		rootView =inflater.inflate(R.layout.trade_confirm, container, false);
			return rootView;
	}

}
