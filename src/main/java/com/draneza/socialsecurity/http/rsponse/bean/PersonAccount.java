/*
 * Holds a cardholder's name, card number and balance as strings behind plain accessors; nothing is
 * validated.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

/**
 * 
 * 个人账户
 */

public class PersonAccount {
    
    private String custName;        //姓名
    /**
     * A string, so any arithmetic or comparison on the balance needs the caller to parse it first;
     * it is null until set.
     */
    private String mediCardBalance;   //余额
    private String sociCardNo; //社保卡号
    
    

    public String getCustName() {
        return custName;
    }

    public String getMediCardBalance() {
        return mediCardBalance;
    }

    public String getSociCardNo() {
        return sociCardNo;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setMediCardBalance(String mediCardBalance) {
        this.mediCardBalance = mediCardBalance;
    }

    public void setSociCardNo(String sociCardNo) {
        this.sociCardNo = sociCardNo;
    }
}
