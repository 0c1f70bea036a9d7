/*
 * Shows a bank-card management web page inside a WebView. initView binds the views. initData sets
 * the title, turns on JavaScript and zoom, loads a URL that carries the user id, and attaches web
 * clients that get this activity. The back key steps through web history before closing.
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
 * Title: CardandadviceActivity.java<br>
 * Description:银行卡管理
 * 
 */
public class CardandadviceActivity extends BaseActivity {
	private TextView titleView;
	private LinearLayout backLayout;
	WebView webView;
	ImageView lineImage;
	Context context = this;
	ProgressBar progressBar;

	@Override
	public void initData() {
		titleView.setText("银行卡管理");
		// WebView reports load progress on a 0 to 100 scale, so this max maps that value straight
		// onto the bar.
		progressBar.setMax(100);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// The base address comes from the system property saf.bank, with a fixed default; the
		// query adds a client key and the user id from navigator.getUserId().
		webView.loadUrl(System.getProperty("saf.bank", "https://open.bank.example")
				+ "/wap/cardmange.php?client_key=CLIENT_KEY_PLACEHOLDER&userid="+ navigator.getUserId());
		webView.setWebViewClient(new CardAdviceWebViewClient(this));
		webView.setWebChromeClient(new CardAdviceWebChromeClient(this));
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
		// The layout must be set before initView looks up its views.
		setContentView(R.layout.activity_bindcard);
		initView();
		initData();
		initListener();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through the WebView history; with no history the activity finishes.
		// Any other key is passed on to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Returning true marks the back key as handled after going back or finishing.
		return true;
	}

	@Override
	public void initListener() {
		// The back area in the title bar is handled by a shared BackClickListener given this
		// activity.
		backLayout.setOnClickListener(new BackClickListener(this));		
	}

}
