/*
 * Checks that each supported service and place reaches its first screen by two routes: picking the
 * place by name through LoginActivity, and pressing back in CityActivity, which reopens the place
 * from the saved province code. Both tests walk the same TABLE rows and judge each result with
 * assertRoutedTo, so one row covers both routes. For rows whose screen is FormsActivity, the
 * fragment and its title are read from the UserSession singleton's fragment bean, not from the
 * intent.
 */
package com.draneza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.draneza.saf.UserSession;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.CityActivity;
import com.draneza.socialandfund.LoginActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialandfund.bean.EntityProvince;
import com.draneza.socialandfund.fund.fj.FJFundSelect;
import com.draneza.socialandfund.fund.guangdong.GDFundSelect;
import com.draneza.socialandfund.fund.sc.SCFundSelect;
import com.draneza.socialandfund.fund.zj.ZJFundSelect;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;
import com.draneza.socialsecurity.activity.bindcard.SocialSecurityFragment;
import com.draneza.socialsecurity.activity.cardloss.AccountQueryFragment;
import com.draneza.socialsecurity.activity.guangdong.InquiryFragment;
import com.draneza.socialsecurity.activity.henan.HnMainFragment;
import com.draneza.socialsecurity.activity.insurance.QueryHomeFragment;
import com.draneza.socialsecurity.activity.liaoning.LiaoningSocialForm;
import com.draneza.socialsecurity.activity.shandong.ShandongInsu;
import com.draneza.socialsecurity.activity.shanxi.InsuranceQueryFragment;

/** The router (LoginActivity by name, CityActivity's back by code) to each province's first screen. */
public class RouterTest extends StartTestBase {

	/** service, province, city, province code, screen, its fragment in FormsActivity (or null). */
	private static final Object[][] TABLE = {
		{"01", "广东", "广州", "00020", FormsActivity.class, InquiryFragment.class},
		{"01", "山东", "济南", "00016", ShandongInsu.class, null},
		{"01", "辽宁", "沈阳", "00007", FormsActivity.class, LiaoningSocialForm.class},
		{"01", "河南", "郑州", "00017", FormsActivity.class, HnMainFragment.class},
		{"01", "山西", "太原", "00005", FormsActivity.class, InsuranceQueryFragment.class},
		{"01", "浙江", "杭州", "00012", FormsActivity.class, AccountQueryFragment.class},
		{"01", "深圳", "", "00033", FormsActivity.class, SocialSecurityFragment.class},
		{"01", "天津", "", "00003", FormsActivity.class, QueryHomeFragment.class},
		{"02", "福建", "厦门", "00014", FJFundSelect.class, null},
		{"02", "甘肃", "兰州", "00028", FormsActivity.class, com.draneza.socialandfund.fund.query.FundSelectFragment.class},
		{"02", "广东", "广州", "00020", GDFundSelect.class, null},
		{"02", "陕西", "西安", "00027", FormsActivity.class, com.draneza.socialandfund.fund.sx.FundSelectFragment.class},
		{"02", "四川", "", "00023", SCFundSelect.class, null},
		{"02", "浙江", "宁波", "00012", ZJFundSelect.class, null},
		// offered by the backend, no screen in the app: back home
		{"02", "北京", "", "00001", MainActivity.class, null},
	};

	/**
	 * Judges one routing result against a row. The started component's class name must match
	 * column 4 and the provinceCode extra must match column 3. When column 5 is set, the session's
	 * fragment bean must hold a fragment of that class, titled 社保 for service "01" and 公积金
	 * otherwise. The message prefix, such as "02 福建", names the failing row.
	 */
	private static void assertRoutedTo(Object[] row, Intent next) {
		String what = row[0] + " " + row[1];
		assertEquals(what, ((Class<?>) row[4]).getName(), next.getComponent().getClassName());
		// Rows whose screen is an activity of its own leave column 5 null, so the fragment bean is
		// skipped for them, whatever an earlier row left in it.
		if (row[5] != null) {
			assertEquals(what, row[5], UserSession.getInstance().getFragmentBean().getFragment().getClass());
			assertEquals(what, "01".equals(row[0]) ? "社保" : "公积金", UserSession.getInstance().getFragmentBean().getTitle());
		}
		assertEquals(what, row[3], next.getStringExtra("provinceCode"));
	}

	@Test
	public void byNameEachPickedPlaceOpensItsProvincesFirstScreen() {
		// Every row opens a fresh router; the first argument is true only for service "02".
		for (Object[] row : TABLE) {
			LoginActivity router = openRouter("02".equals(row[0]), (String) row[1], (String) row[2]);
			// The router is expected to finish as it hands off, before the started intent is read
			// from its shadow.
			assertTrue(router.isFinishing());
			Intent next = shadowOf(router).getNextStartedActivity();
			assertRoutedTo(row, next);
			assertEquals(row[1], next.getStringExtra("province"));
			// An empty city in the table, as for 深圳 or 天津, means the city extra must be absent
			// (null), not an empty string.
			assertEquals("".equals(row[2]) ? null : row[2], next.getStringExtra("city"));
		}
	}

	@Test
	public void bySavedCodeTheSignedInUsersPlaceIsReopened() {
		signedInHome("u1001", "111111");
		// The first argument matches openRouter's: false stands for service "01", which 天津's row
		// in TABLE uses.
		FormsActivity forms = (FormsActivity) openProvince(false, "天津", null);
		assertEquals(QueryHomeFragment.class, forms.getSupportFragmentManager().findFragmentById(R.id.rl_context).getClass());

		// The city label leads to the picker, which ticks the saved place; its back reopens the place by code.
		forms.findViewById(R.id.tvCity).performClick();
		CityActivity picker = follow(forms, CityActivity.class);
		ListView list = (ListView) picker.findViewById(R.id.lvCity);
		// Every list row is rendered through the adapter. Only the 天津 entry shows the tick, and
		// every other row must hide it with GONE rather than INVISIBLE.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			boolean saved = ((EntityProvince) list.getAdapter().getItem(i)).getProvinceName().equals("天津");
			assertEquals(saved ? View.VISIBLE : View.GONE, row.findViewById(R.id.ivSelected).getVisibility());
		}
		picker.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// TABLE[7] is the 天津 row, so back must rebuild the route signing in opened: FormsActivity,
		// QueryHomeFragment and code "00003".
		assertRoutedTo(TABLE[7], shadowOf(picker).getNextStartedActivity());

		// Every saved province code, as the picker's back reads it.
		for (Object[] row : TABLE) {
			// The service is not in the intent; it travels in AreaHolder.selectedCode, so each row
			// sets it before its picker is built.
			AreaHolder.selectedCode = "01".equals(row[0]) ? AreaHolder.defaultCodeA : AreaHolder.defaultCodeB;
			// The saved place is written before the new picker exists. The city code stays empty
			// for every row, so the route must come from the saved province code.
			UserSession.getInstance().saveProvinceName(picker, (String) row[1]);
			UserSession.getInstance().saveProvinceCode(picker, (String) row[3]);
			UserSession.getInstance().saveCityName(picker, (String) row[2]);
			UserSession.getInstance().saveCityCode(picker, "");
			// A new picker for each row, with an empty "from" extra, so each back press starts
			// from fresh state rather than the picker used above.
			Activity again = Robolectric.buildActivity(CityActivity.class, new Intent().putExtra("from", "")).setup().get();
			again.onKeyDown(KeyEvent.KEYCODE_BACK, null);
			assertRoutedTo(row, shadowOf(again).getNextStartedActivity());
		}
	}
}
