/*
 * Stand-in for the bank's sign-in service (its sign-in screen and the sign-in it keeps), which
 * this machine cannot have. The app reaches it only through com.draneza.socialsecurity.view.AuthManager.
 *
 * signIn() shows a sign-in dialog asking for the user id and password (the two fields carry the
 * tags "userId" and "password"). The pair is checked against the stub backend's users
 * (stubserver.StubServer.userById); on a match the listener gets the user id and the access token
 * the backend accepts for it, and the service keeps that sign-in (preferences file "bank_signin")
 * until signOut(), so savedAccount() hands it back on the next start. A wrong pair shows
 * "用户名或密码错误"; 取消 signs nobody in.
 */
package banksignin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;

import stubserver.StubServer;

public final class BankSignIn {

	/** Told when a user has signed in. */
	public interface SignInListener {
		void onSignedIn(String userId, String accessToken);
	}

	private static final String PREFS = "bank_signin";

	private BankSignIn() {
	}

	public static void signIn(final Activity activity, final SignInListener listener) {
		final EditText userField = new EditText(activity);
		userField.setHint("用户名");
		userField.setTag("userId");
		userField.setSingleLine(true);
		final EditText passwordField = new EditText(activity);
		passwordField.setHint("密码");
		passwordField.setTag("password");
		passwordField.setSingleLine(true);
		passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		LinearLayout form = new LinearLayout(activity);
		form.setOrientation(LinearLayout.VERTICAL);
		form.addView(userField);
		form.addView(passwordField);

		new AlertDialog.Builder(activity)
				.setTitle("登录")
				.setView(form)
				.setPositiveButton("登录", (dialog, which) -> {
					String userId = userField.getText().toString().trim();
					String password = passwordField.getText().toString();
					JSONObject user = StubServer.get().userById(userId);
					if (user == null || !password.equals(user.getString("password"))) {
						Toast.makeText(activity, "用户名或密码错误", Toast.LENGTH_SHORT).show();
						return;
					}
					String accessToken = user.getString("accessToken");
					activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
							.putString("userId", userId).putString("accessToken", accessToken).commit();
					listener.onSignedIn(userId, accessToken);
				})
				.setNegativeButton("取消", null)
				.show();
	}

	/** The sign-in the service keeps, as {userId, accessToken}, or null when nobody is signed in. */
	public static String[] savedAccount(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String userId = prefs.getString("userId", null);
		String accessToken = prefs.getString("accessToken", null);
		if (userId == null || accessToken == null) {
			return null;
		}
		return new String[] {userId, accessToken};
	}

	public static void signOut(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
	}
}
