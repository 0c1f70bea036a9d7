/*
 * Serializable record of String values about owed periods, personal amounts and a customer, with
 * no logic beyond storing and returning each one. Fields use camel case, but every getter and
 * setter uses an underscore name such as getOwe_end_date. A tool that binds through accessor names
 * therefore sees owe_end_date style properties, while one that binds through fields sees the
 * camel-case names. Renaming an accessor changes the name such a tool reads or writes.
 */
package com.draneza.socialsecurity.activity.liaoning.bean;

import java.io.Serializable;

public class MedicalPayDetails implements Serializable{

    private String appPaymemo;
	/**
	 * Static, so it is not part of the serialized state even though it sits among instance fields;
	 * it stays at 1L when fields change.
	 */
	private static final long serialVersionUID = 1L;
	private String bocName;
    /**
     * Dates and years of the owed period are separate strings; nothing here checks that the start
     * precedes the end or that a year matches its date.
     */
    private String oweEndDate;
    private String oweEndYear;
    private String oweMonth;
    private String oweOver;
    private String oweStartDate;
    private String oweStartYear;
    private String oweTcCode;
    private String oweTot;
    private String oweYear;
    /**
     * Amounts and interest stay text with no arithmetic or format check, so empty or null values
     * come back exactly as set.
     */
    private String personAmount;
    private String personBigAmount;
    private String personBigCode;
    private String personCode;
    private String personInterest;
    private String sbCusName;
    private String sbCusNo;
    private String sbSex;
    private String sbTranCode;
    /**
     * These t-prefixed fields sit beside personAmount, personCode and personInterest but are
     * stored independently; setting one group never changes the other.
     */
    private String tPersonAmount;
    private String tPersonCode;
    private String tPersonInterest;

    /**
     * Each getter returns its field as set, which is null until a setter or a binder fills it.
     */
    public String getApp_paymemo() {
        return appPaymemo;
    }

    public String getBoc_name() {
        return bocName;
    }

    public String getOwe_end_date() {
        return oweEndDate;
    }

    public String getOwe_end_year() {
        return oweEndYear;
    }

    public String getOwe_month() {
        return oweMonth;
    }

    public String getOwe_over() {
        return oweOver;
    }

    public String getOwe_start_date() {
        return oweStartDate;
    }

    public String getOwe_start_year() {
        return oweStartYear;
    }

    public String getOwe_tc_code() {
        return oweTcCode;
    }

    public String getOwe_tot() {
        return oweTot;
    }

    public String getOwe_year() {
        return oweYear;
    }

    public String getPerson_amount() {
        return personAmount;
    }

    public String getPerson_big_amount() {
        return personBigAmount;
    }

    public String getPerson_big_code() {
        return personBigCode;
    }

    public String getPerson_code() {
        return personCode;
    }

    public String getPerson_interest() {
        return personInterest;
    }

    public String getSb_cus_name() {
        return sbCusName;
    }

    public String getSb_cus_no() {
        return sbCusNo;
    }

    public String getSb_sex() {
        return sbSex;
    }

    public String getSb_tran_code() {
        return sbTranCode;
    }

    public String getT_person_amount() {
        return tPersonAmount;
    }

    public String getT_person_code() {
        return tPersonCode;
    }

    public String getT_person_interest() {
        return tPersonInterest;
    }

    /**
     * Setters overwrite without validation; a property binder matches the accessor name, not the
     * field name.
     */
    public void setApp_paymemo(String appPaymemo) {
        this.appPaymemo = appPaymemo;
    }

    public void setBoc_name(String bocName) {
        this.bocName = bocName;
    }

    public void setOwe_end_date(String oweEndDate) {
        this.oweEndDate = oweEndDate;
    }

    public void setOwe_end_year(String oweEndYear) {
        this.oweEndYear = oweEndYear;
    }

    public void setOwe_month(String oweMonth) {
        this.oweMonth = oweMonth;
    }

    public void setOwe_over(String oweOver) {
        this.oweOver = oweOver;
    }

    public void setOwe_start_date(String oweStartDate) {
        this.oweStartDate = oweStartDate;
    }

    public void setOwe_start_year(String oweStartYear) {
        this.oweStartYear = oweStartYear;
    }

    public void setOwe_tc_code(String oweTcCode) {
        this.oweTcCode = oweTcCode;
    }

    public void setOwe_tot(String oweTot) {
        this.oweTot = oweTot;
    }

    public void setOwe_year(String oweYear) {
        this.oweYear = oweYear;
    }

    public void setPerson_amount(String personAmount) {
        this.personAmount = personAmount;
    }

    public void setPerson_big_amount(String personBigAmount) {
        this.personBigAmount = personBigAmount;
    }

    public void setPerson_big_code(String personBigCode) {
        this.personBigCode = personBigCode;
    }

    public void setPerson_code(String personCode) {
        this.personCode = personCode;
    }

    public void setPerson_interest(String personInterest) {
        this.personInterest = personInterest;
    }

    public void setSb_cus_name(String sbCusName) {
        this.sbCusName = sbCusName;
    }

    public void setSb_cus_no(String sbCusNo) {
        this.sbCusNo = sbCusNo;
    }

    public void setSb_sex(String sbSex) {
        this.sbSex = sbSex;
    }

    public void setSb_tran_code(String sbTranCode) {
        this.sbTranCode = sbTranCode;
    }

    public void setT_person_amount(String tPersonAmount) {
        this.tPersonAmount = tPersonAmount;
    }

    public void setT_person_code(String tPersonCode) {
        this.tPersonCode = tPersonCode;
    }

    public void setT_person_interest(String tPersonInterest) {
        this.tPersonInterest = tPersonInterest;
    }

}
