/*
 * Describes one medical payment row with company, large relief and personal amounts, the payment
 * base, the month due and the month credited; it has the fields of EndowAcctTrans except paymType
 * and adds largeReliefAmount.
 */
package com.draneza.socialsecurity.http.rsponse.bean.tianjin;

public class MediAcctTrans {

    /**
     * All amounts are text, so any sum of the three amount fields must parse each one and decide
     * what a null or empty value counts as.
     */
    private String compAmount;   //单位缴纳金额
    private String largeReliefAmount;   //单位大额补助金额
    private String paymBaseAmount;   //缴费基数
    private String paymDateSupposed;   //单位应缴（月）
    private String persAmount;   //个人缴纳金额
    private String settleDate;   //实到账（月）

    public String getCompAmount() {
        return this.compAmount;
    }

    public String getLargeReliefAmount() {
        return this.largeReliefAmount;
    }

    public String getPaymBaseAmount() {
        return this.paymBaseAmount;
    }

    public String getPaymDateSupposed() {
        return this.paymDateSupposed;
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

    /**
     * Stores the value as given with no range or format check, like every setter in this class.
     */
    public void setLargeReliefAmount(String largeReliefAmount) {
        this.largeReliefAmount = largeReliefAmount;
    }

    public void setPaymBaseAmount(String paymBaseAmount) {
        this.paymBaseAmount = paymBaseAmount;
    }

    public void setPaymDateSupposed(String paymDateSupposed) {
        this.paymDateSupposed = paymDateSupposed;
    }

    public void setPersAmount(String persAmount) {
        this.persAmount = persAmount;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }
}
