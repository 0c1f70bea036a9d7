package com.draneza.socialsecurity.view;

import android.app.Activity;
import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;

import com.draneza.personcenter.PersonCenterActivity;
import com.draneza.saf.UserSession;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.AreaHolder;

import banksignin.BankSignIn;

/**
 * Sign-in and sign-out through the bank's sign-in service. A signed-in user is a user id plus
 * the access token the server accepts for it, both kept in UserSession.
 */
public class AuthManager {

	/**
	 * Opens the bank's sign-in; once the user has signed in, the session holds the user id and
	 * access token and the callback's onLogin runs.
	 */
	public static void login(Activity activity, LoginCallback callback) {
		BankSignIn.signIn(activity, new SignInResultListener(callback));
	}

	/**
	 * Signs out of the bank's service and drops the session's login data (user id, access token,
	 * user info, current card) and the user's cached avatars.
	 */
	public static void logout(Activity activity) {
		BankSignIn.signOut(activity);
		UserSession.getInstance().clearSession();
		PersonCenterActivity.releaseAvatars();
	}

	/**
	 * As logout, after removing the area the user saved for the current service, so that the
	 * area is saved again at the next sign-in.
	 */
	public static void logoutAndClearAreaInfo(Activity activity) {
		String userId = UserSession.getInstance().getUserId();
		if (userId != null) {
			String prefix = userId + AreaHolder.selectedCode;
			SharedPreferences.Editor editor = activity.getSharedPreferences("areainfo", Context.MODE_PRIVATE).edit();
			editor.remove(prefix + UserSession.PROVINCE_NAME_KEY);
			editor.remove(prefix + UserSession.CITY_NAME_KEY);
			editor.remove(prefix + UserSession.PROVINCE_CODE_KEY);
			editor.remove(prefix + UserSession.CITY_CODE_KEY);
			editor.commit();
		}
		logout(activity);
	}

	/**
	 * Asks "确定要退出登录吗？"; 确定 logs out and shows the screen as signed out.
	 */
	public static void confirmLogout(Activity activity) {
		DialogHelper.showCustomConfirm(activity, "确定要退出登录吗？", "确定", "取消",
				new LogoutConfirmListener(activity), null);
	}

	/**
	 * A start by the bank's app carries its sign-in as the extras "userId" and "accessToken".
	 * Returns whether it did; the session then holds them.
	 */
	public static boolean handleLoginIntent(Activity activity) {
		Intent intent = activity.getIntent();
		String userId = intent == null ? null : intent.getStringExtra("userId");
		String accessToken = intent == null ? null : intent.getStringExtra("accessToken");
		if (userId == null || "".equals(userId) || accessToken == null || "".equals(accessToken)) {
			return false;
		}
		UserSession.getInstance().setUserId(userId);
		UserSession.getInstance().setAccessToken(accessToken);
		return true;
	}

	/**
	 * Takes the sign-in the bank's service still keeps from an earlier start into the session.
	 */
	public static void refreshSavedSession(Activity activity) {
		String[] account = BankSignIn.savedAccount(activity);
		if (account != null) {
			UserSession.getInstance().setUserId(account[0]);
			UserSession.getInstance().setAccessToken(account[1]);
		}
	}
}
