/*
 * Holds one personal medical-account result row as seventeen String fields with matching
 * accessors. It adds nothing beyond storage: there is no parsing, no defaults and no checks, so an
 * unset field reads as null.
 */
package com.draneza.socialsecurity.http.rsponse.bean.liaoning;

import java.io.Serializable;

/**
 * 医疗个帐查询,该实体对应查询医疗个账返回的结果集
 * 
 * 
 */
public class MedicalAccInfo implements Serializable {
	/**
	 * The stream version stays 1. Changing it breaks deserializing instances written before the
	 * change.
	 */
	private static final long serialVersionUID = 1L;
	private String app_paymemo; //摘要
	private String isselfcard;  //是否中行一卡通
	/**
	 * Unlike its numbered siblings, ln_a_amt has no stated meaning here. None of the amounts is
	 * derived from another, so a total of 100 with 30 spent does not force the balance field to
	 * read 70.
	 */
	private String ln_a_amt; 
	private String ln_a_amt1;   //总额(本账户累计划入的帐户总储蓄额)
	private String ln_a_amt2;   //累计支出(本参保缴费周期内累计发生的帐户支出总额)
	private String ln_a_amt3;   //帐户余额(参保人个人本次账户覆盖的帐户储蓄总额)
	/**
	 * The four ln_amt_name fields are stored independently. No code here pairs each name with a
	 * particular amount field.
	 */
	private String ln_amt_name; 
	private String ln_amt_name2;
	private String ln_amt_name3;
	private String ln_amt_name4;
	private String sb_cus_no;   //社保卡号 ，就是签约的社保卡卡号
	private String sb_cus_type; //参保险种
	private String sb_name;     //参保人姓名
	/**
	 * The accessors are getSb_sexsex and setSb_sexsex. Renaming the field together with them
	 * changes the bean property name that property-based mapping relies on.
	 */
	private String sb_sexsex;   //参保人性别 
	private String sb_tel;      //参保人联系电话
	/**
	 * Identity and contact values are kept verbatim as text, so leading zeros or a trailing letter
	 * survive.
	 */
	private String sb_tran_code;//参保人身份证号  
	private String sb_work;     //参保人工作单位 
	
	public String getApp_paymemo() {
		return app_paymemo;
	}
	public String getIsselfcard() {
		return isselfcard;
	}
	public String getLn_a_amt() {
		return ln_a_amt;
	}
	public String getLn_a_amt1() {
		return ln_a_amt1;
	}
	public String getLn_a_amt2() {
		return ln_a_amt2;
	}
	public String getLn_a_amt3() {
		return ln_a_amt3;
	}
	public String getLn_amt_name() {
		return ln_amt_name;
	}
	public String getLn_amt_name2() {
		return ln_amt_name2;
	}
	public String getLn_amt_name3() {
		return ln_amt_name3;
	}
	public String getLn_amt_name4() {
		return ln_amt_name4;
	}
	public String getSb_cus_no() {
		return sb_cus_no;
	}
	public String getSb_cus_type() {
		return sb_cus_type;
	}
	public String getSb_name() {
		return sb_name;
	}
	public String getSb_sexsex() {
		return sb_sexsex;
	}
	public String getSb_tel() {
		return sb_tel;
	}
	public String getSb_tran_code() {
		return sb_tran_code;
	}
	public String getSb_work() {
		return sb_work;
	}
	/**
	 * Each setter simply overwrites the field. Null is accepted.
	 */
	public void setApp_paymemo(String app_paymemo) {
		this.app_paymemo = app_paymemo;
	}
	public void setIsselfcard(String isselfcard) {
		this.isselfcard = isselfcard;
	}
	public void setLn_a_amt(String ln_a_amt) {
		this.ln_a_amt = ln_a_amt;
	}
	public void setLn_a_amt1(String ln_a_amt1) {
		this.ln_a_amt1 = ln_a_amt1;
	}
	public void setLn_a_amt2(String ln_a_amt2) {
		this.ln_a_amt2 = ln_a_amt2;
	}
	public void setLn_a_amt3(String ln_a_amt3) {
		this.ln_a_amt3 = ln_a_amt3;
	}
	public void setLn_amt_name(String ln_amt_name) {
		this.ln_amt_name = ln_amt_name;
	}
	public void setLn_amt_name2(String ln_amt_name2) {
		this.ln_amt_name2 = ln_amt_name2;
	}
	public void setLn_amt_name3(String ln_amt_name3) {
		this.ln_amt_name3 = ln_amt_name3;
	}
	public void setLn_amt_name4(String ln_amt_name4) {
		this.ln_amt_name4 = ln_amt_name4;
	}
	public void setSb_cus_no(String sb_cus_no) {
		this.sb_cus_no = sb_cus_no;
	}
	public void setSb_cus_type(String sb_cus_type) {
		this.sb_cus_type = sb_cus_type;
	}
	public void setSb_name(String sb_name) {
		this.sb_name = sb_name;
	}
	public void setSb_sexsex(String sb_sexsex) {
		this.sb_sexsex = sb_sexsex;
	}
	public void setSb_tel(String sb_tel) {
		this.sb_tel = sb_tel;
	}
	public void setSb_tran_code(String sb_tran_code) {
		this.sb_tran_code = sb_tran_code;
	}
	public void setSb_work(String sb_work) {
		this.sb_work = sb_work;
	}
	
}
