/*
 * Serializable row of five String values, hkzt, mxdate, mxyhbj, mxyhlx and mxyhqt, read and
 * written through plain accessors with no checks; unset values stay null.
 */
package com.draneza.socialandfund.fund.gs.bean;

import java.io.Serializable;

public class PlanDetails implements Serializable{

	/**
	 * 个人--还款计划实体类
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * hkzt and mxdate use the same names as the fields in LoanDetails.
	 */
	private String hkzt;
	private String mxdate;
	private String mxyhbj;
	private String mxyhlx;
	private String mxyhqt;
	
	public String getHkzt() {
		return hkzt;
	}
	public String getMxdate() {
		return mxdate;
	}
	public String getMxyhbj() {
		return mxyhbj;
	}
	public String getMxyhlx() {
		return mxyhlx;
	}
	public String getMxyhqt() {
		return mxyhqt;
	}
	public void setHkzt(String hkzt) {
		this.hkzt = hkzt;
	}
	public void setMxdate(String mxdate) {
		this.mxdate = mxdate;
	}
	public void setMxyhbj(String mxyhbj) {
		this.mxyhbj = mxyhbj;
	}
	public void setMxyhlx(String mxyhlx) {
		this.mxyhlx = mxyhlx;
	}
	public void setMxyhqt(String mxyhqt) {
		this.mxyhqt = mxyhqt;
	}
	
	
}
