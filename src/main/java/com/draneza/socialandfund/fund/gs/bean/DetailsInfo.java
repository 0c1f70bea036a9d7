/*
 * Plain serializable holder of three String values, mxdate, sum and summary, set and read through
 * paired accessors with no checks or conversion, so any value never set reads back as null.
 */
package com.draneza.socialandfund.fund.gs.bean;

import java.io.Serializable;

public class DetailsInfo implements Serializable{

	/**
	 * 个人--明细查询list实体类
	 */
	private static final long serialVersionUID = 1L;
	private String mxdate;
	private String sum;
	private String summary;
	
	public String getMxdate() {
		return mxdate;
	}
	public String getSum() {
		return sum;
	}
	public String getSummary() {
		return summary;
	}
	public void setMxdate(String mxdate) {
		this.mxdate = mxdate;
	}
	public void setSum(String sum) {
		this.sum = sum;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
}
