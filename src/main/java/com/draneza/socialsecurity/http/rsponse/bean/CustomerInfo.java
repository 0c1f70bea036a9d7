/*
 * Holds a person's basic and employer details as strings behind plain accessors, with no
 * conversion or validation. Every field is null until its setter runs, and the accessors appear in
 * alphabetical order rather than field order.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

/**
 * 
 * 客户基本信息
 */

public class CustomerInfo {
    
    /**
     * This date and beginWorkDate are both free text, so comparing or sorting them needs parsing
     * by the caller.
     */
    private String birthday;       //出生日期
    private String beginWorkDate;  //开始参加工作时间
    /**
     * The code and the name are independent fields; nothing keeps them consistent with each other.
     */
    private String compCode;       //单位编号
    private String compName;       //单位名称
    private String custName;       //姓名
    /**
     * Unlike CustomerIden, this class states no encoding for the value, so it is stored as
     * whatever string was set.
     */
    private String gender;         //性别
    private String idenNo;         //证件号码
    private String nation;         //民族
    private String personNo;       //个人编号
    /**
     * Free-form status text; the class defines no allowed values.
     */
    private String personStatus;   //个人状态
    
    

    public String getBeginWorkDate() {
        return beginWorkDate;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCompCode() {
        return compCode;
    }

    public String getCompName() {
        return compName;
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

    public String getNation() {
        return nation;
    }

    public String getPersonNo() {
        return personNo;
    }

    public String getPersonStatus() {
        return personStatus;
    }

    public void setBeginWorkDate(String beginWorkDate) {
        this.beginWorkDate = beginWorkDate;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public void setCompName(String compName) {
        this.compName = compName;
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

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setPersonNo(String personNo) {
        this.personNo = personNo;
    }

    public void setPersonStatus(String personStatus) {
        this.personStatus = personStatus;
    }
}
