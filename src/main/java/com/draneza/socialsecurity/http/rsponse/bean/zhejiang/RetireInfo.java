/*
 * Holds one person's retirement record as eight text fields, covering identity, retirement date
 * and type, pension start date, current pension and total payment years, each behind a bare getter
 * and setter with no checks.
 */
package com.draneza.socialsecurity.http.rsponse.bean.zhejiang;

public class RetireInfo {

    /**
     * allPaymAge is stored as given and is not derived from any other field in this class.
     */
    private String allPaymAge;    //总缴费年限
    private String beginPensDate;    //起领日期
    private String currPensAmount;    //目前待遇
    private String custName;    //客户名称
    private String idenNo;    //证件号码
    private String idenType;    //证件类型
    /**
     * retiDate and beginPensDate are independent fields; nothing here orders them or checks one
     * against the other.
     */
    private String retiDate;    //退休日期
    private String retiType;    //退休类别

    public String getAllPaymAge() {
        return this.allPaymAge;
    }

    public String getBeginPensDate() {
        return this.beginPensDate;
    }

    public String getCurrPensAmount() {
        return this.currPensAmount;
    }

    public String getCustName() {
        return this.custName;
    }

    public String getIdenNo() {
        return this.idenNo;
    }

    public String getIdenType() {
        return this.idenType;
    }

    public String getRetiDate() {
        return this.retiDate;
    }

    public String getRetiType() {
        return this.retiType;
    }

    /**
     * Each setter stores the given value as is, null and empty strings included, and changes no
     * other field.
     */
    public void setAllPaymAge(String allPaymAge) {
        this.allPaymAge = allPaymAge;
    }

    public void setBeginPensDate(String beginPensDate) {
        this.beginPensDate = beginPensDate;
    }

    public void setCurrPensAmount(String currPensAmount) {
        this.currPensAmount = currPensAmount;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setIdenNo(String idenNo) {
        this.idenNo = idenNo;
    }

    public void setIdenType(String idenType) {
        this.idenType = idenType;
    }

    public void setRetiDate(String retiDate) {
        this.retiDate = retiDate;
    }

    public void setRetiType(String retiType) {
        this.retiType = retiType;
    }
}
