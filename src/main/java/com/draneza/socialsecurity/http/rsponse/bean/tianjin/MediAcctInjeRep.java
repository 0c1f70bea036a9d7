/*
 * Holds one page of injection rows with a hasNextPage flag kept as text, Y or N according to its
 * field note.
 */
package com.draneza.socialsecurity.http.rsponse.bean.tianjin;

import java.util.ArrayList;

public class MediAcctInjeRep {
    private String hasNextPage;	//是否有下一页	Y-是 N-否
    private ArrayList<MediAcctInje> list;	//医保注入信息列表

    public String getHasNextPage() {
        return hasNextPage;
    }

    /**
     * Gives back the stored list itself, so changes made through it show here; it is null until
     * setList runs.
     */
    public ArrayList<MediAcctInje> getList() {
        return list;
    }

    public void setHasNextPage(String hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setList(ArrayList<MediAcctInje> list) {
        this.list = list;
    }
}
