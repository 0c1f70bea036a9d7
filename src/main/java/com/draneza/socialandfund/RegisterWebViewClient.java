/*
 * Keeps link navigation inside the register WebView and switches between the progress bar and the
 * divider. Following a link shows the bar and hides the divider; a load error does the reverse and
 * shows a network-busy toast.
 */
package com.draneza.socialandfund;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class RegisterWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.dividerView.setVisibility(View.GONE);
		// Returning true tells the WebView that the app has handled the URL, because loadUrl above
		// has already started loading it.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.progressBar.setVisibility(View.GONE);
		activity.dividerView.setVisibility(View.VISIBLE);
		activity.progressBar.setProgress(0);
		Toast.makeText(activity, "网络繁忙，请稍候重试", Toast.LENGTH_LONG).show();
	}
	
	RegisterWebViewClient(RegisterActivity a) {
		this.activity = a;
	}
	
	final RegisterActivity activity;

}
