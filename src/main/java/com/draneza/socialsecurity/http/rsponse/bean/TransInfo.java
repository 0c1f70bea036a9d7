/*
 * Serializable holder for one account transaction: its date, amount, balance and type, each kept
 * as the string received.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

import java.io.Serializable;

/**
 * One medical-account transaction (an element of MedicalAccountInfo.list).
 */
public class TransInfo implements Serializable {

	private String transDate;// 交易日期 yyyyMMdd
	/**
	 * Amount and balance stay strings, so any arithmetic or formatting must parse them first.
	 */
	private String transAmount;// 交易金额
	private String balance;// 余额
	private String transType;// 交易类型

	public String getTransDate() {
		return transDate;
	}

	public void setTransDate(String transDate) {
		this.transDate = transDate;
	}

	public String getTransAmount() {
		return transAmount;
	}

	public void setTransAmount(String transAmount) {
		this.transAmount = transAmount;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getTransType() {
		return transType;
	}

	public void setTransType(String transType) {
		this.transType = transType;
	}
}
