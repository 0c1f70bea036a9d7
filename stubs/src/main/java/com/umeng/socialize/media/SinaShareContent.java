/*
 * Stand-in for the Umeng social SDK (4.x) class com.umeng.socialize.media.SinaShareContent (the
 * SDK cannot be had on this machine). Besides the common setters it has c(String), a second URL.
 */
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {

	private String appWebSite;

	@Override
	public String getPlatformName() {
		return "新浪微博";
	}

	public void c(String url) {
		this.appWebSite = url;
	}
}
