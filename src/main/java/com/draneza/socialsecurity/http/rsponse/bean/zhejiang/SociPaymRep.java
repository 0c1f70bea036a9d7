/*
 * Holds one page of social insurance payment spans for one person, with the person's identity
 * fields, an identifier string and a hasNextPage text flag; the SociPaym rows are Serializable,
 * but this wrapper does not implement Serializable.
 */
package com.draneza.socialsecurity.http.rsponse.bean.zhejiang;

import java.util.ArrayList;

public class SociPaymRep {

    private String custName;    //客户名称
    private String hasNextPage;    //是否有下一页
    private String idenNo;    //证件号码
    private String idenType;    //证件类型
    /**
     * identifier is stored and returned unchanged; nothing in this class builds or reads it.
     */
    private String identifier;    //标识符
    private ArrayList<SociPaym> list;    //缴费列表
    private String sociCardNo;    //社保卡号

    public String getCustName() {
        return this.custName;
    }

    public String getHasNextPage() {
        return this.hasNextPage;
    }

    public String getIdenNo() {
        return this.idenNo;
    }

    public String getIdenType() {
        return this.idenType;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    /**
     * Returns the list itself, so changes made through it affect this object; it is null until
     * setList runs.
     */
    public ArrayList<SociPaym> getList() {
        return this.list;
    }

    public String getSociCardNo() {
        return this.sociCardNo;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setHasNextPage(String hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setIdenNo(String idenNo) {
        this.idenNo = idenNo;
    }

    public void setIdenType(String idenType) {
        this.idenType = idenType;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setList(ArrayList<SociPaym> list) {
        this.list = list;
    }

    public void setSociCardNo(String sociCardNo) {
        this.sociCardNo = sociCardNo;
    }
}
