/*
 * Records one payout with its actual and expected dates and an amount, all as strings; a caller
 * comparing the two dates, for example to find late payouts, must parse them first.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

/**
 * 
 * 退休人员相关待遇领取 EndowTreatProvide.java
 *
 */
public class EndowTreatProvide {
    private String provDateActually; // 实际领取时间
    private String provDateSupposed;// 应该领取时间
    /**
     * No currency or number format is enforced on this amount.
     */
    private String provAmount; // 待遇领取金额

    public String getProvAmount() {
        return provAmount;
    }

    public String getProvDateActually() {
        return provDateActually;
    }

    public String getProvDateSupposed() {
        return provDateSupposed;
    }

    public void setProvAmount(String provAmount) {
        this.provAmount = provAmount;
    }

    public void setProvDateActually(String provDateActually) {
        this.provDateActually = provDateActually;
    }

    public void setProvDateSupposed(String provDateSupposed) {
        this.provDateSupposed = provDateSupposed;
    }

}
