/*
 * Wraps a page of TransInfo records with a text flag for more pages. With no declared
 * serialVersionUID, the runtime derives one from the class shape, so changing members can break
 * reading older streams.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 
 * 返回的交易信息
 * @ClassName: MedicalAccountInfo
 */
public class MedicalAccountInfo implements Serializable{
	private String hasNextPage;// 是否有下一页
	private ArrayList<TransInfo> list ;// 交易信息

	public String getHasNextPage() {
		return hasNextPage;
	}

	public ArrayList<TransInfo> getList() {
		return list;
	}

	public void setHasNextPage(String hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public void setList(ArrayList<TransInfo> list) {
		this.list = list;
	}

	
}
