/*
 * Describes one insured line inside an InsureTypeRep list, using six String fields with getters
 * and setters. It is Serializable, so an InsureTypeRep holding these rows can be serialized
 * without NotSerializableException.
 */
package com.draneza.socialsecurity.http.rsponse.bean.shanxi;

import java.io.Serializable;

/**
 * 参保险种信息
 * 
 *
 */
public class InsureInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String compName;     //缴费单位名称
	/**
	 * Dates are plain strings with no parsing or format check. Sorting or comparing them as text
	 * gives date order only if the source keeps one fixed layout.
	 */
	private String insuDate;     //参保日期
	private String insuType;     //险种
	/**
	 * The base amount is text as well and must be parsed before use.
	 */
	private String paymBaseAmount;  //缴费基数
	private String paymLastDate; //最后缴费日期
	private String paymStatus;   //缴费状态
	public String getCompName() {
		return compName;
	}
	public String getInsuDate() {
		return insuDate;
	}
	public String getInsuType() {
		return insuType;
	}
	public String getPaymBaseAmount() {
		return paymBaseAmount;
	}
	public String getPaymLastDate() {
		return paymLastDate;
	}
	public String getPaymStatus() {
		return paymStatus;
	}
	public void setCompName(String compName) {
		this.compName = compName;
	}
	public void setInsuDate(String insuDate) {
		this.insuDate = insuDate;
	}
	public void setInsuType(String insuType) {
		this.insuType = insuType;
	}
	public void setPaymBaseAmount(String paymBaseAmount) {
		this.paymBaseAmount = paymBaseAmount;
	}
	public void setPaymLastDate(String paymLastDate) {
		this.paymLastDate = paymLastDate;
	}
	public void setPaymStatus(String paymStatus) {
		this.paymStatus = paymStatus;
	}

	
}
