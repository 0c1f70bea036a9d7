/*
 * Copies the register WebView's load progress into the activity's progress bar. At 100 it hides
 * the bar, shows the divider in its place and resets the bar to 0, so the next page load starts
 * empty.
 */
package com.draneza.socialandfund;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class RegisterChromeClient extends WebChromeClient {

	RegisterChromeClient(RegisterActivity a) {
		this.activity = a; 
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.progressBar.setProgress(newProgress);
		if (100 == newProgress) {
			activity.progressBar.setVisibility(View.GONE);
			activity.dividerView.setVisibility(View.VISIBLE);
			activity.progressBar.setProgress(0);
		}
	}
	
	final RegisterActivity activity;

}
