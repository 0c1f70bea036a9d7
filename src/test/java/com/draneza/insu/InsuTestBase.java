package com.draneza.insu;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;

import com.draneza.AppTestBase;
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

	protected static void closeDialog() {
		pressDialogButton(DialogInterface.BUTTON_NEGATIVE);
	}

	/** Taps a month field of 天津's home and picks the month of c in the year-month picker it opens. */
	protected static void pickMonth(Activity activity, int field, java.util.Calendar c) {
		tap(activity, field);
		pickYearMonth(java.time.YearMonth.of(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1));
	}

	/** Taps a date field and picks the day of c in the date picker it opens. */
	protected static void pickDate(Activity activity, int field, java.util.Calendar c) {
		tap(activity, field);
		java.util.List<android.widget.DatePicker> pickers =
				viewsOfType(dialog().getWindow().getDecorView(), android.widget.DatePicker.class);
		pickers.get(0).updateDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH),
				c.get(java.util.Calendar.DAY_OF_MONTH));
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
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
