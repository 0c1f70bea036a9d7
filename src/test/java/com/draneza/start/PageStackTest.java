/*
 * Follows home to the router and on to FormsActivity for Tianjin, pushes a second page with
 * replaceFragment and presses back twice. At each step it checks the title and the size of
 * UserSession.fragments. The first back pops to the first page; the second empties the stack,
 * finishes the screen and starts home again.
 */
package com.draneza.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.draneza.LoadingActivity;
import com.draneza.saf.UserSession;
import com.draneza.socialandfund.LoginActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;

/** The page stack of a screen: back pops a page, the last page goes home; the title follows the page. */
public class PageStackTest extends StartTestBase {

	/** A page a province screen opens over its first one. */
	public static class NextPage extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
			// The content does not matter; any view makes it a page on the stack.
			TextView v = new TextView(inflater.getContext());
			v.setText("明细");
			return v;
		}
	}

	@After
	public void defaultPlace() {
		System.clearProperty("saf.location.province");
		System.clearProperty("saf.location.city");
	}

	@Test
	public void backPopsPagesThenReturnsHome() {
		startAtHome(); // the first run's guide
		System.setProperty("saf.location.province", "天津市");
		System.setProperty("saf.location.city", "天津市");
		// The splash's next started activity is the home intent; building it here keeps the
		// controller, so the old home can be destroyed later.
		LoadingActivity splash = launch();
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup();
		MainActivity home = first.get();
		home.findViewById(R.id.btnInsu).performClick();
		waitUntil("the router", () -> shadowOf(home).peekNextStartedActivity() != null);
		// Home starts the router, which starts the forms screen.
		FormsActivity forms = follow(follow(home, LoginActivity.class), FormsActivity.class);
		idle();
		assertEquals("社保", text(forms, R.id.tv_title));
		assertEquals(1, UserSession.fragments.size());

		// Tag next, title 明细查询; the title bar switches to it and the stack grows to 2.
		forms.replaceFragment(new NextPage(), "next", "明细查询");
		idle();
		assertEquals("明细查询", text(forms, R.id.tv_title));
		assertEquals(2, UserSession.fragments.size());

		forms.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		idle();
		assertEquals("社保", text(forms, R.id.tv_title));
		assertEquals(1, UserSession.fragments.size());
		assertFalse(forms.isFinishing());

		// With one page left, back finishes the screen, clears the stack and starts home.
		forms.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		idle();
		assertTrue(forms.isFinishing());
		assertEquals(0, UserSession.fragments.size());
		Intent back = shadowOf(forms).getNextStartedActivity();
		MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
		// The home it opens replaces the old one, whose going away leaves the new one open.
		assertTrue(home.isFinishing());
		first.destroy();
		assertFalse(again.isFinishing());
	}
}
