/*
 * Stand-in for the common part of the Umeng social SDK (4.x) share contents (the SDK cannot be
 * had on this machine). The setters keep the SDK's obfuscated names as the app calls them:
 * a(String) title, a(UMImage) image, d(String) text, b(String) target URL.
 */
package com.umeng.socialize.media;

public abstract class BaseShareContent {

	private String title;
	private UMImage image;
	private String content;
	private String targetUrl;

	/** The platform's name as the share panel shows it. */
	public abstract String getPlatformName();

	public void a(String title) {
		this.title = title;
	}

	public void a(UMImage image) {
		this.image = image;
	}

	public void d(String content) {
		this.content = content;
	}

	public void b(String targetUrl) {
		this.targetUrl = targetUrl;
	}
}
