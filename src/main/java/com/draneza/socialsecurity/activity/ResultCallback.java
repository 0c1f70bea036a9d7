package com.draneza.socialsecurity.activity;

public interface ResultCallback {

	/**
	 * activity接收服务器返回字符串后，回调所用的方法
	 * @param reqCode
	 * @param url
	 * @param result
	 */
	public void onResult(Integer reqCode, String url, String result);
	
}
