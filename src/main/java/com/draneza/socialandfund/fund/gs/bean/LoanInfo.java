/*
 * Serializable record of seventeen String fields, each with a getter and a setter that pass the
 * value through unchanged. Nothing is parsed, validated or derived, so amounts, dates or counts,
 * if any of these fields hold them, stay in whatever text form they arrived in, and a field never
 * set reads back as null. Fields appear in one order in the declarations and in alphabetical order
 * among the accessors.
 */
package com.draneza.socialandfund.fund.gs.bean;

import java.io.Serializable;

public class LoanInfo implements Serializable{

	/**
	 * 个人--贷款信息查询实体类
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * acct_no, gjj_name and gjj_idno carry the same names as the matching fields in
	 * GsPersonalInfo.
	 */
	private String acct_no;
	private String gjj_name;
	private String gjj_idno;
	private String gjj_dkhtno;
	private String gjj_dked;
	/**
	 * gjj_start_date and gjj_end_date are plain strings, so any comparison between them is textual
	 * unless a caller parses them first.
	 */
	private String gjj_start_date;
	private String gjj_end_date;
	private String gjj_years;
	private String gjj_yhbj;
	private String gjj_yhlx;
	private String gjj_dkye;
	private String gjj_dqdkll;
	private String gjj_shcs;
	private String gjj_yqcs;
	private String gjj_yqbj;
	private String gjj_yqlx;
	private String gjj_faxi;
	public String getAcct_no() {
		return acct_no;
	}
	public String getGjj_dked() {
		return gjj_dked;
	}
	public String getGjj_dkhtno() {
		return gjj_dkhtno;
	}
	public String getGjj_dkye() {
		return gjj_dkye;
	}
	public String getGjj_dqdkll() {
		return gjj_dqdkll;
	}
	public String getGjj_end_date() {
		return gjj_end_date;
	}
	public String getGjj_faxi() {
		return gjj_faxi;
	}
	public String getGjj_idno() {
		return gjj_idno;
	}
	public String getGjj_name() {
		return gjj_name;
	}
	public String getGjj_shcs() {
		return gjj_shcs;
	}
	public String getGjj_start_date() {
		return gjj_start_date;
	}
	public String getGjj_years() {
		return gjj_years;
	}
	public String getGjj_yhbj() {
		return gjj_yhbj;
	}
	public String getGjj_yhlx() {
		return gjj_yhlx;
	}
	public String getGjj_yqbj() {
		return gjj_yqbj;
	}
	public String getGjj_yqcs() {
		return gjj_yqcs;
	}
	public String getGjj_yqlx() {
		return gjj_yqlx;
	}
	public void setAcct_no(String acct_no) {
		this.acct_no = acct_no;
	}
	public void setGjj_dked(String gjj_dked) {
		this.gjj_dked = gjj_dked;
	}
	public void setGjj_dkhtno(String gjj_dkhtno) {
		this.gjj_dkhtno = gjj_dkhtno;
	}
	public void setGjj_dkye(String gjj_dkye) {
		this.gjj_dkye = gjj_dkye;
	}
	public void setGjj_dqdkll(String gjj_dqdkll) {
		this.gjj_dqdkll = gjj_dqdkll;
	}
	public void setGjj_end_date(String gjj_end_date) {
		this.gjj_end_date = gjj_end_date;
	}
	public void setGjj_faxi(String gjj_faxi) {
		this.gjj_faxi = gjj_faxi;
	}
	public void setGjj_idno(String gjj_idno) {
		this.gjj_idno = gjj_idno;
	}
	public void setGjj_name(String gjj_name) {
		this.gjj_name = gjj_name;
	}
	public void setGjj_shcs(String gjj_shcs) {
		this.gjj_shcs = gjj_shcs;
	}
	public void setGjj_start_date(String gjj_start_date) {
		this.gjj_start_date = gjj_start_date;
	}
	public void setGjj_years(String gjj_years) {
		this.gjj_years = gjj_years;
	}
	public void setGjj_yhbj(String gjj_yhbj) {
		this.gjj_yhbj = gjj_yhbj;
	}
	public void setGjj_yhlx(String gjj_yhlx) {
		this.gjj_yhlx = gjj_yhlx;
	}
	public void setGjj_yqbj(String gjj_yqbj) {
		this.gjj_yqbj = gjj_yqbj;
	}
	public void setGjj_yqcs(String gjj_yqcs) {
		this.gjj_yqcs = gjj_yqcs;
	}
	public void setGjj_yqlx(String gjj_yqlx) {
		this.gjj_yqlx = gjj_yqlx;
	}
	
	
}
