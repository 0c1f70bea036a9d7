/*
 * Stand-in for the Umeng social SDK (4.x) class com.umeng.socialize.weixin.controller.UMWXHandler
 * (the WeChat platform handler; the SDK and WeChat cannot be had on this machine). Short names as
 * the app calls them: d(true) makes it the Moments handler, e() adds it to the SDK.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

public class UMWXHandler {

	private final String appId;
	private boolean toCircle;
	private boolean added;

	public UMWXHandler(Context context, String appId) {
		this.appId = appId;
	}

	public void d(boolean toCircle) {
		this.toCircle = toCircle;
	}

	public void e() {
		added = true;
	}
}
