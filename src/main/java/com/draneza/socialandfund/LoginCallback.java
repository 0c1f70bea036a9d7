package com.draneza.socialandfund;

import com.draneza.socialsecurity.view.FragmentRemoveListener;

/**
 * Callback whose removeFragmentIfEnabled does nothing on the login screen.
 */
class LoginCallback extends FragmentRemoveListener {

	LoginCallback(LoginActivity activity) {
		super();
		this.activity2 = activity;
	}

	@Override
	public void removeFragmentIfEnabled() {

	}
	
	final LoginActivity activity2;

}
