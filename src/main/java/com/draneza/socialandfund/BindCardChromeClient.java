/*
 * Mirrors WebView load progress onto BindCardActivity's progress bar; at 100 it hides the bar,
 * shows lineImage and resets progress to 0 for the next load.
 */
package com.draneza.socialandfund;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BindCardChromeClient extends WebChromeClient {
	final BindCardActivity activity;

	BindCardChromeClient(BindCardActivity activity) {
		this.activity = activity;
	}

	// 网页加载进度条
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		if (100 == newProgress) {
			activity.progressBar.setVisibility(View.GONE);
			activity.lineImage.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(0);
		}
	}
}
