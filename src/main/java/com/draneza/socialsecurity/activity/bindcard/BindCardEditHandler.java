/*
 * Delivers the CardBind parsed by BindCardEditFragment.callback to that fragment: stores it in
 * owner.cardBind and, when it is non-null, copies phone, postcode and address into the three
 * inputs.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Handler;
import android.os.Message;

import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.CardBind;

class BindCardEditHandler extends Handler {
	final BindCardEditFragment owner;
	BindCardEditHandler(BindCardEditFragment fragment) {
		super();
		owner = fragment;
	}

	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case BindCardEditFragment.MSG_SUCCESS:
			owner.cardBind = (CardBind)msg.obj;
			// A null object still overwrites cardBind, but the inputs keep their current text.
			if(owner.cardBind!=null){
				owner.cellPhoneInput.setText(owner.cardBind.getCellPhone());
				owner.postCodeInput.setText(owner.cardBind.getPostCode());
				owner.addressInput.setText(owner.cardBind.getAddress());
			}
			break;
		default:
			break;
		}
	}

}
