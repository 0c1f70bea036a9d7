/*
 * Serializable holder of an order's id, payment record number, amount and name, all stored as
 * strings with plain getters and setters and no validation.
 */
package com.draneza.socialsecurity.activity.henan.bean;

import java.io.Serializable;

public class HenanOrderInfo implements Serializable {

	/**
	 * Fixed version id, so stored instances stay readable while the fields remain compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String orderId;
	private String payRecordNo;
	private String paySum;
	private String name;

	public String getName() {
		return name;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPayRecordNo() {
		return payRecordNo;
	}

	public String getPaySum() {
		return paySum;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setPayRecordNo(String payRecordNo) {
		this.payRecordNo = payRecordNo;
	}

	public void setPaySum(String paySum) {
		this.paySum = paySum;
	}

}
