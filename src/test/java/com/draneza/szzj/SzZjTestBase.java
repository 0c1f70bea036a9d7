package com.draneza.szzj;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.draneza.AppTestBase;
import com.draneza.saf.AppBean;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;

import stubserver.SzZjRoutes;

/** Opens 深圳's or 浙江's 社保 screen from the start and signs in; small helpers for taps, fields and dialogs. */
abstract class SzZjTestBase extends AppTestBase {

	/** The screen under test; settle() finishes its pages' leaving animations. */
	private static FormsActivity forms;

	@Before
	public void resetSzZj() {
		SzZjRoutes.reset(stub);
		forms = null;
	}

	/** Home → 社保 → 深圳 → the router → its menu; a first tap asks to sign in, then user info and insurance load. */
	protected FormsActivity shenzhen(String userId, String password) {
		forms = (FormsActivity) openProvince(false, "深圳", null);
		tap(forms, R.id.ll_szfragment_queryinsuinfo);
		signIn(userId, password);
		settle();
		return forms;
	}

	/** Home → 社保 → 浙江 → 杭州 → the router → its account query; a first tap asks to sign in. */
	protected FormsActivity zhejiang(String userId, String password) {
		forms = (FormsActivity) openProvince(false, "浙江", "杭州");
		tap(forms, R.id.ll_insuInfoQuery);
		signIn(userId, password);
		settle();
		return forms;
	}

	/**
	 * Waits until no request is in flight and its reply has been handled. A page that leaves slides out and stays
	 * attached until a drawn frame ends its animation; Robolectric draws no frames, so the page is let go here as the
	 * frame would (else a page the app returns to cannot be shown again).
	 */
	protected static void settle() {
		AppBean app = (AppBean) RuntimeEnvironment.getApplication();
		long end = System.currentTimeMillis() + 15000;
		int quiet = 0;
		while (quiet < 5) {
			idle();
			quiet = app.cache.isEmpty() ? quiet + 1 : 0;
			if (forms != null) {
				((ViewGroup) forms.findViewById(R.id.rl_context)).clearDisappearingChildren();
			}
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

	protected static void tap(FormsActivity forms, int id) {
		assertTrue(forms.findViewById(id).performClick());
		settle();
	}

	protected static void type(FormsActivity forms, int id, String text) {
		((TextView) forms.findViewById(id)).setText(text);
	}

	/** The page on top of the activity. */
	protected static Fragment top(FormsActivity forms) {
		return forms.getSupportFragmentManager().findFragmentById(R.id.rl_context);
	}

	protected static AlertDialog dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no dialog", d);
		return d;
	}

	/** The message of the dialog on screen. */
	protected static String message() {
		AlertDialog d = dialog();
		assertTrue("the last dialog is closed", d.isShowing());
		return shadowOf(d).getMessage().toString();
	}

	/** Picks a card by its shown number in the bank-card picker on screen. */
	protected static void pickCard(String shownNumber) {
		ExpandableListView list = (ExpandableListView) shadowOf(dialog()).getView();
		ExpandableListAdapter cards = list.getExpandableListAdapter();
		for (int g = 0; g < cards.getGroupCount(); g++) {
			for (int c = 0; c < cards.getChildrenCount(g); c++) {
				TextView card = (TextView) cards.getChildView(g, c, false, null, list).findViewById(R.id.tvCardNo);
				if (card.getText().toString().equals(shownNumber)) {
					card.performClick();
					settle();
					return;
				}
			}
		}
		fail("the picker shows no card " + shownNumber);
	}

	/** Presses a button (AlertDialog.BUTTON_POSITIVE/NEGATIVE) of the dialog on screen. */
	protected static void press(int button) {
		dialog().getButton(button).performClick();
		settle();
	}
}
