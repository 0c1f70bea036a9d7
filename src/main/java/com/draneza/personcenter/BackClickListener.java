/*
 * Click handler that sends a tap to the activity's back-key handling by calling onKeyDown with
 * KEYCODE_BACK and no event.
 */
package com.draneza.personcenter;

import android.view.KeyEvent;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	final CardandadviceActivity activity;

	BackClickListener(CardandadviceActivity cardandadviceActivity) {
		activity = cardandadviceActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
