/*
 * Serializable holder for the signed-in customer's profile: identity document type and number,
 * name, core customer id, gender, phone and email. It also holds the bound bank cards as CardList
 * items. Fields are plain strings, and nothing is checked or formatted here.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of /commUserAppInfoQuery.do: the signed-in customer and the bank cards bound to them.
 */
public class UserInfo implements Serializable {

	private String idenType;// 证件类型
	private String idenNo;// 证件号码
	private String custName;// 姓名
	private String coreCustId;// 核心客户号
	private String gender;// 性别
	private String cellPhone;// 手机号
	private String email;// 邮箱
	/**
	 * The list is handed out and taken in by reference through getList and setList, so a caller's
	 * changes are seen by every holder of this object. It stays null until set.
	 */
	private ArrayList<CardList> list;// 绑定的银行卡

	public String getIdenType() {
		return idenType;
	}

	public void setIdenType(String idenType) {
		this.idenType = idenType;
	}

	public String getIdenNo() {
		return idenNo;
	}

	public void setIdenNo(String idenNo) {
		this.idenNo = idenNo;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCoreCustId() {
		return coreCustId;
	}

	public void setCoreCustId(String coreCustId) {
		this.coreCustId = coreCustId;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public ArrayList<CardList> getList() {
		return list;
	}

	public void setList(ArrayList<CardList> list) {
		this.list = list;
	}
}
