/*
 * Wraps one page of EndowTreatProvide records with a text flag for whether more pages exist; it
 * holds the flag only and never fetches further pages.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

import java.util.ArrayList;

public class EndowTreatProvideRep {
    private String hasNextPage;
    private ArrayList<EndowTreatProvide> list;

    public String getHasNextPage() {
        return hasNextPage;
    }

    public ArrayList<EndowTreatProvide> getList() {
        return list;
    }

    public void setHasNextPage(String hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setList(ArrayList<EndowTreatProvide> list) {
        this.list = list;
    }

}
