/*
 * Returns a list of ActivedInfo records together with a sociRelaNo string. It is serializable, so
 * each list element is serialized with it, and the list is stored and returned by reference.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * 激活信息查询
 */
public class SociFuncQueryResp implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<ActivedInfo> list;// 激活信息列表
    private String sociRelaNo;

    public ArrayList<ActivedInfo> getList() {
        return list;
    }

    public String getSociRelaNo() {
        return sociRelaNo;
    }

    public void setList(ArrayList<ActivedInfo> list) {
        this.list = list;
    }

    public void setSociRelaNo(String sociRelaNo) {
        this.sociRelaNo = sociRelaNo;
    }
}
