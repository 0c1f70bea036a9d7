/*
 * Dialog button handler: whichever button is pressed, it asks the owning fragment's activity to
 * replace the current page with a new SocialSecurityFragment, passing its class name and the title
 * 社保服务.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.annotation.SuppressLint;
import android.content.DialogInterface;

@SuppressLint("ValidFragment")
public class ChildBindSuccessListener implements DialogInterface.OnClickListener {
	final ChildCardBindFragment fragment;

	protected ChildBindSuccessListener(ChildCardBindFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 跳转回社保主页
		fragment.activity.replaceFragment(new SocialSecurityFragment(),
				SocialSecurityFragment.class.getName(), "社保服务");
	}
}
