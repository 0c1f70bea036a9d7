/*
 * Serializable holder of three String values, each stored and returned unchanged by its own getter
 * and setter.
 */
package com.draneza.socialsecurity.activity.liaoning.bean;

import java.io.Serializable;

public class FlexiJobRep implements Serializable{
	/**
	 * Fixed at 1L, so Java serialization keeps accepting data written before fields were added or
	 * removed.
	 */
	private static final long serialVersionUID = 1L;
	private String yanglaobody;
	private String yiliaobody;
	private String isselfcard;
	
    public String getIsselfcard() {
		return isselfcard;
	}
	public String getYanglaobody() {
		return yanglaobody;
	}
	public String getYiliaobody() {
		return yiliaobody;
	}
	public void setIsselfcard(String isselfcard) {
		this.isselfcard = isselfcard;
	}
	public void setYanglaobody(String yanglaobody) {
		this.yanglaobody = yanglaobody;
	}
	public void setYiliaobody(String yiliaobody) {
		this.yiliaobody = yiliaobody;
	}
}
