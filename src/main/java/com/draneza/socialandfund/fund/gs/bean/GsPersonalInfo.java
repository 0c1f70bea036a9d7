/*
 * Serializable record of fifteen String fields, each with one getter and one setter that pass the
 * value through unchanged. Nothing is parsed, validated or derived, so any number or date among
 * these fields keeps whatever text form the caller supplied. A field never set reads back as null.
 * The fixed serialVersionUID of 1 means Java serialization does not compute a hash from the class
 * shape, so stored instances are not rejected after compatible edits to the class while that value
 * is left alone.
 */
package com.draneza.socialandfund.fund.gs.bean;

import java.io.Serializable;

public class GsPersonalInfo implements Serializable{

	/**
	 * 个人--公积金余额查询实体类
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * acct_no, gjj_name and gjj_idno carry exactly the same names as fields in LoanInfo.
	 */
	private String acct_no;
	private String gjj_bngj;
	private String gjj_bntq;
	private String gjj_cxdate;
	private String gjj_dwjc;
	private String gjj_dwyh;
	private String gjj_grjc;
	private String gjj_gryh;
	private String gjj_gzjs;
	private String gjj_idno;
	private String gjj_lastdate;
	private String gjj_name;
	private String gjj_snjz;
	private String gjj_ye;
	private String gjj_zhzt;
	public String getAcct_no() {
		return acct_no;
	}
	public String getGjj_bngj() {
		return gjj_bngj;
	}
	public String getGjj_bntq() {
		return gjj_bntq;
	}
	public String getGjj_cxdate() {
		return gjj_cxdate;
	}
	public String getGjj_dwjc() {
		return gjj_dwjc;
	}
	public String getGjj_dwyh() {
		return gjj_dwyh;
	}
	public String getGjj_grjc() {
		return gjj_grjc;
	}
	public String getGjj_gryh() {
		return gjj_gryh;
	}
	public String getGjj_gzjs() {
		return gjj_gzjs;
	}
	public String getGjj_idno() {
		return gjj_idno;
	}
	public String getGjj_lastdate() {
		return gjj_lastdate;
	}
	public String getGjj_name() {
		return gjj_name;
	}
	public String getGjj_snjz() {
		return gjj_snjz;
	}
	public String getGjj_ye() {
		return gjj_ye;
	}
	public String getGjj_zhzt() {
		return gjj_zhzt;
	}
	public void setAcct_no(String acct_no) {
		this.acct_no = acct_no;
	}
	public void setGjj_bngj(String gjj_bngj) {
		this.gjj_bngj = gjj_bngj;
	}
	public void setGjj_bntq(String gjj_bntq) {
		this.gjj_bntq = gjj_bntq;
	}
	public void setGjj_cxdate(String gjj_cxdate) {
		this.gjj_cxdate = gjj_cxdate;
	}
	public void setGjj_dwjc(String gjj_dwjc) {
		this.gjj_dwjc = gjj_dwjc;
	}
	public void setGjj_dwyh(String gjj_dwyh) {
		this.gjj_dwyh = gjj_dwyh;
	}
	public void setGjj_grjc(String gjj_grjc) {
		this.gjj_grjc = gjj_grjc;
	}
	public void setGjj_gryh(String gjj_gryh) {
		this.gjj_gryh = gjj_gryh;
	}
	public void setGjj_gzjs(String gjj_gzjs) {
		this.gjj_gzjs = gjj_gzjs;
	}
	public void setGjj_idno(String gjj_idno) {
		this.gjj_idno = gjj_idno;
	}
	public void setGjj_lastdate(String gjj_lastdate) {
		this.gjj_lastdate = gjj_lastdate;
	}
	public void setGjj_name(String gjj_name) {
		this.gjj_name = gjj_name;
	}
	public void setGjj_snjz(String gjj_snjz) {
		this.gjj_snjz = gjj_snjz;
	}
	public void setGjj_ye(String gjj_ye) {
		this.gjj_ye = gjj_ye;
	}
	public void setGjj_zhzt(String gjj_zhzt) {
		this.gjj_zhzt = gjj_zhzt;
	}
	
}
