/*
 * Serializable record of String values for a pension payment: customer fields, fee and tax
 * figures, owed totals and eight account codes, all stored and returned unchanged. Fields are
 * camel case, while accessors use underscore names such as getAccount_amt, so a binder that works
 * through getters and setters sees names like account_amt. The underscore before a trailing digit
 * is not uniform: account_amt_2, account_tax_2, owe_over_acct_2 and personal_fee_2 have one, but
 * owe_over_tc2 does not. Each accessor name must be kept exactly as it is to keep that mapping.
 */
package com.draneza.socialsecurity.activity.liaoning.bean;

import java.io.Serializable;

public class PensioPayDetails implements Serializable{

    private String appPaymemo;
	/**
	 * Static and fixed at 1L, so it is outside the serialized state, and the version check still
	 * passes after fields change.
	 */
	private static final long serialVersionUID = 1L;
	private String bocName;
    private String sbSex;
    private String sbTranCode;
    /**
     * Kept as text; no numeric range or format is enforced.
     */
    private String payNum;
    private String sbCusNo;
    private String sbCusName;
    /**
     * Each field with a 2 suffix sits beside an unsuffixed field of the same stem and is stored
     * independently; no value is copied or summed between them.
     */
    private String accountTax2;
    /**
     * Through their accessors, personalFeeTax maps to personal_fee_tax and personalFeeT2 maps to
     * personal_fee_t_2.
     */
    private String personalFeeTax;
    private String oweOverTc2;
    private String personalFee2;
    private String personalFeeT2;
    private String oweOverAcct2;
    private String accountAmt2;
    /**
     * The account codes are declared in reverse order; declaration order does not affect the
     * accessors, which address each code by its number.
     */
    private String accountCode8;
    private String accountCode7;
    private String accountCode5;
    private String accountCode6;
    private String personalFee1;
    private String oweOverAcct;
    private String accountAmt;//账户核算金额
    private String oweOverTc;//统筹补缴合计
    private String accountTax;//账户补缴合计
    private String accountCode4;
    private String accountCode3;
    private String accountCode2;
    private String accountCode1;

    /**
     * Every getter returns the field as set, so values are null until a setter or binder fills
     * them.
     */
    public String getAccount_amt() {
        return accountAmt;
    }

    public String getAccount_amt_2() {
        return accountAmt2;
    }

    public String getAccount_code1() {
        return accountCode1;
    }

    public String getAccount_code2() {
        return accountCode2;
    }

    public String getAccount_code3() {
        return accountCode3;
    }

    public String getAccount_code4() {
        return accountCode4;
    }

    public String getAccount_code5() {
        return accountCode5;
    }

    public String getAccount_code6() {
        return accountCode6;
    }

    public String getAccount_code7() {
        return accountCode7;
    }

    public String getAccount_code8() {
        return accountCode8;
    }

    public String getAccount_tax() {
        return accountTax;
    }

    public String getAccount_tax_2() {
        return accountTax2;
    }

    public String getApp_paymemo() {
        return appPaymemo;
    }

    public String getBoc_name() {
        return bocName;
    }

    public String getOwe_over_acct() {
        return oweOverAcct;
    }

    public String getOwe_over_acct_2() {
        return oweOverAcct2;
    }

    public String getOwe_over_tc() {
        return oweOverTc;
    }

    /**
     * Unlike the other 2-suffixed getters, this one has no underscore before the digit.
     */
    public String getOwe_over_tc2() {
        return oweOverTc2;
    }

    public String getPay_num() {
        return payNum;
    }

    public String getPersonal_fee_1() {
        return personalFee1;
    }

    public String getPersonal_fee_2() {
        return personalFee2;
    }

    public String getPersonal_fee_t_2() {
        return personalFeeT2;
    }

    public String getPersonal_fee_tax() {
        return personalFeeTax;
    }

    public String getSb_cus_name() {
        return sbCusName;
    }

    public String getSb_cus_no() {
        return sbCusNo;
    }

    public String getSb_sex() {
        return sbSex;
    }

    public String getSb_tran_code() {
        return sbTranCode;
    }

    /**
     * Setters store the given text as is; empty strings, null and non-numeric amounts are all
     * accepted.
     */
    public void setAccount_amt(String accountAmt) {
        this.accountAmt = accountAmt;
    }

    public void setAccount_amt_2(String accountAmt2) {
        this.accountAmt2 = accountAmt2;
    }

    public void setAccount_code1(String accountCode1) {
        this.accountCode1 = accountCode1;
    }

    public void setAccount_code2(String accountCode2) {
        this.accountCode2 = accountCode2;
    }

    public void setAccount_code3(String accountCode3) {
        this.accountCode3 = accountCode3;
    }

    public void setAccount_code4(String accountCode4) {
        this.accountCode4 = accountCode4;
    }

    public void setAccount_code5(String accountCode5) {
        this.accountCode5 = accountCode5;
    }

    public void setAccount_code6(String accountCode6) {
        this.accountCode6 = accountCode6;
    }

    public void setAccount_code7(String accountCode7) {
        this.accountCode7 = accountCode7;
    }

    public void setAccount_code8(String accountCode8) {
        this.accountCode8 = accountCode8;
    }

    public void setAccount_tax(String accountTax) {
        this.accountTax = accountTax;
    }

    public void setAccount_tax_2(String accountTax2) {
        this.accountTax2 = accountTax2;
    }

    public void setApp_paymemo(String appPaymemo) {
        this.appPaymemo = appPaymemo;
    }

    public void setBoc_name(String bocName) {
        this.bocName = bocName;
    }

    public void setOwe_over_acct(String oweOverAcct) {
        this.oweOverAcct = oweOverAcct;
    }

    public void setOwe_over_acct_2(String oweOverAcct2) {
        this.oweOverAcct2 = oweOverAcct2;
    }

    public void setOwe_over_tc(String oweOverTc) {
        this.oweOverTc = oweOverTc;
    }

    public void setOwe_over_tc2(String oweOverTc2) {
        this.oweOverTc2 = oweOverTc2;
    }

    public void setPay_num(String payNum) {
        this.payNum = payNum;
    }

    public void setPersonal_fee_1(String personalFee1) {
        this.personalFee1 = personalFee1;
    }

    public void setPersonal_fee_2(String personalFee2) {
        this.personalFee2 = personalFee2;
    }

    public void setPersonal_fee_t_2(String personalFeeT2) {
        this.personalFeeT2 = personalFeeT2;
    }

    public void setPersonal_fee_tax(String personalFeeTax) {
        this.personalFeeTax = personalFeeTax;
    }

    public void setSb_cus_name(String sbCusName) {
        this.sbCusName = sbCusName;
    }

    public void setSb_cus_no(String sbCusNo) {
        this.sbCusNo = sbCusNo;
    }

    public void setSb_sex(String sbSex) {
        this.sbSex = sbSex;
    }

    public void setSb_tran_code(String sbTranCode) {
        this.sbTranCode = sbTranCode;
    }

}
