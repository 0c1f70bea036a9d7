/*
 * Holds one entry of EndowAcctInfo's list, a type label and an amount, both plain strings with no
 * parsing, so any totals must be computed by the caller.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

/**
 * 
 * 缴费类型细节
 */

public class EndowAcctType {
    private String treatType;// 费用类型
    private String treatAmount;// 费用金额

    

    public String getTreatAmount() {
        return treatAmount;
    }

    public String getTreatType() {
        return treatType;
    }

    public void setTreatAmount(String treatAmount) {
        this.treatAmount = treatAmount;
    }

    public void setTreatType(String treatType) {
        this.treatType = treatType;
    }
}
