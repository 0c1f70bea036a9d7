/*
 * Bundles a card number and holder name with a list of InsuInfo records. The list is stored and
 * returned by reference and stays null until set, so callers should check it before iterating.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

import java.util.ArrayList;

/**
 * 
 * 社保参保信息
 */

public class InsuInfoRep {
    
    private String custName;   //姓名
    private ArrayList<InsuInfo> list ; //参保信息
    private String sociCardNo; //社保卡号

    public String getCustName() {
        return custName;
    }

    public ArrayList<InsuInfo> getList() {
        return list;
    }

    public String getSociCardNo() {
        return sociCardNo;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setList(ArrayList<InsuInfo> list) {
        this.list = list;
    }

    public void setSociCardNo(String sociCardNo) {
        this.sociCardNo = sociCardNo;
    }
}
