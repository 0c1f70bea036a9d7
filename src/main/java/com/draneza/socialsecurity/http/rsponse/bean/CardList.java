/*
 * Serializable holder for one bound bank card: the full and masked card numbers, the owning
 * branch's code and name, and the card's alias. Every field is a string with a plain getter and
 * setter.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

import java.io.Serializable;

/**
 * One bank card bound by the user (an element of UserInfo.list).
 */
public class CardList implements Serializable {

	/**
	 * No serialVersionUID is declared, so Java computes one from the class shape, and it changes
	 * whenever fields change.
	 */
	private String bankCardNo;// 银行卡号
	private String bankCardNoEncrypt;// 掩码后的卡号
	private String bankCardCsp;// 卡所属分行代码
	private String bankCardCspName;// 卡所属分行名称
	private String bankCardAlias;// 卡别名

	public String getBankCardNo() {
		return bankCardNo;
	}

	public void setBankCardNo(String bankCardNo) {
		this.bankCardNo = bankCardNo;
	}

	public String getBankCardNoEncrypt() {
		return bankCardNoEncrypt;
	}

	public void setBankCardNoEncrypt(String bankCardNoEncrypt) {
		this.bankCardNoEncrypt = bankCardNoEncrypt;
	}

	public String getBankCardCsp() {
		return bankCardCsp;
	}

	public void setBankCardCsp(String bankCardCsp) {
		this.bankCardCsp = bankCardCsp;
	}

	public String getBankCardCspName() {
		return bankCardCspName;
	}

	public void setBankCardCspName(String bankCardCspName) {
		this.bankCardCspName = bankCardCspName;
	}

	public String getBankCardAlias() {
		return bankCardAlias;
	}

	public void setBankCardAlias(String bankCardAlias) {
		this.bankCardAlias = bankCardAlias;
	}
}
