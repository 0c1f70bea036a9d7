/*
 * Ends a timed-out session: clears the cached fragments, logs out, tells the user to log in again,
 * then calls ActivityStack.finishNonMain.
 */
package com.draneza.socialandfund.helper;

import android.app.Activity;
import android.widget.Toast;

import com.draneza.saf.ActivityStack;
import com.draneza.saf.UserSession;
import com.draneza.socialsecurity.view.AuthManager;

public class SessionHelper {
	public static void logoutOnTimeout(Activity activity) {
		UserSession.getInstance();
		UserSession.fragments.clear();
		AuthManager.logout(activity);
		Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
		ActivityStack.finishNonMain();
	}
}
