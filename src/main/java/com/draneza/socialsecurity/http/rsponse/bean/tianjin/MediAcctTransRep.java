/*
 * Wraps one page of medical payment rows and a text flag saying whether more pages remain.
 */
package com.draneza.socialsecurity.http.rsponse.bean.tianjin;

import java.util.ArrayList;

public class MediAcctTransRep {

    private String hasNextPage;   //是否有下一页
    private ArrayList<MediAcctTrans> list;   //参保缴费列表

    public String getHasNextPage() {
        return this.hasNextPage;
    }

    /**
     * Returns the held list, not a copy, so a caller editing it changes this object; it is null
     * until setList runs.
     */
    public ArrayList<MediAcctTrans> getList() {
        return this.list;
    }

    public void setHasNextPage(String hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setList(ArrayList<MediAcctTrans> list) {
        this.list = list;
    }
}
