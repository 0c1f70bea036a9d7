/*
 * Dialog button handler that starts BindCardActivity from the ShandongInsu activity with request
 * code 0, so that activity receives the result when it finishes.
 */
package com.draneza.socialsecurity.activity.shandong;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class BindCardClickListener implements DialogInterface.OnClickListener{

	final ShandongInsu insu;
	
	BindCardClickListener(ShandongInsu insu){
		this.insu = insu;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(insu,BindCardActivity.class);
		//绑卡时需跳转到BindCardActivity
		insu.startActivityForResult(intent, 0);
	}

}
