/*
 * Serializable wrapper pairing the string gloopc1 with an ArrayList of DetailsInfo rows; the list
 * is stored and returned by reference, so a change made through either side is seen by the other.
 */
package com.draneza.socialandfund.fund.gs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DetailsInfoRep implements Serializable{
	/**
	 * 个人--明细查询 rep实体类
	 */
	private static final long serialVersionUID = 1L;
	private String gloopc1;
	private ArrayList<DetailsInfo> list;
	
	public String getGloopc1() {
		return gloopc1;
	}
	public ArrayList<DetailsInfo> getList() {
		return list;
	}
	public void setGloopc1(String gloopc1) {
		this.gloopc1 = gloopc1;
	}
	public void setList(ArrayList<DetailsInfo> list) {
		this.list = list;
	}
	
	
}
