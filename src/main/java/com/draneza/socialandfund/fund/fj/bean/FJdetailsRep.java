/*
 * Response wrapper holding a transaction list and a total count as a string. FJFundDetailsHandler
 * passes the list straight to FJDetailsAdapter, so a null list fails when the adapter counts rows.
 */
package com.draneza.socialandfund.fund.fj.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FJdetailsRep implements Serializable {
	private static final long serialVersionUID = 1L;
	private String total_num;
	private ArrayList<FJDetails> list;

	public ArrayList<FJDetails> getList() {
		return list;
	}

	public String getTotal_num() {
		return total_num;
	}

	public void setList(ArrayList<FJDetails> list) {
		this.list = list;
	}

	public void setTotal_num(String total_num) {
		this.total_num = total_num;
	}

}
