/*
 * Holds one insurance type's company rate, personal rate and payment base, all as strings with
 * plain accessors; rows sit in the list of InsuInfoRep.
 */
package com.draneza.socialsecurity.http.rsponse.bean.zhejiang;

public class InsuInfo {

    /**
     * Rates and base are text whose format this class does not fix, so callers computing with them
     * must parse both values and handle null.
     */
    private String compRate;    //单位缴费比例
    private String insuName;    //险种名称
    private String paymBaseAmount;    //缴费基数
    private String persRate;    //个人缴费比例

    public String getCompRate() {
        return this.compRate;
    }

    public String getInsuName() {
        return this.insuName;
    }

    public String getPaymBaseAmount() {
        return this.paymBaseAmount;
    }

    public String getPersRate() {
        return this.persRate;
    }

    public void setCompRate(String compRate) {
        this.compRate = compRate;
    }

    public void setInsuName(String insuName) {
        this.insuName = insuName;
    }

    public void setPaymBaseAmount(String paymBaseAmount) {
        this.paymBaseAmount = paymBaseAmount;
    }

    public void setPersRate(String persRate) {
        this.persRate = persRate;
    }
}
