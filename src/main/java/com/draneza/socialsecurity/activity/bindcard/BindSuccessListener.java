package com.draneza.socialsecurity.activity.bindcard;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

/**
 * 关联成功后移除绑卡流程的页面并返回社保服务
 */
@SuppressLint("ValidFragment")
public class BindSuccessListener implements DialogInterface.OnClickListener {
	final BindCardStep3Fragment fragment;

	protected BindSuccessListener(BindCardStep3Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// replaceFragment finds the social security page in the stack and pops the bind pages
		// above it.
		fragment.activity.replaceFragment(new SocialSecurityFragment(), SocialSecurityFragment.class.getName(), "社保服务");
	}
}
