/*
 * Settings screen with a title, an About link and a logout button shown only for a logged-in user;
 * the card-number view is always hidden here. onCreate runs initView, initData and initListener in
 * that order because the later two use the views found first.
 */
package com.draneza.socialandfund;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draneza.saf.BaseActivity;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.view.AuthManager;

public class Setting extends BaseActivity implements View.OnClickListener {

	private TextView backView;
	private TextView titleView;
	private TextView cardNoView;
	private TextView aboutView;
	private Button exitButton;

	@Override
	public void initData() {
		titleView.setText("设置");
		cardNoView.setVisibility(View.GONE);

		// Logged in means the user id is non-null and non-empty and the access token is non-empty;
		// for example, id "u1" with token "" counts as logged out.
		boolean loggedIn = (navigator.getUserId() == null || navigator.getUserId()
				.equals("")) || navigator.getAccessToken().equals("") ? false
				: true;
		if (loggedIn) {
			exitButton.setVisibility(View.VISIBLE);
		} else {
			exitButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void initListener() {
		backView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		exitButton.setOnClickListener(this);
	}

	@Override
	public void initView() {
		backView = (TextView) findViewById(R.id.tvBack);
		titleView = (TextView) findViewById(R.id.tvTitle);
		cardNoView = (TextView) findViewById(R.id.tvCardNo);
		aboutView = (TextView) findViewById(R.id.tvAbout);
		exitButton = (Button) findViewById(R.id.btnExit);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvBack:
			finish();
			break;
		case R.id.tvAbout:
			startActivity(new Intent(Setting.this, About.class));
			break;
		case R.id.btnExit:
			// Logout goes through AuthManager.confirmLogout rather than ending the session here.
			AuthManager.confirmLogout(this);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		initView();
		initData();
		initListener();
	}
}
