/*
 * Holds one year's account figures: totals, interest, employer and personal amounts and rates,
 * month counts, the previous year's totals and a list of EndowAcctType entries. Every number is a
 * string, so any arithmetic or comparison needs parsing first, and nothing here checks that the
 * parts add up to the totals. The list is stored and returned by reference, so changes a caller
 * makes to it show through this bean.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

import java.util.ArrayList;

/**
 * 
 * 养老账户信息
 */

public class EndowAcctInfo {
    private String year; // 年度
    private String acctInterest;// 账户利息
    private String acctTotalAmount;// 账户总额
    private String compAmount;// 单位缴费金额
    /**
     * Rates and amounts are separate fields; the class never derives an amount from a rate, so
     * both must be set explicitly.
     */
    private String compRate; // 单位缴费比例
    /**
     * Null until setList runs, so callers should check it before iterating.
     */
    private ArrayList<EndowAcctType> list; // 缴费类型列表
    private String months;// 缴费月数
    private String persAmount;// 个人缴费金额
    private String persRate;// 个人缴费比例
    private String persInterest; // 个人账户补贴
    private String persTotalAmount;// 个人账户总额
    /**
     * These previous-year values are independent of the current-year fields above; nothing here
     * rolls them forward or compares them.
     */
    private String lastAcctTotalAmount;// 上年度累计账户总额
    private String lastMonths;// 上年度缴费月数
    private String lastPersTotalAmount;// 上年度累计个人账户总额

    
    

    public String getAcctInterest() {
        return acctInterest;
    }

    public String getAcctTotalAmount() {
        return acctTotalAmount;
    }

    public String getCompAmount() {
        return compAmount;
    }

    public String getCompRate() {
        return compRate;
    }

    public String getLastAcctTotalAmount() {
        return lastAcctTotalAmount;
    }

    public String getLastMonths() {
        return lastMonths;
    }

    public String getLastPersTotalAmount() {
        return lastPersTotalAmount;
    }

    /**
     * Returns the same list instance that was set, not a copy.
     */
    public ArrayList<EndowAcctType> getList() {
        return list;
    }

    public String getMonths() {
        return months;
    }

    public String getPersAmount() {
        return persAmount;
    }

    public String getPersInterest() {
        return persInterest;
    }

    public String getPersRate() {
        return persRate;
    }

    public String getPersTotalAmount() {
        return persTotalAmount;
    }

    public String getYear() {
        return year;
    }

    public void setAcctInterest(String acctInterest) {
        this.acctInterest = acctInterest;
    }

    public void setAcctTotalAmount(String acctTotalAmount) {
        this.acctTotalAmount = acctTotalAmount;
    }

    public void setCompAmount(String compAmount) {
        this.compAmount = compAmount;
    }

    public void setCompRate(String compRate) {
        this.compRate = compRate;
    }

    public void setLastAcctTotalAmount(String lastAcctTotalAmount) {
        this.lastAcctTotalAmount = lastAcctTotalAmount;
    }

    public void setLastMonths(String lastMonths) {
        this.lastMonths = lastMonths;
    }

    public void setLastPersTotalAmount(String lastPersTotalAmount) {
        this.lastPersTotalAmount = lastPersTotalAmount;
    }

    /**
     * Keeps the caller's list itself, so later edits to that list also change this bean.
     */
    public void setList(ArrayList<EndowAcctType> list) {
        this.list = list;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public void setPersAmount(String persAmount) {
        this.persAmount = persAmount;
    }

    public void setPersInterest(String persInterest) {
        this.persInterest = persInterest;
    }

    public void setPersRate(String persRate) {
        this.persRate = persRate;
    }

    public void setPersTotalAmount(String persTotalAmount) {
        this.persTotalAmount = persTotalAmount;
    }

    public void setYear(String year) {
        this.year = year;
    }
    
    
}
