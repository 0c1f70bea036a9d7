/*
 * Stand-in for the Umeng social SDK (4.x) class com.umeng.socialize.weixin.media.CircleShareContent
 * (WeChat Moments content; the SDK cannot be had on this machine).
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {

	@Override
	public String getPlatformName() {
		return "微信朋友圈";
	}
}
