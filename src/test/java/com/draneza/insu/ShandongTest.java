/*
 * Covers 山东, whose account and details are activities of their own rather than fragments in
 * FormsActivity. shandong() opens ShandongInsu for 济南 and signs in through btnSelect, and
 * details() taps btnSelect again to start ShandongInsuDetails. The tests check the account and its
 * paged details, the date range messages, back and city navigation, an account with no data and a
 * busy details load.
 */
package com.draneza.insu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;

import com.draneza.socialandfund.CityActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.shandong.ShandongInsu;
import com.draneza.socialsecurity.activity.shandong.ShandongInsuDetails;

/** 山东: its own medical account activity and the details it opens, from the start. */
public class ShandongTest extends InsuTestBase {

	/** Home → 社保 → 山东 → 济南 → the router → ShandongInsu; 明细 asks to sign in, then the account loads. */
	private ShandongInsu shandong(String userId, String password) {
		ShandongInsu insu = (ShandongInsu) openProvince(false, "山东", "济南");
		// The city label is set before sign-in.
		assertEquals("济南", text(insu, R.id.tvCity));
		// The first tap brings up the sign-in; once signed in, the same button starts the details,
		// as details() relies on.
		tap(insu, R.id.btnSelect);
		signIn(userId, password);
		settle();
		return insu;
	}

	private static String daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -days);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	private ShandongInsuDetails details(ShandongInsu insu) {
		tap(insu, R.id.btnSelect);
		// follow returns the ShandongInsuDetails started from insu; settle comes before the title
		// and list are read.
		ShandongInsuDetails details = follow(insu, ShandongInsuDetails.class);
		settle();
		assertEquals("明细查询", text(details, R.id.tvTitle));
		return details;
	}

	@Test
	public void accountThenDetailsOfTheLastThreeMonthsPageByPage() {
		ShandongInsu insu = shandong("u1002", "222222");
		assertEquals("李四", text(insu, R.id.tvName));
		assertEquals("1,650.80元", text(insu, R.id.tvMedicCardRemain));

		ShandongInsuDetails details = details(insu);
		ListView list = (ListView) details.findViewById(R.id.lv_details);
		// The first page covers 1 to 38 days back, newest first; the second adds 50 and 68 days.
		assertEquals(Arrays.asList(daysAgo(1), daysAgo(8), daysAgo(12), daysAgo(33), daysAgo(38)), column(list, R.id.tvDate));
		assertEquals(Arrays.asList("-35.20元", "286.00元", "-60.00元", "-18.50元", "286.00元"), column(list, R.id.tvMoney));
		assertEquals("药店刷卡", column(list, R.id.tvSummary).get(0));

		assertTrue(footer(list).findViewById(R.id.tv_more).performClick());
		settle();
		assertEquals(Arrays.asList(daysAgo(50), daysAgo(68)), column(list, R.id.tvDate).subList(5, 7));
		// The seventh row's balance checks that values, not only dates, come from the second page.
		assertEquals("1,292.50元", column(list, R.id.tvBalance).get(6));
		// Here the footer view itself is removed after the last page, so the count drops to zero.
		assertEquals(0, list.getFooterViewsCount());

		// 返回 closes the details; on the account the city label opens the place picker.
		tap(details, R.id.tvBack);
		// tvBack only finishes the details, leaving insu underneath.
		assertTrue(details.isFinishing());
		tap(insu, R.id.tvCity);
		// tvCity starts CityActivity and finishes the account activity.
		assertEquals(CityActivity.class.getName(), shadowOf(insu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(insu.isFinishing());
	}

	@Test
	public void dateRangeChecks() {
		ShandongInsu insu = shandong("u1002", "222222");
		Calendar tomorrow = Calendar.getInstance();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		Calendar today = Calendar.getInstance();
		Calendar fourMonthsBack = Calendar.getInstance();
		fourMonthsBack.add(Calendar.MONTH, -4);

		// lytEDate and lytSDate are the date rows; pickDate taps one and sets its picker.
		pickDate(insu, R.id.lytEDate, tomorrow);
		tap(insu, R.id.btnSelect);
		assertEquals("结束日期不能超过今天", dialogMessage());
		closeDialog();

		pickDate(insu, R.id.lytEDate, today);
		pickDate(insu, R.id.lytSDate, today);
		tap(insu, R.id.btnSelect);
		// An equal start and end is rejected.
		assertEquals("起始日期必须早于结束日期", dialogMessage());
		closeDialog();

		// Four calendar months back is always over three months.
		pickDate(insu, R.id.lytSDate, fourMonthsBack);
		tap(insu, R.id.btnSelect);
		assertEquals("查询的日期间隔不能超过三个月", dialogMessage());
		closeDialog();

		// 返回 goes to the app's home.
		tap(insu, R.id.tvBack);
		// On the account, tvBack starts MainActivity and finishes itself, whereas the details'
		// tvBack only finished the details.
		assertEquals(MainActivity.class.getName(), shadowOf(insu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(insu.isFinishing());
	}

	@Test
	public void noAccountShowsNoData() {
		ShandongInsu insu = shandong("u1001", "111111");
		// For u1001 the main layout stays gone and only the no-data text shows.
		assertEquals(View.GONE, insu.findViewById(R.id.lytMain).getVisibility());
		assertTrue(insu.findViewById(R.id.tvNoData).isShown());
	}

	@Test
	public void busyDetailsOfferRetry() {
		ShandongInsu insu = shandong("u1002", "222222");
		// Busy is turned on after sign-in, so the account loads and only the details' first page
		// fails.
		busy(true);
		ShandongInsuDetails details = details(insu);
		assertTrue(details.findViewById(R.id.btnRetry).isShown());
		busy(false);
		tap(details, R.id.btnRetry);
		assertTrue(details.findViewById(R.id.lv_details).isShown());
		assertEquals(View.GONE, details.findViewById(R.id.lytLoadFail).getVisibility());
		// The retried page has the same five rows as the success path.
		assertEquals(5, column((ListView) details.findViewById(R.id.lv_details), R.id.tvDate).size());
	}
}
