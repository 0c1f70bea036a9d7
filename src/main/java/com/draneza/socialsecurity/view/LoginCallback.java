package com.draneza.socialsecurity.view;

/**
 * Told by AuthManager.login once the user has signed in (UserSession then holds the user id and
 * access token).
 */
public interface LoginCallback {

	void onLogin();
}
