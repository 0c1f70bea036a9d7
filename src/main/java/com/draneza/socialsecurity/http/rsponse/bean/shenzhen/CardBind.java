/*
 * Bundles card-binding details as twelve String fields with accessor pairs and no behaviour. It
 * carries both the currently bound card number and the card number to be bound. It also holds two
 * identity groups: idenNo, idenTypeId and idenTypeName for the customer, and sociIdenNo and
 * sociIdenType for the insurance card.
 */
package com.draneza.socialsecurity.http.rsponse.bean.shenzhen;

import java.io.Serializable;

/**
 * 电子社保卡信息查询(深圳)
 * 
 *
 */
public class CardBind implements Serializable {
	/**
	 * Keep this at 1 while old serialized instances must stay readable.
	 */
	private static final long serialVersionUID = 1L;

	private String address;        //地址
	/**
	 * boundCardNo and toBindCardNo are independent fields with no comparison between them. Both
	 * may hold the same number, or either may be null.
	 */
	private String boundCardNo;    //结算绑定卡号
	private String cellPhone;      //手机号
	private String custName;       //用户姓名
	private String idenNo;         //证件号
	private String idenTypeId;     //证件类型ID
	/**
	 * The type id and its display name are set separately and are not kept in step. Setting one
	 * leaves the other unchanged.
	 */
	private String idenTypeName;   //证件类型名称
	private String postCode;       //邮编
	private String sociCardNo;     //保障号
	/**
	 * These insurance-card identity fields are never checked against idenNo or idenTypeId.
	 */
	private String sociIdenNo;     //保险卡身份证号
	private String sociIdenType;   //保险卡身份证类型
	private String toBindCardNo;   //要绑定卡号
	public String getAddress() {
		return address;
	}
	public String getBoundCardNo() {
		return boundCardNo;
	}
	public String getCellPhone() {
		return cellPhone;
	}
	public String getCustName() {
		return custName;
	}
	public String getIdenNo() {
		return idenNo;
	}
	public String getIdenTypeId() {
		return idenTypeId;
	}
	public String getIdenTypeName() {
		return idenTypeName;
	}
	public String getPostCode() {
		return postCode;
	}
	public String getSociCardNo() {
		return sociCardNo;
	}
	public String getSociIdenNo() {
		return sociIdenNo;
	}
	public String getSociIdenType() {
		return sociIdenType;
	}
	public String getToBindCardNo() {
		return toBindCardNo;
	}
	/**
	 * Each setter assigns the argument as given, including null.
	 */
	public void setAddress(String address) {
		this.address = address;
	}
	public void setBoundCardNo(String boundCardNo) {
		this.boundCardNo = boundCardNo;
	}
	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}
	public void setCustName(String custName) {
		this.custName = custName;
	}
	public void setIdenNo(String idenNo) {
		this.idenNo = idenNo;
	}
	public void setIdenTypeId(String idenTypeId) {
		this.idenTypeId = idenTypeId;
	}
	public void setIdenTypeName(String idenTypeName) {
		this.idenTypeName = idenTypeName;
	}
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	public void setSociCardNo(String sociCardNo) {
		this.sociCardNo = sociCardNo;
	}
	public void setSociIdenNo(String sociIdenNo) {
		this.sociIdenNo = sociIdenNo;
	}
	public void setSociIdenType(String sociIdenType) {
		this.sociIdenType = sociIdenType;
	}
	public void setToBindCardNo(String toBindCardNo) {
		this.toBindCardNo = toBindCardNo;
	}

	
}
