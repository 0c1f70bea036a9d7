/*
 * Stand-in for the Umeng social SDK (4.x) class com.umeng.socialize.media.UMImage (the SDK cannot
 * be had on this machine). b(title) and d(targetUrl) keep the SDK's obfuscated names.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

	private final Bitmap bitmap;
	private String title;
	private String targetUrl;

	public UMImage(Context context, Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/** Sets the title. */
	public void b(String title) {
		this.title = title;
	}

	/** Sets the target URL. */
	public void d(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
