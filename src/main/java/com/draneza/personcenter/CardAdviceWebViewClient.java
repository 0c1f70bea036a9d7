/*
 * Keeps link navigation inside CardandadviceActivity's own WebView and drives its loading
 * indicator: a navigation shows the progress bar and hides the line image, and a load error hides
 * and resets the bar and shows a toast.
 */
package com.draneza.personcenter;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class CardAdviceWebViewClient extends WebViewClient {
	final CardandadviceActivity activity;

	CardAdviceWebViewClient(CardandadviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.webView.loadUrl(url);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.lineImage.setVisibility(View.GONE);
		// Returning true tells the WebView this URL is already handled, since loadUrl was called
		// just above.
		return true;
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		activity.progressBar.setVisibility(View.GONE);
		activity.lineImage.setVisibility(View.VISIBLE);
		activity.progressBar.setProgress(0);
		Toast.makeText(activity.context, "网络繁忙，请稍候重试", Toast.LENGTH_LONG)
				.show();
	}

}
