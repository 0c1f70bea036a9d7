/*
 * Response wrapper for the account list; its order is kept, so a list position also serves as the
 * account picker's row index.
 */
package com.draneza.socialandfund.fund.fj.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalInfoPep implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private ArrayList<PersonalInfo> list;

	public ArrayList<PersonalInfo> getList() {
		return list;
	}

	public void setList(ArrayList<PersonalInfo> list) {
		this.list = list;
	}
}
