/*
 * Holds four identity strings for a card-loss record behind plain accessors, with nothing
 * validated. It is serializable, and because serialVersionUID is pinned at 1, adding or removing
 * fields does not by itself stop older serialized instances from being read: unknown fields are
 * dropped and missing ones stay null.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

import java.io.Serializable;

/**
 * 挂失信息
 * 
 * @class CardLoseInfo.java
 */
public class CardLoseInfo implements Serializable {
	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	private String custName;// 客户姓名
	private String idenType;// 证件类型
	private String idenNo;// 证件号
	private String sociCardNo;// 社保卡号

	public String getCustName() {
		return custName;
	}

	public String getIdenNo() {
		return idenNo;
	}

	public String getIdenType() {
		return idenType;
	}

	public String getSociCardNo() {
		return sociCardNo;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public void setIdenNo(String idenNo) {
		this.idenNo = idenNo;
	}

	public void setIdenType(String idenType) {
		this.idenType = idenType;
	}

	public void setSociCardNo(String sociCardNo) {
		this.sociCardNo = sociCardNo;
	}

}
