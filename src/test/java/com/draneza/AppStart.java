/*
 * Walks the app from launch to home under Robolectric and prints what each screen shows. When the
 * splash starts GuideActivity, the test follows the guide page by page, presses its skip button,
 * hands its result back to the splash and lets the splash's delay run. Both paths end by following
 * the splash to MainActivity. texts collects the visible, non-empty TextView texts depth-first.
 */
package com.draneza;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.draneza.guide.GuideActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialsecurity.R;

/**
 * The program's start (README: mvn -B test -Dtest=AppStart): starts the stub backend, launches the app's
 * launcher LoadingActivity and walks splash → guide → home, printing each screen that opens and its texts.
 */
public class AppStart extends AppTestBase {

	@Test
	public void start() {
		System.out.println("stub backend on http://127.0.0.1:" + stub.port());
		LoadingActivity splash = launch();
		show(splash);
		Intent next = shadowOf(splash).peekNextStartedActivity();
		// The guide is followed only when the splash asked for it; otherwise the splash goes
		// straight to home.
		if (next.getComponent().getClassName().equals(GuideActivity.class.getName())) {
			GuideActivity guide = follow(splash, GuideActivity.class);
			ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_vp);
			for (int page = 0; page < 3; page++) {
				pager.setCurrentItem(page, false);
				idle();
				List<String> shown = new ArrayList<String>();
				for (int i = 0; i < pager.getChildCount(); i++) {
					// The page on screen is the child whose left edge equals the pager's scroll
					// offset, since the pager scrolls instead of moving its pages.
					if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
						shown = texts(pager.getChildAt(i));
					}
				}
				System.out.println("  guide page " + (page + 1) + "/3" + shown);
			}
			guide.findViewById(R.id.btn_jump).performClick();
			idle();
			// Hands the guide's result code and intent to the splash, as the system would when the
			// guide finishes.
			shadowOf(splash).receiveResult(next, shadowOf(guide).getResultCode(), shadowOf(guide).getResultIntent());
			runDelayed(1000);
		}
		show(follow(splash, MainActivity.class));
	}

	private static void show(Activity screen) {
		System.out.println("screen " + screen.getClass().getName() + texts(screen.getWindow().getDecorView()));
	}

	private static List<String> texts(View view) {
		List<String> out = new ArrayList<String>();
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out;
	}
}
