/*
 * Serializable wrapper around the array of hospital names. The array is stored and returned by
 * reference, without copying.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

import java.io.Serializable;

/**
 * 少儿医保指定医院列表
 * 
 * Body of /childHospQuery.do: {"stringList":["医院名称", ...]}.
 * 
 * @class HospitalList.java
 */
public class HospitalList implements Serializable {
	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	private String[] stringList;// 医院名称

	public String[] getStringList() {
		return stringList;
	}

	public void setStringList(String[] stringList) {
		this.stringList = stringList;
	}
}
