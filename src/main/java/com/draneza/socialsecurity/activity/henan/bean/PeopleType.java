/*
 * Holds the list of PeopleKinds entries. The list is null until setList is called and is returned
 * by reference, not copied.
 */
package com.draneza.socialsecurity.activity.henan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class PeopleType implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<PeopleKinds> list;

	public ArrayList<PeopleKinds> getList() {
		return list;
	}

	public void setList(ArrayList<PeopleKinds> list) {
		this.list = list;
	}

}
