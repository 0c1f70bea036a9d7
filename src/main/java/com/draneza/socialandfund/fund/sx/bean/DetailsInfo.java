/*
 * Holds one account transaction as four raw strings (balance, amount, date and summary) with plain
 * getters and setters. Nothing is parsed or checked here; DetailsAdapter trims the values and
 * formats the two money values when a row is shown.
 */
package com.draneza.socialandfund.fund.sx.bean;

import java.io.Serializable;

public class DetailsInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String balance; // 余额
	private String dealAmount; // 交易金额
	private String dealDate; // 交易日期
	private String summary; // 摘要
	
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
