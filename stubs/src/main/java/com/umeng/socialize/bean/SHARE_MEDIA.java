/*
 * Stand-in for the Umeng social SDK (4.x) enum com.umeng.socialize.bean.SHARE_MEDIA (the SDK
 * cannot be had on this machine). Only the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	RENREN, DOUBAN, TENCENT
}
