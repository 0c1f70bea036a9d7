/*
 * Carries an account holder's profile and deposit summary: account and identity fields, opening
 * date, deposit amounts and ratios, paid-up month, subsidy total and account state. Every value is
 * a String stored as given, with plain accessors and no derived fields. Any parsing or formatting
 * of amounts, ratios and dates is left to whoever reads them.
 */
package com.draneza.socialandfund.fund.sx.bean;

import java.io.Serializable;

public class SxPersonalInfo implements Serializable {
	
	/**
	 * A fixed serialVersionUID lets serialized copies keep matching this class as long as its
	 * field list stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String employeeAccount;//职工账号
	private String customerName;//户名
	private String identityNo;//身份证号
	private String company;//单位
	private String openDate;//开户日期
	/**
	 * Kept as text like the other amounts; the setter accepts null or an empty string without any
	 * check.
	 */
	private String lastyearAmount;//上年缴存金额
	private String accrual;//计息基数
	/**
	 * totalNo counts records and totalPay sums deposits, yet both are strings, and this class does
	 * not keep them consistent with each other.
	 */
	private String totalNo;//合计笔数
	private String totalPay;//缴存金额汇总
	private String accountBalance;//账户余额
	private String monthPay;//月缴存额
	/**
	 * Both ratios are strings, so no format such as percent or fraction is imposed here.
	 */
	private String companyValue;//单位缴存比例
	private String privateValue;//个人缴存比例
	private String payMonth;//缴至月份
	private String allowance;//补贴累计金额
	private String accountState;//公积金账户状态
	
	public String getAccountBalance() {
		return accountBalance;
	}
	public String getAccountState() {
		return accountState;
	}
	public String getAccrual() {
		return accrual;
	}
	public String getAllowance() {
		return allowance;
	}
	public String getCompany() {
		return company;
	}
	public String getCompanyValue() {
		return companyValue;
	}
	public String getCustomerName() {
		return customerName;
	}
	public String getEmployeeAccount() {
		return employeeAccount;
	}
	public String getIdentityNo() {
		return identityNo;
	}
	public String getLastyearAmount() {
		return lastyearAmount;
	}
	public String getMonthPay() {
		return monthPay;
	}
	public String getOpenDate() {
		return openDate;
	}
	public String getPayMonth() {
		return payMonth;
	}
	public String getPrivateValue() {
		return privateValue;
	}
	public String getTotalNo() {
		return totalNo;
	}
	public String getTotalPay() {
		return totalPay;
	}
	public void setAccountBalance(String accountBalance) {
		this.accountBalance = accountBalance;
	}
	public void setAccountState(String accountState) {
		this.accountState = accountState;
	}
	public void setAccrual(String accrual) {
		this.accrual = accrual;
	}
	public void setAllowance(String allowance) {
		this.allowance = allowance;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public void setCompanyValue(String companyValue) {
		this.companyValue = companyValue;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public void setEmployeeAccount(String employeeAccount) {
		this.employeeAccount = employeeAccount;
	}
	public void setIdentityNo(String identityNo) {
		this.identityNo = identityNo;
	}
	public void setLastyearAmount(String lastyearAmount) {
		this.lastyearAmount = lastyearAmount;
	}
	public void setMonthPay(String monthPay) {
		this.monthPay = monthPay;
	}
	public void setOpenDate(String openDate) {
		this.openDate = openDate;
	}
	public void setPayMonth(String payMonth) {
		this.payMonth = payMonth;
	}
	public void setPrivateValue(String privateValue) {
		this.privateValue = privateValue;
	}
	public void setTotalNo(String totalNo) {
		this.totalNo = totalNo;
	}
	public void setTotalPay(String totalPay) {
		this.totalPay = totalPay;
	}
	
	
}
