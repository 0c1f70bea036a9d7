/*
 * Dialog button handler that opens the bind-card screen from InsuranceQueryFragment, started for a
 * result with request code 0 so the fragment's own result handling receives the outcome.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

/**
 * 绑卡弹窗点击事件
 */
class BindCardClickListener implements
		android.content.DialogInterface.OnClickListener {

	final InsuranceQueryFragment fragment;

	BindCardClickListener(final InsuranceQueryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(fragment.activity, BindCardActivity.class);
		fragment.startActivityForResult(intent, 0);
	}
}
