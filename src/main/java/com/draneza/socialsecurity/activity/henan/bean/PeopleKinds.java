/*
 * One person-category entry made of five string fields: hnAgentNo, hnDesMsg, hnPrpy, partitionName
 * and partitionType. Each has a plain getter and setter with no validation.
 */
package com.draneza.socialsecurity.activity.henan.bean;

import java.io.Serializable;

public class PeopleKinds implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String hnAgentNo;
	private String hnDesMsg;
	private String hnPrpy;
	private String partitionName;
	private String partitionType;//人员类别
	
	public String getHnAgentNo() {
		return hnAgentNo;
	}
	public String getHnDesMsg() {
		return hnDesMsg;
	}
	public String getHnPrpy() {
		return hnPrpy;
	}
	/**
	 * partitionName and partitionType are separate strings, and nothing here keeps the two
	 * consistent.
	 */
	public String getPartitionName() {
		return partitionName;
	}
	public String getPartitionType() {
		return partitionType;
	}
	public void setHnAgentNo(String hnAgentNo) {
		this.hnAgentNo = hnAgentNo;
	}
	public void setHnDesMsg(String hnDesMsg) {
		this.hnDesMsg = hnDesMsg;
	}
	public void setHnPrpy(String hnPrpy) {
		this.hnPrpy = hnPrpy;
	}
	public void setPartitionName(String partitionName) {
		this.partitionName = partitionName;
	}
	public void setPartitionType(String partitionType) {
		this.partitionType = partitionType;
	}
}
