/*
 * FragmentRemoveListener that passes the removeFragmentIfEnabled callback on to
 * MainActivity.confirmExit.
 */
package com.draneza.socialandfund;

import com.draneza.socialsecurity.view.FragmentRemoveListener;

class MainCallback extends FragmentRemoveListener {

	MainCallback(MainActivity activity) {
		mainActivity = activity;
	}

	public void removeFragmentIfEnabled() {
		mainActivity.confirmExit();
	}
	
	final MainActivity mainActivity;

}
