/*
 * Wraps one page of MediAcctExpeDetail records with a text flag for more pages; the list is kept
 * by reference and is null until setList runs.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

import java.util.ArrayList;

/**
 * 
 * 就医登记查询二期rep
 * @ClassName: MediAcctExpeDetailRep
 */
public class MediAcctExpeDetailRep {
	private String hasNextPage;// 是否有下一页
	private ArrayList<MediAcctExpeDetail> list ;// 账户信息列表

	public String getHasNextPage() {
		return hasNextPage;
	}

	public ArrayList<MediAcctExpeDetail> getList() {
		return list;
	}

	public void setHasNextPage(String hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public void setList(ArrayList<MediAcctExpeDetail> list) {
		this.list = list;
	}

}
