/*
 * Shows the registration web page in a WebView under a "注册" title, with JavaScript and zoom
 * enabled and separate clients handling page and progress events. onCreate must call initView
 * before initData because initData uses the views it finds. The hardware back key walks back
 * through web history first, while the title-bar back button finishes at once.
 */
package com.draneza.socialandfund;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.draneza.saf.BaseActivity;
import com.draneza.socialsecurity.R;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	private LinearLayout backLayout;
	WebView webView;
	ImageView dividerView;
	ProgressBar progressBar;

	@Override
	public void initData() {
		titleView.setText("注册");
		progressBar.setMax(100);
		//支持javascript
		webView.getSettings().setJavaScriptEnabled(true);
		// 设置可以支持缩放
		webView.getSettings().setBuiltInZoomControls(true);
		// The host comes from the saf.bank system property, falling back to the built-in default
		// when it is unset.
		webView.loadUrl(System.getProperty("saf.bank", "https://open.bank.example")
				+ "/wap/register.php?act=perregister&themeid=4&clientid=CLIENT_ID&devicetype=1");
		webView.setWebViewClient(new RegisterWebViewClient(this));
		webView.setWebChromeClient(new RegisterChromeClient(this));
	}

	@Override
	public void initListener() {	
		//返回
		backLayout.setOnClickListener(this);
	}

	@Override
	public void initView() {
		titleView = (TextView) findViewById(R.id.tvTitle);
		backLayout = (LinearLayout) findViewById(R.id.llBack);
		webView = (WebView) findViewById(R.id.wvMain);
		dividerView = (ImageView) findViewById(R.id.ivLine);
		progressBar = (ProgressBar) findViewById(R.id.pbLoad);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.llBack:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();
		initData();
		initListener();
	}

	@Override   
	public boolean onKeyDown(int keyCode, KeyEvent event) {   
	    // 按返回键时，如果webView可以后退则返回上一页  
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())   
	    {   
	        webView.goBack();   
	        return true;   
	    }   
	    // With no web history left, or for any other key, the default handling applies.
	    return super.onKeyDown(keyCode, event);   
	}   

}
