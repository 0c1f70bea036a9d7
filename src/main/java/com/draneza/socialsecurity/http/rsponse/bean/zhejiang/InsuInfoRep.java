/*
 * Pairs one person's identity fields, custName, idenNo, idenType and sociCardNo, with a list of
 * InsuInfo rows; unlike the paged wrappers it has no hasNextPage field.
 */
package com.draneza.socialsecurity.http.rsponse.bean.zhejiang;

import java.util.ArrayList;

public class InsuInfoRep {

    private String custName;    //客户名称
    private String idenNo;    //证件号码
    private String idenType;    //证件类型
    private ArrayList<InsuInfo> list;    //参保单位列表
    private String sociCardNo;    //社保卡号

    public String getCustName() {
        return this.custName;
    }

    public String getIdenNo() {
        return this.idenNo;
    }

    public String getIdenType() {
        return this.idenType;
    }

    /**
     * Returns the stored list itself, so edits made through it show here; it is null until setList
     * runs.
     */
    public ArrayList<InsuInfo> getList() {
        return this.list;
    }

    public String getSociCardNo() {
        return this.sociCardNo;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setIdenNo(String idenNo) {
        this.idenNo = idenNo;
    }

    public void setIdenType(String idenType) {
        this.idenType = idenType;
    }

    public void setList(ArrayList<InsuInfo> list) {
        this.list = list;
    }

    public void setSociCardNo(String sociCardNo) {
        this.sociCardNo = sociCardNo;
    }
}
