/*
 * Holds one loan withdrawal entry as four raw strings: balance, withdrawn principal, date and
 * summary. Values are stored unchanged; LoanDetailsAdapter trims them and formats the principal
 * and balance for display.
 */
package com.draneza.socialandfund.fund.sx.bean;

import java.io.Serializable;

public class LoanDetails implements Serializable{

	private static final long serialVersionUID = 1L;
	private String balance; //余额
	/**
	 * LoanDetailsAdapter shows this value in the row's amount column.
	 */
	private String currentCorpus;//提取本金
	private String dealDate;//交易日期
	private String summary;//摘要
	
	public String getBalance() {
		return balance;
	}
	public String getCurrentCorpus() {
		return currentCorpus;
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
	public void setCurrentCorpus(String currentCorpus) {
		this.currentCorpus = currentCorpus;
	}
	public void setDealDate(String dealDate) {
		this.dealDate = dealDate;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	
}
