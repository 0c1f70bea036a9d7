/*
 * Wraps one page of pension payment rows together with a text flag that tells whether another page
 * follows.
 */
package com.draneza.socialsecurity.http.rsponse.bean.tianjin;

import java.util.ArrayList;

public class EndowAcctTransRep {

    private String hasNextPage;   //是否有下一页
    private ArrayList<EndowAcctTrans> list;   //参保缴费列表


    public String getHasNextPage() {
        return this.hasNextPage;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show in this object;
     * it is null until setList runs.
     */
    public ArrayList<EndowAcctTrans> getList() {
        return this.list;
    }

    public void setHasNextPage(String hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setList(ArrayList<EndowAcctTrans> list) {
        this.list = list;
    }
}
