/*
 * Request head. It carries the fields common to each call (transaction code, the imei field, user
 * id, access token, core customer id and card number) plus optional query fields for date range,
 * page and year. HeadConverter sends only fields that are non-null, so any unset field is left out
 * of the form.
 */
package com.draneza.socialsecurity.http.request;

import android.content.Context;

import com.draneza.saf.constant.AppConstants;

import java.io.Serializable;

/**
 * The common fields of a request: the transaction id, the device (imei) and the signed-in user,
 * plus the query fields some transactions take. HeadConverter turns it into form parameters.
 */
public class Head implements Serializable {

	private String txnId;// 交易码
	private String imei;
	private String userId;
	private String accessToken;
	private String coreCustId;
	private String sociCardNo;
	private String beginDate;
	private String endDate;
	/**
	 * Page and year are strings here, so callers convert numbers before setting them.
	 */
	private String currPage;
	private String year;

	/**
	 * imei is fixed at construction from AppConstants.appPassword and has no setter. The context
	 * argument is not used.
	 */
	public Head(Context context) {
		this.imei = AppConstants.appPassword;
	}

	public String getTxnId() {
		return txnId;
	}

	public void setTxnId(String txnId) {
		this.txnId = txnId;
	}

	public String getImei() {
		return imei;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getCoreCustId() {
		return coreCustId;
	}

	public void setCoreCustId(String coreCustId) {
		this.coreCustId = coreCustId;
	}

	public String getSociCardNo() {
		return sociCardNo;
	}

	public void setSociCardNo(String sociCardNo) {
		this.sociCardNo = sociCardNo;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getCurrPage() {
		return currPage;
	}

	public void setCurrPage(String currPage) {
		this.currPage = currPage;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}
}
