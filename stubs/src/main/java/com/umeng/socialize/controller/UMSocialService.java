/*
 * Stand-in for the Umeng social SDK (4.x) share service com.umeng.socialize.controller.UMSocialService
 * (the SDK and its share platforms cannot be had on this machine). Short member names are the
 * SDK's obfuscated ones, kept as the app calls them:
 * a() the configuration, a(content) sets the content for a platform, a(activity, false) opens
 * the share panel. The panel here is a plain list of the platforms that have content; choosing
 * one shares nowhere.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {

	private final SocializeConfig config = new SocializeConfig();
	private final List<BaseShareContent> contents = new ArrayList<BaseShareContent>();

	public SocializeConfig a() {
		return config;
	}

	public void a(BaseShareContent content) {
		for (int i = 0; i < contents.size(); i++) {
			if (contents.get(i).getClass() == content.getClass()) {
				contents.set(i, content);
				return;
			}
		}
		contents.add(content);
	}

	/** Opens the share panel. */
	public void a(Activity activity, boolean forceLogin) {
		String[] names = new String[contents.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = contents.get(i).getPlatformName();
		}
		new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, null).show();
	}
}
