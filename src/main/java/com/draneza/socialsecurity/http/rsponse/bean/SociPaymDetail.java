/*
 * Describes one contribution period with start and end dates, payment and insurance types, a month
 * count and amounts, all as strings behind plain accessors with no validation.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

/**
 * 
 * 社保缴费详细记录
 * @ClassName: SociPaymDetail
 */
public class SociPaymDetail {
	private String beginDate; // 缴费期始
	private String endDate; // 缴费期止
	private String paymType; // 社保缴费类型
	private String insuType; // 险种类型
	/**
	 * Not derived from beginDate and endDate; the class never checks that the month count matches
	 * the span.
	 */
	private String paymMonths; // 缴费月数
	private String paymAmount; // 缴费金额
	/**
	 * Separate from paymAmount; nothing here checks that it stays within the total.
	 */
	private String persAmount; // 个人缴费金额

	public String getBeginDate() {
		return beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getInsuType() {
		return insuType;
	}

	public String getPaymAmount() {
		return paymAmount;
	}

	public String getPaymMonths() {
		return paymMonths;
	}

	public String getPaymType() {
		return paymType;
	}

	public String getPersAmount() {
		return persAmount;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public void setInsuType(String insuType) {
		this.insuType = insuType;
	}

	public void setPaymAmount(String paymAmount) {
		this.paymAmount = paymAmount;
	}

	public void setPaymMonths(String paymMonths) {
		this.paymMonths = paymMonths;
	}

	public void setPaymType(String paymType) {
		this.paymType = paymType;
	}

	public void setPersAmount(String persAmount) {
		this.persAmount = persAmount;
	}

}
