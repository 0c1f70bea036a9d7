package com.draneza.socialsecurity.view;

import com.draneza.saf.UserSession;

import banksignin.BankSignIn;

/**
 * Keeps the user id and access token the bank's sign-in hands back, then tells the callback.
 */
class SignInResultListener implements BankSignIn.SignInListener {

	private final LoginCallback callback;

	SignInResultListener(LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSignedIn(String userId, String accessToken) {
		UserSession.getInstance().setUserId(userId);
		UserSession.getInstance().setAccessToken(accessToken);
		callback.onLogin();
	}
}
