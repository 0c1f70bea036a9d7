/*
 * Serializable row of seven String values with plain accessors and no logic; each value is stored
 * as given and an unset one reads as null.
 */
package com.draneza.socialandfund.fund.gs.bean;

import java.io.Serializable;

public class LoanDetails implements Serializable{

	/**
	 * 个人--贷款明细查询list实体类
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * mxdate and summary use the same names as in DetailsInfo, and hkzt and mxdate the same names
	 * as in PlanDetails.
	 */
	private String dqbj;
	private String dqlx;
	private String dqqt1;
	private String dqqt2;
	private String hkzt;
	private String mxdate;
	private String summary;
	
	public String getDqbj() {
		return dqbj;
	}
	public String getDqlx() {
		return dqlx;
	}
	public String getDqqt1() {
		return dqqt1;
	}
	public String getDqqt2() {
		return dqqt2;
	}
	public String getHkzt() {
		return hkzt;
	}
	public String getMxdate() {
		return mxdate;
	}
	public String getSummary() {
		return summary;
	}
	public void setDqbj(String dqbj) {
		this.dqbj = dqbj;
	}
	public void setDqlx(String dqlx) {
		this.dqlx = dqlx;
	}
	public void setDqqt1(String dqqt1) {
		this.dqqt1 = dqqt1;
	}
	public void setDqqt2(String dqqt2) {
		this.dqqt2 = dqqt2;
	}
	public void setHkzt(String hkzt) {
		this.hkzt = hkzt;
	}
	public void setMxdate(String mxdate) {
		this.mxdate = mxdate;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	
}
