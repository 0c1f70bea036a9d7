/*
 * Serializable wrapper pairing the string gloopc2 with an ArrayList of LoanDetails rows; the list
 * is kept and handed back by reference, so callers share one list instance.
 */
package com.draneza.socialandfund.fund.gs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LoanDetailsRep implements Serializable{

	/**
	 * 个人--贷款明细查询rep实体类
	 */
	private static final long serialVersionUID = 1L;
	private String gloopc2;
	private ArrayList<LoanDetails> list;
	
	public String getGloopc2() {
		return gloopc2;
	}
	public ArrayList<LoanDetails> getList() {
		return list;
	}
	public void setGloopc2(String gloopc2) {
		this.gloopc2 = gloopc2;
	}
	public void setList(ArrayList<LoanDetails> list) {
		this.list = list;
	}
	
	
}
