/*
 * Thanks the user after payment. On back or the complete button it opens FormsActivity with the
 * social-security fragment chosen by the launching intent's from extra, then finishes.
 */
package com.draneza.socialsecurity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.draneza.saf.BaseActivity;
import com.draneza.socialsecurity.activity.FormsActivity;
import com.draneza.socialsecurity.activity.henan.HnMainFragment;
import com.draneza.socialsecurity.activity.liaoning.LiaoningSocialForm;

public class PaySuccessActivity extends BaseActivity {
	
	private RelativeLayout completeLayout;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paysuccess);
		initView();
		initData();
		initListener();
	}

	@Override
	public void initData() {
		// The button is looked up here because initView is empty, and initListener, which runs
		// next, needs it.
		completeLayout = (RelativeLayout) findViewById(R.id.btnComplete);
	}

	@Override
	public void initListener() {
		
		completeLayout.setOnClickListener(new BackClickListener(this));
	}

	@Override
	public void initView() {

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any key other than back keeps the default behavior.
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		Intent intent = new Intent();
		// Only "liaoning" and "henan" pick a fragment and target class; PayActivity passes
		// "liaoning".
		if ("liaoning".equals(getIntent().getStringExtra("from"))) {
			navigator.setFragmentInfo(new LiaoningSocialForm(),
					LiaoningSocialForm.class.getName(), "社保");
			intent.setClass(this, FormsActivity.class);
		} else if ("henan".equals(getIntent().getStringExtra("from"))) {
			navigator.setFragmentInfo(new HnMainFragment(),
					HnMainFragment.class.getName(), "社保");
			intent.setClass(this, FormsActivity.class);
		}
		startActivity(intent);
		finish();
		return super.onKeyDown(keyCode, event);
	}


}
