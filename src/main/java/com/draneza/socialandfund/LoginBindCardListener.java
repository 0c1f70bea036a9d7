/*
 * Dialog button handler that starts BindCardActivity from LoginActivity for a result with request
 * code 0, so the outcome comes back to LoginActivity's onActivityResult.
 */
package com.draneza.socialandfund;

import android.content.DialogInterface;
import android.content.Intent;

class LoginBindCardListener implements DialogInterface.OnClickListener {

    LoginBindCardListener(LoginActivity a) {
		this.activity = a;
	}

	public void onClick(DialogInterface dialog, int which) {
        activity.startActivityForResult(new Intent(activity, BindCardActivity.class), 0);
    }
    
    final LoginActivity activity;

}
