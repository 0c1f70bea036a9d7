/*
 * Response to a payment query, holding totals, interest and penalty amounts, paging fields,
 * identifiers and a list of InsuPayDetails lines. The accessors use underscored names mapped onto
 * camelCase fields. Every value stays a raw string, so parsing and checks are left to the callers.
 */
package com.draneza.socialsecurity.activity.henan.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class InsuPayRep implements Serializable {

	private static final long serialVersionUID = 1L;
	private String amountSum;// 总共应缴
	private String canpay;
	private String cyclemessageSum;// 循环报文总条数
	private String districtCode;// 区县代码
	private String endmaxDate;// 最大台账欠费止年月
	private String grbjAdd;// 个人罚息
	private String grlxAdd;// 个人利息
	private String hntrfdat;
	/**
	 * Null until setList is called, so callers must check it before iterating.
	 */
	private ArrayList<InsuPayDetails> list;
	private String name;
	private String nextpage;
	private String pageTraceno;
	private String payrecordno;
	private String payrecordnoType;
	private String personalno;
	private String responseInfo;
	private String startminDate;
	private String unitbjAdd;// 单位罚息
	private String unitlxAdd;// 单位利息
	private String znjAdd;// 单位滞纳金

	/**
	 * Raw string with no numeric check, so code that formats it must handle null or non-numeric
	 * text.
	 */
	public String getAmount_sum() {
		return amountSum;
	}

	public String getCanpay() {
		return canpay;
	}

	public String getCyclemessage_sum() {
		return cyclemessageSum;
	}

	public String getDistrict_code() {
		return districtCode;
	}

	public String getEndmax_date() {
		return endmaxDate;
	}

	public String getGrbj_add() {
		return grbjAdd;
	}

	public String getGrlx_add() {
		return grlxAdd;
	}

	public String getHntrfdat() {
		return hntrfdat;
	}

	/**
	 * Returns the stored list itself, not a copy, so an adapter built on it shares and can change
	 * it.
	 */
	public ArrayList<InsuPayDetails> getList() {
		return list;
	}

	public String getName() {
		return name;
	}

	/**
	 * Returned as stored; this class does not interpret it for paging.
	 */
	public String getNextpage() {
		return nextpage;
	}

	public String getPage_traceno() {
		return pageTraceno;
	}

	public String getPayrecordno() {
		return payrecordno;
	}

	public String getPayrecordno_type() {
		return payrecordnoType;
	}

	public String getPersonalno() {
		return personalno;
	}

	public String getResponse_info() {
		return responseInfo;
	}

	public String getStartmin_date() {
		return startminDate;
	}

	public String getUnitbj_add() {
		return unitbjAdd;
	}

	public String getUnitlx_add() {
		return unitlxAdd;
	}

	public String getZnj_add() {
		return znjAdd;
	}

	public void setAmount_sum(String amountSum) {
		this.amountSum = amountSum;
	}

	public void setCanpay(String canpay) {
		this.canpay = canpay;
	}

	public void setCyclemessage_sum(String cyclemessageSum) {
		this.cyclemessageSum = cyclemessageSum;
	}

	public void setDistrict_code(String districtCode) {
		this.districtCode = districtCode;
	}

	public void setEndmax_date(String endmaxDate) {
		this.endmaxDate = endmaxDate;
	}

	public void setGrbj_add(String grbjAdd) {
		this.grbjAdd = grbjAdd;
	}

	public void setGrlx_add(String grlxAdd) {
		this.grlxAdd = grlxAdd;
	}

	public void setHntrfdat(String hntrfdat) {
		this.hntrfdat = hntrfdat;
	}

	/**
	 * Keeps the reference as given and accepts null.
	 */
	public void setList(ArrayList<InsuPayDetails> list) {
		this.list = list;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNextpage(String nextpage) {
		this.nextpage = nextpage;
	}

	public void setPage_traceno(String pageTraceno) {
		this.pageTraceno = pageTraceno;
	}

	public void setPayrecordno(String payrecordno) {
		this.payrecordno = payrecordno;
	}

	public void setPayrecordno_type(String payrecordnoType) {
		this.payrecordnoType = payrecordnoType;
	}

	public void setPersonalno(String personalno) {
		this.personalno = personalno;
	}

	public void setResponse_info(String responseInfo) {
		this.responseInfo = responseInfo;
	}

	public void setStartmin_date(String startminDate) {
		this.startminDate = startminDate;
	}

	public void setUnitbj_add(String unitbjAdd) {
		this.unitbjAdd = unitbjAdd;
	}

	public void setUnitlx_add(String unitlxAdd) {
		this.unitlxAdd = unitlxAdd;
	}

	public void setZnj_add(String znjAdd) {
		this.znjAdd = znjAdd;
	}
}
