/*
 * Stand-in for the Umeng social SDK (4.x) class com.umeng.socialize.sso.UMSsoHandler (a platform's
 * single-sign-on handler; the SDK cannot be had on this machine). a(requestCode, resultCode,
 * data) is the SDK's obfuscated name for passing an activity result on.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

	public abstract void a(int requestCode, int resultCode, Intent data);
}
