/*
 * Stores one row of a payment-unit query result as sixteen String fields, each with one getter and
 * one setter. Nothing is parsed, trimmed or checked between a set and a get, so amounts and flags
 * stay text, and a field never set reads back as null. Because the class is Serializable, a whole
 * instance can be written out and read back.
 */
package com.draneza.socialsecurity.http.rsponse.bean.liaoning;

import java.io.Serializable;

/**
 * 交费单信息,该实体是根据交费单位查询的接口得到返回的交费单位结果集对象
 * 
 * 
 */
public class CityLiveMedInfo implements Serializable {
	/**
	 * Fixed at 1. If this value is changed, streams written before the change fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String app_paymemo;     //摘要
	private String boc_name;        //签约账户户名
	/**
	 * Amounts are held as strings, so callers must parse them before doing arithmetic. Callers
	 * must also handle null or non-numeric text themselves, because no numeric form is kept here.
	 */
	private String cus_big_amt;     //年度缴费限额
	private String cus_mt_amt;      //月缴费金额   元
	/**
	 * A flag held as free text. This class enforces no set of allowed values.
	 */
	private String isselfcard;      //是否中行一卡通
	/**
	 * The six owe_ fields carry no unit or format rule in this class. They are copied in and out
	 * unchanged, and no field is computed from another.
	 */
	private String owe_big_fam;
	private String owe_big_person;
	private String owe_fam;
	private String owe_fam_all;
	private String owe_person;
	private String owe_person_all;
	private String sb_cus_name;     //签约人
	/**
	 * The number is kept as text, so leading zeros survive a round trip that a numeric type would
	 * drop.
	 */
	private String sb_cus_no;       //签约号    
	private String sb_family_code;
	private String sb_sex;          //性别
	private String sb_tran_code;
	
	public String getApp_paymemo() {
		return app_paymemo;
	}
	public String getBoc_name() {
		return boc_name;
	}
	public String getCus_big_amt() {
		return cus_big_amt;
	}
	public String getCus_mt_amt() {
		return cus_mt_amt;
	}
	public String getIsselfcard() {
		return isselfcard;
	}
	public String getOwe_big_fam() {
		return owe_big_fam;
	}
	public String getOwe_big_person() {
		return owe_big_person;
	}
	public String getOwe_fam() {
		return owe_fam;
	}
	public String getOwe_fam_all() {
		return owe_fam_all;
	}
	public String getOwe_person() {
		return owe_person;
	}
	public String getOwe_person_all() {
		return owe_person_all;
	}
	public String getSb_cus_name() {
		return sb_cus_name;
	}
	public String getSb_cus_no() {
		return sb_cus_no;
	}
	public String getSb_family_code() {
		return sb_family_code;
	}
	public String getSb_sex() {
		return sb_sex;
	}
	public String getSb_tran_code() {
		return sb_tran_code;
	}
	/**
	 * Setters assign without validation, so null or empty strings are accepted and silently
	 * replace any earlier value.
	 */
	public void setApp_paymemo(String app_paymemo) {
		this.app_paymemo = app_paymemo;
	}
	public void setBoc_name(String boc_name) {
		this.boc_name = boc_name;
	}
	public void setCus_big_amt(String cus_big_amt) {
		this.cus_big_amt = cus_big_amt;
	}
	public void setCus_mt_amt(String cus_mt_amt) {
		this.cus_mt_amt = cus_mt_amt;
	}
	public void setIsselfcard(String isselfcard) {
		this.isselfcard = isselfcard;
	}
	public void setOwe_big_fam(String owe_big_fam) {
		this.owe_big_fam = owe_big_fam;
	}
	public void setOwe_big_person(String owe_big_person) {
		this.owe_big_person = owe_big_person;
	}
	public void setOwe_fam(String owe_fam) {
		this.owe_fam = owe_fam;
	}
	public void setOwe_fam_all(String owe_fam_all) {
		this.owe_fam_all = owe_fam_all;
	}
	public void setOwe_person(String owe_person) {
		this.owe_person = owe_person;
	}
	public void setOwe_person_all(String owe_person_all) {
		this.owe_person_all = owe_person_all;
	}
	public void setSb_cus_name(String sb_cus_name) {
		this.sb_cus_name = sb_cus_name;
	}
	public void setSb_cus_no(String sb_cus_no) {
		this.sb_cus_no = sb_cus_no;
	}
	public void setSb_family_code(String sb_family_code) {
		this.sb_family_code = sb_family_code;
	}
	public void setSb_sex(String sb_sex) {
		this.sb_sex = sb_sex;
	}
	public void setSb_tran_code(String sb_tran_code) {
		this.sb_tran_code = sb_tran_code;
	}

}
