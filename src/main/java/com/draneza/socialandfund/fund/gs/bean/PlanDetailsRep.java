/*
 * Serializable wrapper pairing the string gloopc3 with an ArrayList of PlanDetails rows, the list
 * held and returned by reference.
 */
package com.draneza.socialandfund.fund.gs.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PlanDetailsRep implements Serializable{

	/**
	 * 个人--还款计划rep实体类
	 */
	private static final long serialVersionUID = 1L;
	private String gloopc3;
	private ArrayList<PlanDetails> list;
	
	/**
	 * Under JavaBeans naming these accessors expose a property called GLOOPC3, not gloopc3, so
	 * tools that match by accessor name see that spelling.
	 */
	public String getGLOOPC3() {
		return gloopc3;
	}
	public ArrayList<PlanDetails> getList() {
		return list;
	}
	public void setGLOOPC3(String gloopc3) {
		this.gloopc3 = gloopc3;
	}
	public void setList(ArrayList<PlanDetails> list) {
		this.list = list;
	}
	
}
