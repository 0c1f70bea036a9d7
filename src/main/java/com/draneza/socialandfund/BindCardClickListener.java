/*
 * Treats a click as the back key: it calls the activity's onKeyDown with KEYCODE_BACK and a null
 * event, which that method must tolerate.
 */
package com.draneza.socialandfund;

import android.view.KeyEvent;
import android.view.View;

// back
class BindCardClickListener implements View.OnClickListener {
	final BindCardActivity activity;

	BindCardClickListener(BindCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
