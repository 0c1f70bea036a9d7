/*
 * Hosts a web page for adding a card inside a WebView. onCreate runs initView, initData and
 * initListener in that order. initData turns on JavaScript and zoom and builds the page URL from
 * navigator's user id and access token. It then loads the page and attaches the web client, chrome
 * client and back-click helper classes, each given this activity. The back key walks the web
 * history before it leaves the screen.
 */
package com.draneza.socialandfund;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draneza.saf.BaseActivity;
import com.draneza.socialsecurity.R;

public class BindCardActivity extends BaseActivity {

	WebView webView;
	ProgressBar progressBar;
	Context context = this;

	ImageView lineImage;
	private TextView titleView;
	private LinearLayout backLayout;

	@Override
	public void initData() {
		titleView.setText("绑卡");
		// Sets the bar's scale to 0..100, the range in which WebView reports page load progress to
		// a chrome client.
		progressBar.setMax(100);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setBuiltInZoomControls(true);
		// The user id and access token are read from navigator each time initData runs and are
		// appended as plain query values.
		String url = "https://portal.example/wap/cardmange.php?act=viewAddCard&themeid=1&userid="
				+ navigator.getUserId()
				+ "&devicetype=1&clientid=YOUR_CLIENT_ID&accesstoken="
				+ navigator.getAccessToken();
		webView.loadUrl(url);
		webView.setWebViewClient(new BindCardWebViewClient(this));
		webView.setWebChromeClient(new BindCardChromeClient(this));
	}

	@Override
	public void initListener() {
		// The back row's clicks are handled by a separate listener class that receives this
		// activity.
		backLayout.setOnClickListener(new BindCardClickListener(this));
	}

	@Override
	public void initView() {

		titleView = (TextView) findViewById(R.id.tvTitle);
		backLayout = (LinearLayout) findViewById(R.id.llBack);
		webView = (WebView) findViewById(R.id.wvMain);
		lineImage = (ImageView) findViewById(R.id.ivLine);
		progressBar = (ProgressBar) findViewById(R.id.pbLoad);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_bindcard);

		initView();
		initData();
		initListener();

	}

	/**
	 * Back walks the web history first. Back with no history finishes the activity. Back is
	 * consumed; any other key is passed to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {// 回退键
			webView.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
}
