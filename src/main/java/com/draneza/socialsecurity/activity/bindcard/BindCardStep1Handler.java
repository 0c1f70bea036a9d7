/*
 * Takes the CardBind posted by the callback in BindCardStep1Fragment and adds the typed social
 * security number to it. It then opens BindCardStepTwoFragment with the record under the key
 * cardBind.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.CardBind;

class BindCardStep1Handler extends Handler {
	final BindCardStep1Fragment fragment;

	BindCardStep1Handler(BindCardStep1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			CardBind cardBind = (CardBind) msg.obj;
			// This local variable shadows the field of the same name, which is why the outer
			// fragment is reached through this.fragment.
			BaseFragment fragment = new BindCardStepTwoFragment();
			Bundle args = new Bundle();
			cardBind.setSociCardNo(this.fragment.socialCardNoEdit.getText().toString());
			args.putSerializable("cardBind", cardBind);
			fragment.setArguments(args);
			this.fragment.activity.replaceFragment(fragment, BindCardStepTwoFragment.class.getName(), "社保卡关联");
			break;
		}
	}

}
