package com.draneza.socialandfund;

import com.draneza.socialsecurity.view.FragmentRemoveListener;

/**
 * Sends the fragment-removal callback to the main screen's exit confirmation.
 */
class MainCallback extends FragmentRemoveListener {

	MainCallback(MainActivity a) {
		activity3 = a;
	}

	public void removeFragmentIfEnabled() {
		activity3.confirmExit();
	}
	
	final MainActivity activity3;

}
