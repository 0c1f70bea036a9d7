/*
 * Serializable entry for one fund account. FJFundSelectHandler uses its company name as the picker
 * label and its personal account number as the selected accNo, which is shown masked to its first
 * and last four characters.
 */
package com.draneza.socialandfund.fund.fj.bean;

import java.io.Serializable;

public class PersonalInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 核心的公积金信息
	 */
	private String gjjPersonActno; // 个人账号
	/**
	 * Carried with each account but not read by the selection screen's handler or listeners.
	 */
	private String gjjTrnType; // 交易类型
	private String gjjCompanyName; // 单位名称

	public String getGjjCompanyName() {
		return gjjCompanyName;
	}

	public String getGjjPersonActno() {
		return gjjPersonActno;
	}

	public String getGjjTrnType() {
		return gjjTrnType;
	}

	public void setGjjCompanyName(String gjjCompanyName) {
		this.gjjCompanyName = gjjCompanyName;
	}

	public void setGjjPersonActno(String gjjPersonActno) {
		this.gjjPersonActno = gjjPersonActno;
	}

	public void setGjjTrnType(String gjjTrnType) {
		this.gjjTrnType = gjjTrnType;
	}
}
