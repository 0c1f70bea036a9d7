/*
 * Carries one fund loan record as strings: company and loan accounts, identity number, borrower
 * name, loan amount and balance, monthly repayment, remaining months, overdue total and state.
 * Values are stored unchanged through plain accessors. Nothing here computes the balance from the
 * amount or checks the month count.
 */
package com.draneza.socialandfund.fund.sx.bean;

import java.io.Serializable;

/**
 * 公积金贷款信息
 * 
 */
public class SxPersonalLoanInfo implements Serializable {

	/**
	 * A fixed serialVersionUID, as in the other beans, keeps serialized instances readable while
	 * the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String companyAccount;// 单位账号
	private String everymonthPay;// 月还款额
	private String identityNo;// 身份证号
	/**
	 * A month count kept as text; callers must parse it before any arithmetic.
	 */
	private String leavingMonth;// 剩余月数
	private String loadAccount;// 贷款账号
	/**
	 * Amount and balance are separate strings, and no relation between them is enforced.
	 */
	private String loadAmount;// 贷款金额
	private String loadBalance;// 贷款余额
	private String loadState;// 公积金贷款状态
	private String name;// 客户姓名
	private String overSum;// 超期合计

	public String getCompanyAccount() {
		return companyAccount;
	}

	public String getEverymonthPay() {
		return everymonthPay;
	}

	public String getIdentityNo() {
		return identityNo;
	}

	public String getLeavingMonth() {
		return leavingMonth;
	}

	public String getLoadAccount() {
		return loadAccount;
	}

	public String getLoadAmount() {
		return loadAmount;
	}

	public String getLoadBalance() {
		return loadBalance;
	}

	public String getLoadState() {
		return loadState;
	}

	public String getName() {
		return name;
	}

	public String getOverSum() {
		return overSum;
	}

	public void setCompanyAccount(String companyAccount) {
		this.companyAccount = companyAccount;
	}

	public void setEverymonthPay(String everymonthPay) {
		this.everymonthPay = everymonthPay;
	}

	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}

	public void setLeavingMonth(String leavingMonth) {
		this.leavingMonth = leavingMonth;
	}

	public void setLoadAccount(String loadAccount) {
		this.loadAccount = loadAccount;
	}

	public void setLoadAmount(String loadAmount) {
		this.loadAmount = loadAmount;
	}

	public void setLoadBalance(String loadBalance) {
		this.loadBalance = loadBalance;
	}

	public void setLoadState(String loadState) {
		this.loadState = loadState;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOverSum(String overSum) {
		this.overSum = overSum;
	}


}
