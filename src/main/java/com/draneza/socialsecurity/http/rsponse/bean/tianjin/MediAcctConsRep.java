/*
 * Holds one page of medical spending rows plus the hasNextPage text flag, which its field note
 * gives as Y or N.
 */
package com.draneza.socialsecurity.http.rsponse.bean.tianjin;

import java.util.ArrayList;

public class MediAcctConsRep {

    private String hasNextPage;	//是否有下一页	Y-是 N-否
    private ArrayList<MediAcctCons> list;	//医保消费信息列表

    public String getHasNextPage() {
        return hasNextPage;
    }

    /**
     * Returns the held list reference itself, so edits made through it change this object; it is
     * null until set.
     */
    public ArrayList<MediAcctCons> getList() {
        return list;
    }

    public void setHasNextPage(String hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setList(ArrayList<MediAcctCons> list) {
        this.list = list;
    }
}
