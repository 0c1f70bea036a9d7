/*
 * Serializable pair of String values with plain accessors; bocAmount is kept as text exactly as
 * set, so any formatting or parsing happens in the code that reads it.
 */
package com.draneza.socialsecurity.activity.liaoning.bean;

import java.io.Serializable;

public class PensionPayRemain implements Serializable{

	private static final long serialVersionUID = 1L;
    private String bocAmount;//账户余额
    private String appPaymemo;//缴费原因说明

    public String getAppPaymemo() {
        return appPaymemo;
    }

    public String getBocAmount() {
        return bocAmount;
    }

    public void setAppPaymemo(String appPaymemo) {
        this.appPaymemo = appPaymemo;
    }

    public void setBocAmount(String bocAmount) {
        this.bocAmount = bocAmount;
    }

}
