/*
 * Holds one person's pension account summary as six text fields, each read and written through a
 * plain getter and setter pair with no checks or conversion; every field stays null until its
 * setter runs.
 */
package com.draneza.socialsecurity.http.rsponse.bean.tianjin;

public class EndowAcctInfo {

    /**
     * All six fields are text, so code that needs a number or a date from any of them must parse
     * it itself and handle null or non-numeric values.
     */
    private String deemPaymAge;   //视同缴费年限
    private String insuDate;   //参加工作日期
    private String lastMonthType;   //最后参保月应缴类型
    private String persAmount;   //个人账户累计储存额
    private String totalAmount;   //实际缴费年限
    private String verifyPaymAge;   //核定缴费年限

    public String getDeemPaymAge() {
        return this.deemPaymAge;
    }

    public String getInsuDate() {
        return this.insuDate;
    }

    public String getLastMonthType() {
        return this.lastMonthType;
    }

    public String getPersAmount() {
        return this.persAmount;
    }

    public String getTotalAmount() {
        return this.totalAmount;
    }

    public String getVerifyPaymAge() {
        return this.verifyPaymAge;
    }

    /**
     * Each setter stores the given value as is, null or an empty string included, and changes no
     * other field.
     */
    public void setDeemPaymAge(String deemPaymAge) {
        this.deemPaymAge = deemPaymAge;
    }

    public void setInsuDate(String insuDate) {
        this.insuDate = insuDate;
    }

    public void setLastMonthType(String lastMonthType) {
        this.lastMonthType = lastMonthType;
    }

    public void setPersAmount(String persAmount) {
        this.persAmount = persAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setVerifyPaymAge(String verifyPaymAge) {
        this.verifyPaymAge = verifyPaymAge;
    }
}
