/*
 * Keeps link navigation inside BindCardActivity's WebView and drives its loading indicator: a
 * followed link shows the progress bar and hides lineImage, and a load error reverses that and
 * shows a network-busy toast.
 */
package com.draneza.socialandfund;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class BindCardWebViewClient extends WebViewClient {
	final BindCardActivity activity;

	BindCardWebViewClient(BindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.progressBar.setVisibility(View.GONE);
		activity.lineImage.setVisibility(View.VISIBLE);
		activity.progressBar.setProgress(0);
		Toast.makeText(activity.context, "网络繁忙，请稍候重试", Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading here and returning true tells the WebView the app has handled the link, so it
		// does not leave for another app.
		activity.webView.loadUrl(url);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.lineImage.setVisibility(View.GONE);
		return true;
	}

}
