/*
 * One selectable insurance type, with a code, a display name and a flag that the type adapter
 * turns into a chosen or not-chosen icon.
 */
package com.draneza.socialsecurity.activity.henan.bean;

import java.io.Serializable;

public class InsuType implements Serializable {

	private static final long serialVersionUID = 1L;

	private String insuranceType;
	private String insuranceName;
	/**
	 * Starts false, so a new item shows as unselected until setFlag(true) is called.
	 */
	private boolean flag = false;

	public boolean getFlag() {
		return flag;
	}

	public String getInsuranceName() {
		return insuranceName;
	}

	public String getInsuranceType() {
		return insuranceType;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	public void setInsuranceName(String insuranceName) {
		this.insuranceName = insuranceName;
	}

	public void setInsuranceType(String insuranceType) {
		this.insuranceType = insuranceType;
	}
}
