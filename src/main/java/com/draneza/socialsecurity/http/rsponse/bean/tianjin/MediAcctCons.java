/*
 * Holds one medical account spending row of three text fields, acctBalance, consumeAmount and
 * settleDate, each set and read without checks; rows are listed in MediAcctConsRep.
 */
package com.draneza.socialsecurity.http.rsponse.bean.tianjin;

public class MediAcctCons {

    /**
     * No field is derived from another: acctBalance is stored as given and is not recomputed from
     * consumeAmount.
     */
    private String acctBalance;
    private String consumeAmount;
    private String settleDate;

    public String getAcctBalance() {
        return acctBalance;
    }

    public String getConsumeAmount() {
        return consumeAmount;
    }

    public String getSettleDate() {
        return settleDate;
    }

    public void setAcctBalance(String acctBalance) {
        this.acctBalance = acctBalance;
    }

    public void setConsumeAmount(String consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public void setSettleDate(String settleDate) {
        this.settleDate = settleDate;
    }
}
