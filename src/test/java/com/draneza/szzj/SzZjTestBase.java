package com.draneza.szzj;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;

import com.draneza.AppTestBase;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;

import stubserver.SzZjRoutes;

/** Opens 深圳's or 浙江's 社保 screen from the start and signs in; small helpers for taps, fields and dialogs. */
abstract class SzZjTestBase extends AppTestBase {

	@Before
	public void resetSzZj() {
		SzZjRoutes.reset(stub);
	}

	/** Home → 社保 → 深圳 → the router → its menu; a first tap asks to sign in, then user info and insurance load. */
	protected FormsActivity shenzhen(String userId, String password) {
		FormsActivity forms = (FormsActivity) openProvince(false, "深圳", null);
		tap(forms, R.id.ll_szfragment_queryinsuinfo);
		signIn(userId, password);
		settle();
		return forms;
	}

	/** Home → 社保 → 浙江 → 杭州 → the router → its account query; a first tap asks to sign in. */
	protected FormsActivity zhejiang(String userId, String password) {
		FormsActivity forms = (FormsActivity) openProvince(false, "浙江", "杭州");
		tap(forms, R.id.ll_insuInfoQuery);
		signIn(userId, password);
		settle();
		return forms;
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
}
