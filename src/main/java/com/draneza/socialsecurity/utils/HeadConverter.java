package com.draneza.socialsecurity.utils;

import com.draneza.socialsecurity.http.request.Head;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Turns a request Head into form parameters, one per field that is set, named as the server
 * expects them (txnId, imei, userId, ...).
 */
public class HeadConverter {

	public static List<NameValuePair> toNameValuePairs(Head head) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		add(params, "txnId", head.getTxnId());
		add(params, "imei", head.getImei());
		add(params, "userId", head.getUserId());
		add(params, "accessToken", head.getAccessToken());
		add(params, "coreCustId", head.getCoreCustId());
		add(params, "sociCardNo", head.getSociCardNo());
		add(params, "beginDate", head.getBeginDate());
		add(params, "endDate", head.getEndDate());
		add(params, "currPage", head.getCurrPage());
		add(params, "year", head.getYear());
		return params;
	}

	private static void add(List<NameValuePair> params, String name, String value) {
		if (value != null) {
			params.add(new BasicNameValuePair(name, value));
		}
	}
}
