/*
 * Stand-in for the Umeng social SDK (4.x) share configuration, reached through
 * UMSocialService.a() (the SDK cannot be had on this machine). The short member names are the
 * SDK's obfuscated ones, kept as the app calls them: b(...) removes platforms from the share
 * panel, a(int) gives the single-sign-on handler for a request code.
 */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {

	private final List<SHARE_MEDIA> removed = new ArrayList<SHARE_MEDIA>();

	/** Removes platforms from the share panel. */
	public void b(SHARE_MEDIA... platforms) {
		removed.addAll(Arrays.asList(platforms));
	}

	/** The sign-on handler for a request code; none is registered here. */
	public UMSsoHandler a(int requestCode) {
		return null;
	}
}
