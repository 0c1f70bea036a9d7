/*
 * Describes one pension payment row holding the company amount, the personal amount, the payment
 * base, the month due and the month credited, all as strings; instances are collected in the list
 * of EndowAcctTransRep.
 */
package com.draneza.socialsecurity.http.rsponse.bean.tianjin;

public class EndowAcctTrans {

    /**
     * Amounts are text, so a total such as the company share plus the personal share must be
     * parsed by the caller; null means the value was never set.
     */
    private String compAmount;   //单位缴纳金额
    private String paymBaseAmount;   //缴费基数
    private String paymDateSupposed;   //单位应缴（月）
    private String paymType;   //交款类型
    private String persAmount;   //个人缴纳金额
    private String settleDate;   //实到账（月）

    public String getCompAmount() {
        return this.compAmount;
    }

    public String getPaymBaseAmount() {
        return this.paymBaseAmount;
    }

    public String getPaymDateSupposed() {
        return this.paymDateSupposed;
    }

    public String getPaymType() {
        return this.paymType;
    }

    public String getPersAmount() {
        return this.persAmount;
    }

    public String getSettleDate() {
        return this.settleDate;
    }

    public void setCompAmount(String compAmount) {
        this.compAmount = compAmount;
    }

    public void setPaymBaseAmount(String paymBaseAmount) {
        this.paymBaseAmount = paymBaseAmount;
    }

    /**
     * paymDateSupposed and settleDate are separate fields, so one row can carry a month due that
     * differs from the month credited.
     */
    public void setPaymDateSupposed(String paymDateSupposed) {
        this.paymDateSupposed = paymDateSupposed;
    }

    public void setPaymType(String paymType) {
        this.paymType = paymType;
    }

    public void setPersAmount(String persAmount) {
        this.persAmount = persAmount;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }
}
