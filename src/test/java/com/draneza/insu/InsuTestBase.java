package com.draneza.insu;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.draneza.AppTestBase;
import com.draneza.saf.AppBean;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;

/** Opens 天津's, 广东's or 山东's 社保 screen from the start; small helpers for taps, dialogs and lists. */
abstract class InsuTestBase extends AppTestBase {

	@Before
	public void backendUp() {
		busy(false);
	}

	@After
	public void backendUpAgain() {
		busy(false);
	}

	/** While on, the social security backend answers stat 99 (busy, try again). */
	protected void busy(boolean on) {
		stub.data("insu").put("busy", on);
	}

	/** Home → 社保 → 天津 → the router → its home; a first tap on a tile asks to sign in, then user info loads. */
	protected FormsActivity tianjin(String userId, String password) {
		FormsActivity forms = (FormsActivity) openProvince(false, "天津", null);
		tap(forms, R.id.ll_baseInfoQuery);
		signIn(userId, password);
		settle();
		return forms;
	}

	/** Waits until no request is in flight and its reply has been handled. */
	protected static void settle() {
		AppBean app = (AppBean) RuntimeEnvironment.getApplication();
		long end = System.currentTimeMillis() + 15000;
		int quiet = 0;
		while (quiet < 5) {
			idle();
			quiet = app.cache.isEmpty() ? quiet + 1 : 0;
			if (System.currentTimeMillis() > end) {
				fail("a request did not finish");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idle();
	}

	protected static void tap(Activity activity, int id) {
		assertTrue(activity.findViewById(id).performClick());
		settle();
	}

	/** The page on top of the host. */
	protected static Fragment top(FormsActivity forms) {
		return forms.getSupportFragmentManager().findFragmentById(R.id.rl_context);
	}

	/** The message of the dialog shown last, which must be showing. */
	protected static String dialogMessage() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog", dialog);
		assertTrue("the last dialog is closed", dialog.isShowing());
		return org.robolectric.Shadows.shadowOf(dialog).getMessage().toString();
	}

	protected static void pressDialogButton(int which) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		settle();
	}

	protected static void closeDialog() {
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
	}

	/** Taps a month field of 天津's home and picks the month of c in the year-month picker it opens. */
	protected static void pickMonth(Activity activity, int field, java.util.Calendar c) {
		tap(activity, field);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		java.util.List<android.widget.NumberPicker> pickers = new java.util.ArrayList<android.widget.NumberPicker>();
		find(dialog.getWindow().getDecorView(), android.widget.NumberPicker.class, pickers);
		pickers.get(0).setValue(c.get(java.util.Calendar.YEAR));
		pickers.get(1).setValue(c.get(java.util.Calendar.MONTH) + 1);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
	}

	/** Taps a date field and picks the day of c in the date picker it opens. */
	protected static void pickDate(Activity activity, int field, java.util.Calendar c) {
		tap(activity, field);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		java.util.List<android.widget.DatePicker> pickers = new java.util.ArrayList<android.widget.DatePicker>();
		find(dialog.getWindow().getDecorView(), android.widget.DatePicker.class, pickers);
		pickers.get(0).updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH),
				c.get(java.util.Calendar.DAY_OF_MONTH));
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
	}

	private static <T> void find(android.view.View v, Class<T> type, java.util.List<T> into) {
		if (type.isInstance(v)) {
			into.add(type.cast(v));
		} else if (v instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
				find(((android.view.ViewGroup) v).getChildAt(i), type, into);
			}
		}
	}

	/** The list's footer (its load-more row). */
	protected static android.view.View footer(ListView list) {
		return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
	}

	/** The text of view id in each data row of a list (headers and footers left out). */
	protected static java.util.List<String> column(ListView list, int id) {
		java.util.List<String> out = new java.util.ArrayList<String>();
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		}
		return out;
	}
}
