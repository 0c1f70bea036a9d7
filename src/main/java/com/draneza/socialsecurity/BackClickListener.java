/*
 * Routes a click on PaySuccessActivity's complete button into that activity's back-key handling,
 * passing a null event.
 */
package com.draneza.socialsecurity;

import android.view.KeyEvent;
import android.view.View;

class BackClickListener implements View.OnClickListener{
	final PaySuccessActivity successActivity;
	
	BackClickListener(PaySuccessActivity successActivity) {
		this.successActivity = successActivity;
	}
	
	@Override
	public void onClick(View arg0) {
		successActivity.onKeyDown(KeyEvent.KEYCODE_BACK,null);
	}
}
