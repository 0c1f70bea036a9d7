/*
 * Shows a fund account summary handed over by the calling screen, without a network request of its
 * own. onCreate sets the layout, finds the TextViews, then reads the infoMap extra. Each entry is
 * converted with StringUtils.toSafeString and written through FormatUtils.formatCurrency into the
 * deposit, balance, carry-over and yearly-total views. The only interaction is the back label,
 * which goes through onKeyDown like the hardware back key.
 */
package com.draneza.socialandfund.fund.zj;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.draneza.saf.BaseActivity;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.saf.utils.StringUtils;
import com.draneza.socialsecurity.R;

import java.util.HashMap;

/**
 * 公积金客户明细界面
 * 
 */
public class ZJFundCusInfo extends BaseActivity implements
		View.OnClickListener {
	private TextView backView;// 返回
	private TextView titleView;// 标题
	private TextView cardNoView;// 银行卡号
	private TextView monthPayView;// 月缴存金额
	private TextView balanceView;// 帐户余额
	private TextView jbBalanceView;// 基本账户余额
	private TextView bcBalanceView;// 补充账户余额
	private TextView carryoversView;// 上月结转
	private TextView interestView;// 计息金额
	private TextView hjTotalView;// 本年汇缴累计
	private TextView bjTotalView;// 本年补缴累计
	private TextView zqTotalView;// 本年支取累计

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zj_fund_cusinfo);
		// initView must run before initData, because initData writes into the views that initView
		// looks up.
		initView();
		initData();
		initListener();
	}

	@Override
	public void initView() {
		backView = (TextView) findViewById(R.id.tvBack);
		titleView = (TextView) findViewById(R.id.tvTitle);
		cardNoView = (TextView) findViewById(R.id.tvCardNo);
		monthPayView = (TextView) findViewById(R.id.tvMonthPay);
		balanceView = (TextView) findViewById(R.id.tvBalance);
		jbBalanceView = (TextView) findViewById(R.id.tvJBBalance);
		bcBalanceView = (TextView) findViewById(R.id.tvBCBalance);
		carryoversView = (TextView) findViewById(R.id.tvCarryovers);
		interestView = (TextView) findViewById(R.id.tvInterest);
		hjTotalView = (TextView) findViewById(R.id.tvHJTotal);
		bjTotalView = (TextView) findViewById(R.id.tvBJTotal);
		zqTotalView = (TextView) findViewById(R.id.tvZQTotal);
	}

	@Override
	public void initData() {
		titleView.setText("个人信息");
		// The card number view is cleared rather than filled; no value from infoMap is shown
		// there.
		cardNoView.setText("");
		// The intent must carry a HashMap under infoMap; without it infoMap is null and the first
		// get call throws.
		HashMap<?, ?> infoMap = (HashMap<?, ?>) getIntent()
				.getSerializableExtra("infoMap");
		// Keys read here must match those the caller put into infoMap; each value is converted
		// with toSafeString before formatting.
		String szTermAmt = StringUtils.toSafeString(infoMap.get("szTermAmt"));
		String accuAcctBalance = StringUtils.toSafeString(infoMap
				.get("accuAcctBalance"));
		String szABal = StringUtils.toSafeString(infoMap.get("szABal"));
		String szBBal = StringUtils.toSafeString(infoMap.get("szBBal"));
		String szLastBal = StringUtils.toSafeString(infoMap.get("szLastBal"));
		String szLastInt = StringUtils.toSafeString(infoMap.get("szLastInt"));
		String szGainABal = StringUtils.toSafeString(infoMap.get("szGainABal"));
		String szGainBBal = StringUtils.toSafeString(infoMap.get("szGainBBal"));
		String szTakeBal = StringUtils.toSafeString(infoMap.get("szTakeBal"));
		// 缴存情况
		monthPayView.setText(FormatUtils.formatCurrency(szTermAmt));
		balanceView.setText(FormatUtils.formatCurrency(accuAcctBalance));
		jbBalanceView.setText(FormatUtils.formatCurrency(szABal));
		bcBalanceView.setText(FormatUtils.formatCurrency(szBBal));
		// 转移情况
		carryoversView.setText(FormatUtils.formatCurrency(szLastBal));
		interestView.setText(FormatUtils.formatCurrency(szLastInt));
		// 当前公积金账户余额情况
		hjTotalView.setText(FormatUtils.formatCurrency(szGainABal));
		bjTotalView.setText(FormatUtils.formatCurrency(szGainBBal));
		zqTotalView.setText(FormatUtils.formatCurrency(szTakeBal));
		
	}

	@Override
	public void initListener() {
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			// 4 is the Android back key code. The label click is routed through onKeyDown with a
			// null event, so both paths finish the screen the same way.
			onKeyDown(4, null);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case 4:// 返回
			finish();
			break;
		default:
			break;
		}
		// After finish, the key is still passed to the base class, which also receives the null
		// event from the label click.
		return super.onKeyDown(keyCode, event);
	}
}
