/*
 * One line of payment detail, kept as string fields. The getters and setters use underscored names
 * mapped onto camelCase fields, for example getAmount_sum returns amountSum. Amounts, ratios and
 * dates are not parsed here, so any formatting, such as the adapter's currency and year-month
 * display, happens where the values are used.
 */
package com.draneza.socialsecurity.activity.henan.bean;

import java.io.Serializable;

public class InsuPayDetails implements Serializable {

	/**
	 * Fixed version id, so serialized instances stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String amountSum;//应缴金额
	private String companypayRatio;//单位缴费比例
	private String companypaySum;//单位缴费金额
	private String endDate;//台账欠费统止年月
	
	private String grlxAtm;//个人利息金额
	private String insuranceType;//险类
	
	private String interest;//台账欠费的利率
	private String overdueFine;//台账欠费的滞纳金
	private String pendingFund;//每月去待冲区的滞纳金
	private String personalpayRatio;//个人缴费比例
	private String personalpaySum;//个人缴费金额
	private String startDate;//台账欠费起止年月
	private String unitlxAtm;//单位利息金额

	/**
	 * Read by the payment-detail adapter for each row's money column. The value is returned raw,
	 * or null if it was never set.
	 */
	public String getAmount_sum() {
		return amountSum;
	}

	public String getCompanypay_ratio() {
		return companypayRatio;
	}

	public String getCompanypay_sum() {
		return companypaySum;
	}

	/**
	 * Read by the adapter together with getStart_date and formatted with a year-month pattern. No
	 * format is checked when it is stored.
	 */
	public String getEnd_date() {
		return endDate;
	}

	public String getGrlx_atm() {
		return grlxAtm;
	}

	public String getInsurance_type() {
		return insuranceType;
	}

	public String getInterest() {
		return interest;
	}

	public String getOverdue_fine() {
		return overdueFine;
	}

	public String getPending_fund() {
		return pendingFund;
	}

	public String getPersonalpay_ratio() {
		return personalpayRatio;
	}

	public String getPersonalpay_sum() {
		return personalpaySum;
	}

	public String getStart_date() {
		return startDate;
	}

	public String getUnitlx_atm() {
		return unitlxAtm;
	}

	/**
	 * Stores the text as given; no numeric check is made, so a bad value only shows when it is
	 * formatted.
	 */
	public void setAmount_sum(String amountSum) {
		this.amountSum = amountSum;
	}

	public void setCompanypay_ratio(String companypayRatio) {
		this.companypayRatio = companypayRatio;
	}

	public void setCompanypay_sum(String companypaySum) {
		this.companypaySum = companypaySum;
	}

	public void setEnd_date(String endDate) {
		this.endDate = endDate;
	}

	public void setGrlx_atm(String grlxAtm) {
		this.grlxAtm = grlxAtm;
	}

	public void setInsurance_type(String insuranceType) {
		this.insuranceType = insuranceType;
	}

	public void setInterest(String interest) {
		this.interest = interest;
	}

	public void setOverdue_fine(String overdueFine) {
		this.overdueFine = overdueFine;
	}

	public void setPending_fund(String pendingFund) {
		this.pendingFund = pendingFund;
	}

	public void setPersonalpay_ratio(String personalpayRatio) {
		this.personalpayRatio = personalpayRatio;
	}

	public void setPersonalpay_sum(String personalpaySum) {
		this.personalpaySum = personalpaySum;
	}

	public void setStart_date(String startDate) {
		this.startDate = startDate;
	}

	public void setUnitlx_atm(String unitlxAtm) {
		this.unitlxAtm = unitlxAtm;
	}
}
