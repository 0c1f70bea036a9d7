/*
 * Groups a cardholder's identity and card details as plain strings that callers fill and read
 * through accessors; nothing is parsed or checked, and every field is null until its setter runs.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

/**
 * 
 * 个人身份
 */

public class CustomerIden {
    private String custName; //持卡人姓名
    private String idenType; //证件类型
    private String idenNo;   //证件号码
    private String sociCardNo;//社保卡号
    private String personNo;  //个人编号
    /**
     * Kept as text with no date format enforced, so any age or date comparison needs the caller to
     * parse it first.
     */
    private String birthday;  //出生日期
    /**
     * A string, not a number, so callers must compare against text codes; on a bean where it was
     * never set, it returns null.
     */
    private String gender;  //持卡人性别  性别:0女1男

    public String getBirthday() {
        return birthday;
    }

    public String getCustName() {
        return custName;
    }

    public String getGender() {
        return gender;
    }

    public String getIdenNo() {
        return idenNo;
    }

    public String getIdenType() {
        return idenType;
    }

    public String getPersonNo() {
        return personNo;
    }

    public String getSociCardNo() {
        return sociCardNo;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIdenNo(String idenNo) {
        this.idenNo = idenNo;
    }

    public void setIdenType(String idenType) {
        this.idenType = idenType;
    }

    public void setPersonNo(String personNo) {
        this.personNo = personNo;
    }

    public void setSociCardNo(String sociCardNo) {
        this.sociCardNo = sociCardNo;
    }
}
