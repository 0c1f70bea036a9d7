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
		// Drops the last four entries of the session fragment list before opening the social
		// security page. Fewer than four entries would throw.
		int count = 4;
		for (int i = 0; i < count; i++) {
			fragment.activity.session.getUserSession().fragments
					.remove(fragment.activity.session.getUserSession().fragments.size() - 1);
		}
		fragment.activity.replaceFragment(new SocialSecurityFragment(), SocialSecurityFragment.class.getName(), "社保服务");
	}
}
