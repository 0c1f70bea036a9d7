/*
 * Holds a declaration query result as eight String fields with getters and setters. It is
 * serializable, and no logic runs between a set and a get.
 */
package com.draneza.socialsecurity.http.rsponse.bean.shenzhen;

import java.io.Serializable;

/**
 * 申报信息查询(深圳)
 * 
 *
 */
public class AddPersDeclQueryResp implements Serializable{
	/**
	 * Changing this breaks reading instances serialized under the old value.
	 */
	private static final long serialVersionUID = 1L;
	
	private String address;     //地址
	/**
	 * The amount stays text, so a value like "12.50" must be parsed by the caller. Null or
	 * malformed input is not rejected here.
	 */
	private String amount;      //金额
	private String boundCardNo; //结算绑定卡号(中行卡号)
	private String cellPhone;   //手机
	/**
	 * idenNo is read together with idenTypeId, but this class never checks that the two agree.
	 */
	private String idenNo;      //证件编号
	private String idenTypeId;  //证件类型
	private String postCode;    //邮编
	private String sociCardNo;  //保险编号
	
	public String getAddress() {
		return address;
	}
	public String getAmount() {
		return amount;
	}
	public String getBoundCardNo() {
		return boundCardNo;
	}
	public String getCellPhone() {
		return cellPhone;
	}
	public String getIdenNo() {
		return idenNo;
	}
	public String getIdenTypeId() {
		return idenTypeId;
	}
	public String getPostCode() {
		return postCode;
	}
	public String getSociCardNo() {
		return sociCardNo;
	}
	/**
	 * Setters overwrite without validation, and null is accepted for every field.
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setBoundCardNo(String boundCardNo) {
		this.boundCardNo = boundCardNo;
	}
	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}
	public void setIdenNo(String idenNo) {
		this.idenNo = idenNo;
	}
	public void setIdenTypeId(String idenTypeId) {
		this.idenTypeId = idenTypeId;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public void setSociCardNo(String sociCardNo) {
		this.sociCardNo = sociCardNo;
	}
}
