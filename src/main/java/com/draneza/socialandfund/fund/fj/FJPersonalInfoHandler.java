/*
 * Handler that fills FJPersonalInfo's views from an AccRemainInfo response: personal and company
 * details, payment amounts and balances as currency, dates by pattern, and an account-status
 * label. It then shows the info layout. Each string field is trimmed before use, so a null field
 * throws.
 */
package com.draneza.socialandfund.fund.fj;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.fund.fj.bean.AccRemainInfo;

class FJPersonalInfoHandler extends Handler {
	final FJPersonalInfo info;

	FJPersonalInfoHandler(FJPersonalInfo info) {
		super();
		this.info = info;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0x00:
			// 基本信息
			AccRemainInfo rep = (AccRemainInfo) msg.obj;

			/**
			 * 个人信息
			 */
			info.nameText.setText(rep.getGjj_person_name().trim());
			// The ID and fund account numbers are masked to their first four characters, ten
			// asterisks, and last four, so each needs at least four characters after trimming.
			String idNo = rep.getGjj_person_idno().trim();
			info.idNoText.setText(idNo.substring(0, 4) + "**********"
					+ idNo.substring(idNo.length() - 4));
			String fundAccNo = rep.getGjj_person_actno().trim();
			info.fundAccText.setText(fundAccNo.substring(0, 4)
					+ "**********"
					+ fundAccNo.substring(fundAccNo.length() - 4));
			/**
			 * 单位信息
			 */
			info.unitNameText.setText(rep.getGjj_company_name().trim());
			info.unitFundAccText.setText(rep.getGjj_company_actno().trim());
			/**
			 * 资金信息
			 */
			// 单位本月应缴
			info.unitShToPayText.setText(FormatUtils.formatCurrency(rep
					.getGjj_payamt_company().trim()));
			// 个人本月应缴
			info.staffShToPayText.setText(FormatUtils.formatCurrency(rep
					.getGjj_payamt_person().trim()));
			// 公积金当前余额
			info.fundRemainText.setText(FormatUtils.formatCurrency(rep
					.getGjj_balance().trim()));
			// 补贴当前余额
			info.subsidyRemainText.setText(FormatUtils.formatCurrency(rep
					.getGjj_sub_balance().trim()));
			info.fundStartDateText.setText(FormatUtils.formatDateWithPattern(rep
					.getGjj_open_date().trim(), "yyyy-MM-dd"));
			info.payToYearText.setText(FormatUtils.formatDateWithPattern(rep
					.getGjj_pay_date().trim(), "yyyy-MM"));
			// The status is parsed as an integer without trimming: 1 selects the first label and
			// any other number the second, while spaces or non-numeric text throw
			// NumberFormatException.
			if (Integer.parseInt(rep.getGjj_act_status()) == 1) {
				info.accountStateText.setText("\u6b63\u5e38");
			} else {
				info.accountStateText.setText("\u4e0d\u6b63\u5e38");
			}

			info.infoLayout.setVisibility(View.VISIBLE);
			break;
		}
	}
}
