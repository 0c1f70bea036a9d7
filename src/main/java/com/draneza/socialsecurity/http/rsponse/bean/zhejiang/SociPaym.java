/*
 * Describes one social insurance payment span for one employer and insurance type, with first and
 * last month, payment base and result, all as text; it is Serializable with a fixed
 * serialVersionUID, and rows are listed in SociPaymRep.
 */
package com.draneza.socialsecurity.http.rsponse.bean.zhejiang;

import java.io.Serializable;

public class SociPaym implements Serializable{
    /**
     * A fixed value keeps serialized forms compatible across recompiles; changing it makes data
     * serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private String beginDate;    //开始月
    private String compCode;    //单位编码
    private String compName;    //单位名称
    /**
     * beginDate and endDate are separate strings; nothing here checks that the span runs in order.
     */
    private String endDate;    //结束月
    private String insuName;    //险种名称
    private String paymBaseAmount;    //缴费基数
    private String paymResult;    //缴费结果

    public String getBeginDate() {
        return this.beginDate;
    }

    public String getCompCode() {
        return this.compCode;
    }

    public String getCompName() {
        return this.compName;
    }

    public String getEndDate() {
        return this.endDate;
    }

    public String getInsuName() {
        return this.insuName;
    }

    public String getPaymBaseAmount() {
        return this.paymBaseAmount;
    }

    public String getPaymResult() {
        return this.paymResult;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public void setCompCode(String compCode) {
        this.compCode = compCode;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setInsuName(String insuName) {
        this.insuName = insuName;
    }

    public void setPaymBaseAmount(String paymBaseAmount) {
        this.paymBaseAmount = paymBaseAmount;
    }

    public void setPaymResult(String paymResult) {
        this.paymResult = paymResult;
    }
}
