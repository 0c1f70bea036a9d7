/*
 * Serializable row of five String values, from tvReturnState to tvToReturnElse, moved in and out
 * through plain accessors with no conversion or checks; unset values read as null.
 */
package com.draneza.socialandfund.fund.gs.bean;

import java.io.Serializable;

public class GsPlanInfo implements Serializable{

	/**
	 * 个人--还款计划查询list实体类
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Fields are declared in a different order from the accessors below; neither Java
	 * serialization nor the getters and setters depend on that order.
	 */
	private String tvReturnState;
	private String tvReturnDate;
	private String tvToReturnPrincipal;
	private String tvToReturnInterest;
	private String tvToReturnElse;
	
	public String getTvReturnDate() {
		return tvReturnDate;
	}
	public String getTvReturnState() {
		return tvReturnState;
	}
	public String getTvToReturnElse() {
		return tvToReturnElse;
	}
	public String getTvToReturnInterest() {
		return tvToReturnInterest;
	}
	public String getTvToReturnPrincipal() {
		return tvToReturnPrincipal;
	}
	public void setTvReturnDate(String tvReturnDate) {
		this.tvReturnDate = tvReturnDate;
	}
	public void setTvReturnState(String tvReturnState) {
		this.tvReturnState = tvReturnState;
	}
	public void setTvToReturnElse(String tvToReturnElse) {
		this.tvToReturnElse = tvToReturnElse;
	}
	public void setTvToReturnInterest(String tvToReturnInterest) {
		this.tvToReturnInterest = tvToReturnInterest;
	}
	public void setTvToReturnPrincipal(String tvToReturnPrincipal) {
		this.tvToReturnPrincipal = tvToReturnPrincipal;
	}
	
	
}
