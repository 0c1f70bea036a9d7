/*
 * Serializable record of an order id, an amount and a user code, all Strings set and read through
 * plain accessors with no validation.
 */
package com.draneza.socialsecurity.activity.liaoning.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable{

	private static final long serialVersionUID = 1L;
	private String orderId;
    /**
     * Held as text, so any number format or empty value passes through unchanged.
     */
    private String amount;
    private String userCode;

    public String getAmount() {
        return amount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

}
