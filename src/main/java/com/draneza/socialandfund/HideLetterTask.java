/*
 * Runnable posted with a delay to hide the letter overlay; INVISIBLE keeps its layout space
 * reserved.
 */
package com.draneza.socialandfund;

import android.view.View;

class HideLetterTask implements Runnable {

	HideLetterTask(CityListActivity a) {
		this.activity = a;
	}

	@Override
	public void run() {
		activity.overlayNameView.setVisibility(View.INVISIBLE);
	}

	final CityListActivity activity;

}
