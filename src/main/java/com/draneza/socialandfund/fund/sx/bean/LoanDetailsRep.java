/*
 * Pairs a list of LoanDetails entries with the total record count for that query.
 */
package com.draneza.socialandfund.fund.sx.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class LoanDetailsRep implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private ArrayList<LoanDetails> list;//公贷提取查询列表
	/**
	 * Accessed as getTatalnumber and setTatalnumber and kept as a string, so callers must convert
	 * it if they need a number.
	 */
	private String totalNumber;//公贷列表查询的总记录数
	
	public ArrayList<LoanDetails> getList() {
		return list;
	}
	public String getTatalnumber() {
		return totalNumber;
	}
	public void setList(ArrayList<LoanDetails> list) {
		this.list = list;
	}
	public void setTatalnumber(String tatalnumber) {
		this.totalNumber = tatalnumber;
	}
	
	
	
}
