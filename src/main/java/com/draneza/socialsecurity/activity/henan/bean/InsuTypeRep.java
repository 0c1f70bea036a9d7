/*
 * Wraps the list of InsuType entries together with the hnAgentNo string. The list is null until it
 * is set and is handed out by reference.
 */
package com.draneza.socialsecurity.activity.henan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class InsuTypeRep implements Serializable {

	private static final long serialVersionUID = 1L;

	private String hnAgentNo;
	private ArrayList<InsuType> list;
	
	public String getHnAgentNo() {
		return hnAgentNo;
	}
	public ArrayList<InsuType> getList() {
		return list;
	}
	public void setHnAgentNo(String hnAgentNo) {
		this.hnAgentNo = hnAgentNo;
	}
	public void setList(ArrayList<InsuType> list) {
		this.list = list;
	}
}
