/*
 * Carries an account's identity and two remaining yearly balances as five String properties.
 * Getters and setters are plain, and the class is serializable for storage or transfer.
 */
package com.draneza.socialsecurity.http.rsponse.bean.liaoning;

import java.io.Serializable;

/**
 * 医保划转余额查询
 * 
 *
 */
public class InsuToPayRemain implements Serializable{
	/**
	 * Changing this value makes instances serialized under the old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String bocAccNo;    //签约账号
	private String bocName;     //签约户名
	private String isSelfCard;   //是否中行一卡通
	/**
	 * Both balances are text. Convert them before comparing or summing, because a null or
	 * malformed value is stored without complaint.
	 */
	private String yanglaobody;  //养老保险年缴费余额
	private String yiliaobody;   //医疗保险年缴费余额
	public String getBocAccNo() {
		return bocAccNo;
	}
	public String getBocName() {
		return bocName;
	}
	public String getIsSelfCard() {
		return isSelfCard;
	}
	public String getYanglaobody() {
		return yanglaobody;
	}
	public String getYiliaobody() {
		return yiliaobody;
	}
	public void setBocAccNo(String bocAccNo) {
		this.bocAccNo = bocAccNo;
	}
	public void setBocName(String bocName) {
		this.bocName = bocName;
	}
	public void setIsSelfCard(String isSelfCard) {
		this.isSelfCard = isSelfCard;
	}
	public void setYanglaobody(String yanglaobody) {
		this.yanglaobody = yanglaobody;
	}
	public void setYiliaobody(String yiliaobody) {
		this.yiliaobody = yiliaobody;
	}
	
}
