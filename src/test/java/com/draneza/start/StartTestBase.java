package com.draneza.start;

import static org.junit.Assert.assertNotNull;

import android.view.KeyEvent;

import org.junit.Before;

import com.draneza.AppTestBase;
import com.draneza.personcenter.PersonCenterActivity;
import com.draneza.saf.UserSession;
import com.draneza.saf.utils.UpdateChecker;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;

/** What this area's tests share: a fresh process's statics, and signing in from the person center. */
abstract class StartTestBase extends AppTestBase {

	@Before
	public void freshProcess() {
		UpdateChecker.version = "";
		UpdateChecker.downloadUrl = "";
		UpdateChecker.needUpdate = "";
		AreaHolder.provinceRsp = null;
		AreaHolder.cityRsp = null;
		PersonCenterActivity.cachedAvatar = null;
		MainActivity.avatarBitmap = null;
	}

	/** Home → person center → 登录 → the sign-in dialog; returns the person center once the user info is in. */
	PersonCenterActivity signedInPersonCenter(String userId, String password) {
		MainActivity home = startAtHome();
		home.findViewById(R.id.rlCenter).performClick();
		PersonCenterActivity center = follow(home, PersonCenterActivity.class);
		center.findViewById(R.id.tvLoginGreet).performClick();
		signIn(userId, password);
		waitUntil("the user info", () -> UserSession.getInstance().getUserInfo().getCustName() != null);
		return center;
	}

	/** Signs in at the person center and goes back home. */
	MainActivity signedInHome(String userId, String password) {
		PersonCenterActivity center = signedInPersonCenter(userId, password);
		center.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		MainActivity home = follow(center, MainActivity.class);
		assertNotNull(home);
		return home;
	}
}
