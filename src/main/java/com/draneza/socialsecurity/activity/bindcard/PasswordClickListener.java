/*
 * Checks the two password fields of ModiSocicardPwdFragment and, when they pass, opens
 * ModifyPwdVerifyFragment with the password in its arguments.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Bundle;
import android.view.View;

import com.draneza.socialsecurity.activity.BaseFragment;

class PasswordClickListener implements View.OnClickListener{
	final ModiSocicardPwdFragment  passwordFragment;
	PasswordClickListener( ModiSocicardPwdFragment  passwordFragment){
		this.passwordFragment = passwordFragment;
	}
	@Override
	public void onClick(View v) {
		// The format rule applies only to non-empty input: 1234 passes, 0123 and 12345 fail, and
		// two empty fields pass both checks, so an empty password is forwarded.
		if (!passwordFragment.passwordEdit.getText().toString().equals("") &&
				!passwordFragment.passwordEdit.getText().toString().matches("^([1-9]{1}\\d{3})$")) {
			com.draneza.saf.utils.DialogHelper.showMessage(passwordFragment.activity, "密码必须为4位数字且不能以0开头");
		} else if (!passwordFragment.passwordEdit.getText().toString().equals(passwordFragment.passwordAgainEdit.getText()
				.toString())) {
			com.draneza.saf.utils.DialogHelper.showMessage(passwordFragment.activity, "两次输入密码不一致");
		} else {
			BaseFragment fragment = new ModifyPwdVerifyFragment();
			Bundle args = new Bundle();
			args.putString("password", passwordFragment.passwordEdit.getText().toString());
			fragment.setArguments(args);
			passwordFragment.activity.replaceFragment(fragment, ModifyPwdVerifyFragment.class.getName(), "信息确认");
		}
	}
}
