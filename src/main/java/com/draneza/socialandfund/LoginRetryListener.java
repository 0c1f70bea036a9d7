/*
 * Binds a FragmentRemoveListener to LoginActivity; its removeFragmentIfEnabled callback takes no
 * action on the login screen.
 */
package com.draneza.socialandfund;

import com.draneza.socialsecurity.view.FragmentRemoveListener;

class LoginRetryListener extends FragmentRemoveListener {

	LoginRetryListener(LoginActivity activity) {
		super();
		this.loginActivity = activity;
	}

	@Override
	public void removeFragmentIfEnabled() {

	}
	
	final LoginActivity loginActivity;

}
