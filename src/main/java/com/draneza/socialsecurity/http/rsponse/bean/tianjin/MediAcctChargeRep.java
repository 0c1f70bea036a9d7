package com.draneza.socialsecurity.http.rsponse.bean.tianjin;

import java.util.ArrayList;

public class MediAcctChargeRep {

    private String hasNextPage;    //是否有下一页
    private ArrayList<MediAcctCharge> list;    //医保到账信息列表

    /**
     * 获取 是否有下一页
     * @return
     */
    public String getHasNextPage() {
        return hasNextPage;
    }

    /**
     * 获取 医保到账信息列表
     * @return
     */
    public ArrayList<MediAcctCharge> getList() {
        // Returns the stored list itself, not a copy, so changes made by the caller show up in
        // this object. It is null if never set.
        return list;
    }

    /**
     * 设置 是否有下一页
     * @param hasNextPage
     */
    public void setHasNextPage(String hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * 设置 医保到账信息列表
     * @param list
     */
    public void setList(ArrayList<MediAcctCharge> list) {
        this.list = list;
    }
}
