package com.draneza.socialsecurity.http.rsponse.bean.tianjin;

/**
 * One medical account credit. The amount and month stay as received text, and neither getter
 * converts a null value or supplies a default.
 */
public class MediAcctCharge {

    private String chargeAmount;	//到账金额
    private String settleDate;	    //实到账月份

    /**
     * 获取 到账金额
     * @return
     */
    public String getChargeAmount() {
        return chargeAmount;
    }

    /**
     * 获取 实到账月份
     * @return
     */
    public String getSettleDate() {
        return settleDate;
    }

    /**
     * 设置 到账金额
     * @param chargeAmount
     */
    public void setChargeAmount(String chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    /**
     * 设置 实到账月份
     * @param settleDate
     */
    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }
}
