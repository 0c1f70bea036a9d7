/*
 * Serializable page of transaction rows plus a flag telling whether another page follows.
 */
package com.draneza.socialsecurity.activity.shandong.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShandongDetailsRep implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Kept as a string rather than a boolean, so readers compare its text.
	 */
	private String hasNextPage;
	private ArrayList<ShandongDetails> list;

	public String getHasNextPage() {
		return hasNextPage;
	}

	public ArrayList<ShandongDetails> getList() {
		return list;
	}

	public void setHasNextPage(String hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public void setList(ArrayList<ShandongDetails> list) {
		this.list = list;
	}
}
