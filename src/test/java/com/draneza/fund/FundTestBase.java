package com.draneza.fund;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.junit.After;
import org.robolectric.shadows.ShadowAlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.draneza.AppTestBase;
import com.draneza.saf.UserSession;
import com.draneza.socialandfund.view.DatePickerDialog;

import stubserver.FundRoutes;

/** Steps the housing-fund tests share: dates, pickers, dialogs, list rows and the stub's fund centres. */
abstract class FundTestBase extends AppTestBase {

	private String expiredUser;
	private String expiredToken;

	@After
	public void restoreStub() {
		for (String csp : new String[] {"00028", "00027", "00023", "00020", "00012", "00014"}) {
			FundRoutes.setOffline(stub, csp, false);
		}
		if (expiredUser != null) {
			stub.userById(expiredUser).put("accessToken", expiredToken);
			expiredUser = null;
		}
	}

	/** The backend ends the user's session: the access token the app holds is no longer accepted. */
	void expireSession(String userId) {
		JSONObject user = stub.userById(userId);
		expiredUser = userId;
		expiredToken = user.getString("accessToken");
		user.put("accessToken", "tok-renewed");
	}

	/** Today moved by whole months and days, as yyyy-MM-dd (the way the screens write dates). */
	static String day(int months, int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	/** A yyyy-MM-dd date moved by whole months, as Calendar does it (the day clamped to the month). */
	static String shift(String date, int months) {
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			Calendar c = Calendar.getInstance();
			c.setTime(f.parse(date));
			c.add(Calendar.MONTH, months);
			return f.format(c.getTime());
		} catch (java.text.ParseException e) {
			throw new AssertionError(e);
		}
	}

	/** The first day of the month `months` from now, as yyyyMMdd (the stub's rows dated day 1). */
	static String firstOfMonth(int months) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, months);
		c.set(Calendar.DAY_OF_MONTH, 1);
		return new SimpleDateFormat("yyyyMMdd").format(c.getTime());
	}

	static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull("no view " + id, v);
		v.performClick();
		idle();
	}

	static void back(Activity a) {
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Taps the date row, sets the picker to yyyy-MM-dd and confirms. */
	static void pick(Activity a, int rowId, String date) {
		click(a, rowId);
		DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
		String[] p = date.split("-");
		picker.setDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Waits until the list shows rows (headers and footers aside) and returns it. */
	static ListView listOf(Activity a, int id) {
		waitUntil("the list " + id, () -> {
			ListView lv = (ListView) a.findViewById(id);
			return lv != null && lv.getAdapter() != null && rows(lv) > 0;
		});
		return (ListView) a.findViewById(id);
	}

	static int rows(ListView lv) {
		return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
	}

	/** The text of one cell of row i (headers aside). */
	static String cell(ListView lv, int i, int id) {
		View row = lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static boolean shown(Activity a, int id) {
		View v = a.findViewById(id);
		return v != null && v.isShown();
	}

	static boolean signedIn() {
		return UserSession.getInstance().getUserId() != null;
	}

	static boolean cardChosen() {
		return UserSession.getInstance().getBankCardNo() != null;
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}
}
