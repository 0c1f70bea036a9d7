/*
 * Holds an account holder's name, a balance, a type and a last settlement time, all as strings set
 * and read through plain accessors.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

/**
 * 
 * 就医登记二期bean
 * 
 * @ClassName: MediAcctInfo
 */
public class MediAcctInfo {
	private String mediType; // 待遇类型
	private String lastDate; // 结算时间
	/**
	 * A string, so comparing it with zero or adding to it needs parsing first.
	 */
	private String acctBalance; // 账户余额
	private String custName; // 客户名称

	public String getAcctBalance() {
		return acctBalance;
	}

	public String getCustName() {
		return custName;
	}

	public String getLastDate() {
		return lastDate;
	}

	public String getMediType() {
		return mediType;
	}

	public void setAcctBalance(String acctBalance) {
		this.acctBalance = acctBalance;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setLastDate(String lastDate) {
		this.lastDate = lastDate;
	}

	public void setMediType(String mediType) {
		this.mediType = mediType;
	}

}
