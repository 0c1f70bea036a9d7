/*
 * Recommended-apps screen: a WebView loads a page from the base set by the saf.server system
 * property, or its default, with JavaScript and built-in zoom on. RecommendWebViewClient and
 * RecommendChromeClient receive its callbacks along with this activity. onCreate sets the
 * activity_bindcard layout and then runs initView, initData and initListener in that order,
 * because the later two use the views found first.
 */
package com.draneza.personcenter;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draneza.saf.BaseActivity;
import com.draneza.socialsecurity.R;

/**
 * 应用推荐
 */
public class RecommendApp extends BaseActivity {
	private TextView titleView;
	private LinearLayout backLayout;

	WebView webView;
	ProgressBar progressBar;
	ImageView lineImage;

	@Override
	public void initView() {

		titleView = (TextView) findViewById(R.id.tvTitle);
		backLayout = (LinearLayout) findViewById(R.id.llBack);

		webView = (WebView) findViewById(R.id.wvMain);
		lineImage = (ImageView) findViewById(R.id.ivLine);
		progressBar = (ProgressBar) findViewById(R.id.pbLoad);
	}

	@Override
	public void initData() {
		titleView.setText("应用推荐");
		progressBar.setMax(100);
		// 使能Java脚本
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// 加载url
		webView.loadUrl(System.getProperty("saf.server", "http://203.0.113.10")
				+ "/bm/appservice/softRecommend.action?sysCode=SBGJJ&clientType=1");
		webView.setWebViewClient(new RecommendWebViewClient(RecommendApp.this));
		webView.setWebChromeClient(new RecommendChromeClient(RecommendApp.this));

	}

	@Override
	public void initListener() {
		// 返回键
		backLayout.setOnClickListener(new RecommendBackListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bindcard);
		initView();
		initData();
		initListener();
	}

	Context context = RecommendApp.this;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps through the WebView history and finishes only from the first page; both cases
		// return true so the key is consumed, and any other key goes to super.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
