/*
 * Copies WebView load progress onto CardandadviceActivity's progress bar, and at 100 swaps the bar
 * back for the line image.
 */
package com.draneza.personcenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CardAdviceWebChromeClient extends WebChromeClient {
	final CardandadviceActivity activity;

	CardAdviceWebChromeClient(CardandadviceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		if (100 == newProgress) {
			activity.progressBar.setVisibility(View.GONE);
			activity.lineImage.setVisibility(View.VISIBLE);
			// Resetting here lets the bar start empty when CardAdviceWebViewClient shows it again
			// for the next navigation.
			activity.progressBar.setProgress(0);
		}
	}

}
