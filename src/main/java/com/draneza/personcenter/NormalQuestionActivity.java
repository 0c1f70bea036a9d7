/*
 * Shows a static common-questions screen with a title and a close control, acting as its own click
 * listener.
 */
package com.draneza.personcenter;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.draneza.saf.BaseActivity;
import com.draneza.saf.utils.UpdateChecker;
import com.draneza.socialsecurity.R;

/**
 * Title: NormalQuestionActivity.java
 * Description: 常见问题
 *
 */
public class NormalQuestionActivity extends BaseActivity implements View.OnClickListener{
	private TextView closeView;	
	private TextView titleView;
	
	@Override
	public void initData() {
		titleView.setText("常见问题");
	}

	@Override
	public void initListener() {
		closeView.setOnClickListener(this);		
	}

	@Override
	public void initView() {
		closeView = (TextView)findViewById(R.id.ivClose);
		titleView = (TextView)findViewById(R.id.tvTitle);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		// Opens the update dialog through UpdateChecker with no button callback.
		case R.id.btnUpdate:			
			UpdateChecker.showUpdateDialog((BaseActivity) this, (DialogInterface.OnClickListener) null);
			break;
		case R.id.ivClose:
			// Close is routed through onKeyDown as a back key with a null event, so it finishes
			// the same way a back press does.
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_question);
		initView();
		initData();
		initListener();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			break;
		}
		// After finishing on back, the key and its event, null when called from the close button,
		// still go on to the superclass.
		return super.onKeyDown(keyCode, event);
	}
}
