/*
 * Wraps a list of InsureInfo rows together with a card number and a count, forming the whole
 * response of the insurance-type query.
 */
package com.draneza.socialsecurity.http.rsponse.bean.shanxi;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 险种信息查询
 * 
 *
 */
public class InsureTypeRep implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * setList stores the caller's ArrayList by reference, and null is allowed. Callers should
	 * check getList for null before iterating.
	 */
	private ArrayList<InsureInfo> list;
	private String sociCardNo;      //社会保障号
	/**
	 * totalNumber is set on its own and is never compared with list.size(). A list of 3 rows can
	 * arrive with any count string.
	 */
	private String totalNumber;     //总个数
	
	public ArrayList<InsureInfo> getList() {
		return list;
	}
	public String getSociCardNo() {
		return sociCardNo;
	}
	public String getTotalNumber() {
		return totalNumber;
	}
	public void setList(ArrayList<InsureInfo> list) {
		this.list = list;
	}
	public void setSociCardNo(String sociCardNo) {
		this.sociCardNo = sociCardNo;
	}
	public void setTotalNumber(String totalNumber) {
		this.totalNumber = totalNumber;
	}

	
}
