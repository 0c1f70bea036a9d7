/*
 * Holds two text fields from a medical account summary, the last insured month's due type and the
 * start of medical cover, each with a bare getter and setter and null until set.
 */
package com.draneza.socialsecurity.http.rsponse.bean.tianjin;

public class MediAcctInfo {

    private String lastMonthType;    //最后参保月应缴类型
    private String mediBeginDate;    //医疗参保起期

    public String getLastMonthType() {
        return lastMonthType;
    }

    public String getMediBeginDate() {
        return mediBeginDate;
    }

    public void setLastMonthType(String lastMonthType) {
        this.lastMonthType = lastMonthType;
    }

    public void setMediBeginDate(String mediBeginDate) {
        this.mediBeginDate = mediBeginDate;
    }
}
