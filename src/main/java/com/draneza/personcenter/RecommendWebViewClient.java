/*
 * Handles navigation and load failures for the share page's WebView, alongside
 * RecommendChromeClient, which hides the progress bar when a load completes. Links containing
 * ".apk" are handed to another app through a VIEW intent. Every other link is loaded in the same
 * WebView, with the progress bar shown.
 */
package com.draneza.personcenter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * @desc 类描述:推荐分享的时候 控制页面加载成功或者失败
 * 
 */
class RecommendWebViewClient extends WebViewClient{

	final RecommendApp app;

	RecommendWebViewClient(RecommendApp app){
		super();
		this.app=app;
	}

	/**
	 * 该方法告诉WebView出现ERROR时，该处的逻辑
	 * 
	 * @param view , webview
	 * @param errorCode , 错误码
	 * @param description , 错误描述
	 * @param failingUrl  , 失败的url链接
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// Restores the idle state a completed load would leave, so after a failure the bar does
		// not stay stuck part-way.
		app.progressBar.setVisibility(View.GONE);
		app.lineImage.setVisibility(View.VISIBLE);
		app.progressBar.setProgress(0);
		Toast.makeText(app.context, "网络繁忙，请稍候重试", Toast.LENGTH_LONG).show();
	}
	
	
	/**
	 * To take over URL loading
	 * 设置网页跳转逻辑
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if(url.contains(".apk")){//下载apk文件，跳转到手机自带浏览器
			Intent intent = new Intent();        
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			app.startActivity(intent);
		}else{
		  app.webView.loadUrl(url);
		  app.progressBar.setVisibility(View.VISIBLE);
		  app.lineImage.setVisibility(View.GONE);
		}
		
		// Returning true means the WebView never follows a link on its own; both branches above
		// have already handled it.
		return true;
	}

}
