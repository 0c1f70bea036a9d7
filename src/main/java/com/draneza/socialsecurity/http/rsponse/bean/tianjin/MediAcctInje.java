/*
 * Holds one medical account injection row, an amount and a date, both stored as strings with no
 * parsing; rows are collected in the list of MediAcctInjeRep.
 */
package com.draneza.socialsecurity.http.rsponse.bean.tianjin;

public class MediAcctInje {

    private String injeAmount;   //注入金额
    private String injeDate;   //注入日期

    public String getInjeAmount() {
        return injeAmount;
    }

    public String getInjeDate() {
        return injeDate;
    }

    public void setInjeAmount(String injeAmount) {
        this.injeAmount = injeAmount;
    }

    public void setInjeDate(String injeDate) {
        this.injeDate = injeDate;
    }
}
