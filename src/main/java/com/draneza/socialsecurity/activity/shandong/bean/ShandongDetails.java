/*
 * Serializable holder for one account transaction row: amount, balance, summary text and date, all
 * kept as raw strings that DetailsAdapter formats only when a row is drawn.
 */
package com.draneza.socialsecurity.activity.shandong.bean;

import java.io.Serializable;

public class ShandongDetails implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * DetailsAdapter calls string methods on amount, balance and summary, so those three must be
	 * set before the row is shown.
	 */
	private String dealAmount; // 交易金额
	private String balance; // 余额
	private String summary; // 摘要
	private String dealDate; // 交易日期

	public String getBalance() {
		return balance;
	}

	public String getDealAmount() {
		return dealAmount;
	}

	public String getDealDate() {
		return dealDate;
	}

	public String getSummary() {
		return summary;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setDealAmount(String dealAmount) {
		this.dealAmount = dealAmount;
	}

	public void setDealDate(String dealDate) {
		this.dealDate = dealDate;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

}
