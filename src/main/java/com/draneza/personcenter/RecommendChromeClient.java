/*
 * Feeds the web page's loading progress into the share page's progress bar. At 100 it hides the
 * bar, shows lineImage and resets the bar to 0, so the next load starts from an empty bar.
 */
package com.draneza.personcenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * @desc 类描述:进度条回调
 * @see RecommendApp
 */
class RecommendChromeClient extends WebChromeClient{
	
	final RecommendApp app;

	RecommendChromeClient(RecommendApp app){
		super();
		this.app=app;
	}

	/**
	 * 页面加载进度变化时更新进度条，加载完成后隐藏进度条
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress){
		app.progressBar.setProgress(newProgress);
		if(100 == newProgress ){
			app.progressBar.setVisibility(View.GONE);
			app.lineImage.setVisibility(View.VISIBLE);
			app.progressBar.setProgress(0);
		}
	}
}
