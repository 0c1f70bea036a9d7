/*
 * Shows the about screen: it sets the title and the version string taken from
 * AppConstants.appVersion, and makes the close text view act like the back key. onCreate inflates
 * the layout and then calls initView, initData and initListener in that order, since the later two
 * use views looked up by initView.
 */
package com.draneza.socialandfund;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draneza.saf.BaseActivity;
import com.draneza.saf.constant.AppConstants;
import com.draneza.socialsecurity.R;

public class About extends BaseActivity implements View.OnClickListener {

	private TextView ivClose;
	private TextView tvTitle;
	private TextView tvVersion;
	private Button btnUpdate;

	@Override
	public void initData() {
		tvTitle.setText("关于");
		tvVersion.setText("版本号 " + AppConstants.appVersion);
	}

	@Override
	public void initListener() {
		ivClose.setOnClickListener(this);
	}

	@Override
	public void initView() {

		ivClose = (TextView) findViewById(R.id.ivClose);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvVersion = (TextView) findViewById(R.id.tvVersion);
		btnUpdate = (Button) findViewById(R.id.btnUpdate);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivClose:
			// Reuses the back-key path with a null event; onKeyDown reads only keyCode before
			// handing both values to super.
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about);

		initView();
		initData();
		initListener();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:// 回退键
			finish();
			break;
		default:
			break;
		}
		// The activity is already finishing here; the key still goes to super, so the return value
		// is whatever the base activity reports.
		return super.onKeyDown(keyCode, event);
	}

}
