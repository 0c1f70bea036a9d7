/*
 * Serializable pair of String values, bocAmount and appPaymemo, stored and returned unchanged; any
 * amount stays text and is neither parsed nor checked here.
 */
package com.draneza.socialsecurity.activity.liaoning.bean;

import java.io.Serializable;

public class MedicPayRemain implements Serializable {

	private static final long serialVersionUID = 1L;
	private String bocAmount;
    private String appPaymemo;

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
