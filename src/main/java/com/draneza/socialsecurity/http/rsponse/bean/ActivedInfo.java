/*
 * Carries one activation record with an area code, an insurance type and an int flag, read and
 * written through plain accessors and serializable as a whole.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

import java.io.Serializable;

/**
 * 激活信息;
 * 
 * @class ActivedInfo.java
 */
public class ActivedInfo implements Serializable {
	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	private String areaCode;// 参保地区代码
	private String insuType;// 险种类型
	/**
	 * Starts at 2, not 0, so a record built without calling setIsActived still reports 2.
	 */
	private int isActived = 2;// 是否激活

	public String getAreaCode() {
		return areaCode;
	}

	public String getInsuType() {
		return insuType;
	}

	public int getIsActived() {
		return isActived;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setInsuType(String insuType) {
		this.insuType = insuType;
	}

	public void setIsActived(int isActived) {
		this.isActived = isActived;
	}

}
