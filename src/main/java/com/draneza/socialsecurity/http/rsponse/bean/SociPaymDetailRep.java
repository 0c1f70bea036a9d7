/*
 * Wraps one page of SociPaymDetail records with a card number and a text flag for more pages; the
 * class holds the flag only and never fetches another page.
 */
package com.draneza.socialsecurity.http.rsponse.bean;

import java.util.ArrayList;

/**
 * 
 * 社保缴费返回信息
 * 
 * @ClassName: SociPaymDetailRep
 */
public class SociPaymDetailRep {
	private String hasNextPage;// 是否有下一页
	private ArrayList<SociPaymDetail> list; // 缴费记录列表
	private String sociCardNo;

	public String getHasNextPage() {
		return hasNextPage;
	}

	public ArrayList<SociPaymDetail> getList() {
		return list;
	}

	public String getSociCardNo() {
		return sociCardNo;
	}

	public void setHasNextPage(String hasNextPage) {
		this.hasNextPage = hasNextPage;
	}

	public void setList(ArrayList<SociPaymDetail> list) {
		this.list = list;
	}

	public void setSociCardNo(String sociCardNo) {
		this.sociCardNo = sociCardNo;
	}

}
