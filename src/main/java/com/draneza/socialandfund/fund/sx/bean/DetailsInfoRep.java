/*
 * Groups one result of DetailsInfo rows with a total record count kept as a string.
 */
package com.draneza.socialandfund.fund.sx.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DetailsInfoRep implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Read and written through getTatalnumber and setTatalnumber; nothing here parses it into a
	 * number.
	 */
	private String totalNumber;//总记录数
	private ArrayList<DetailsInfo> list;
	
	public ArrayList<DetailsInfo> getList() {
		return list;
	}
	public String getTatalnumber() {
		return totalNumber;
	}
	public void setList(ArrayList<DetailsInfo> list) {
		this.list = list;
	}
	public void setTatalnumber(String tatalnumber) {
		this.totalNumber = tatalnumber;
	}
	
	
}
