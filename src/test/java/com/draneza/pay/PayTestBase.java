package com.draneza.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.time.YearMonth;
import java.util.List;

import org.junit.Before;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.draneza.AppTestBase;
import com.draneza.saf.UserSession;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.FormsActivity;

import stubserver.PayRoutes;

/** Helpers for the 山西, 河南 and 辽宁 screens: the fragment on top, dialogs, toasts, the SMS inbox. */
public abstract class PayTestBase extends AppTestBase {

	/** Requests the stub had answered before this test (its log spans the whole run). */
	private int requestsBefore;

	@Before
	public void resetPayState() {
		requestsBefore = stub.requests().size();
		PayRoutes.reset();
		// The screens keep their last replies in UserSession statics, which outlive a test.
		UserSession.insuTypeRep = null;
		UserSession.currentTab = 0;
		UserSession.insuPayRep = null;
		UserSession.flexiJobRep = null;
		UserSession.medicalPayDetails = null;
		UserSession.pensionPayDetails = null;
		UserSession.medicPayRemain = null;
		UserSession.pensionPayRemain = null;
		UserSession.insuToPayRemain = null;
		UserSession.cityLiveMedInfo = null;
		UserSession.personalMedicalLabel = "个人医疗缴费";
		UserSession.selectedArea = null;
		UserSession.selectedService = null;
		ShadowAlertDialog.reset();
		ShadowToast.reset();
	}

	/** The fragment shown in the form's content area. */
	@SuppressWarnings("unchecked")
	protected static <T extends Fragment> T top(FormsActivity form, Class<T> expected) {
		waitUntil(expected.getSimpleName() + " on top", () -> {
			Fragment f = form.getSupportFragmentManager().findFragmentById(R.id.rl_context);
			return f != null && f.getClass() == expected && f.getView() != null;
		});
		return (T) form.getSupportFragmentManager().findFragmentById(R.id.rl_context);
	}

	protected static View view(Fragment f, int id) {
		View v = f.getView().findViewById(id);
		assertNotNull("no view " + id + " in " + f.getClass().getSimpleName(), v);
		return v;
	}

	protected static String text(Fragment f, int id) {
		return ((TextView) view(f, id)).getText().toString();
	}

	protected static void click(Fragment f, int id) {
		view(f, id).performClick();
		idle();
	}

	protected static void type(Fragment f, int id, String text) {
		((TextView) view(f, id)).setText(text);
		idle();
	}

	/** Waits for the stub to have answered count requests to path in all. */
	protected void waitForRequests(String path, int count) {
		waitUntil(count + " x " + path, () -> count(path) >= count);
		// the reply may still be on its way back to the main thread
		long end = System.currentTimeMillis() + 300;
		while (System.currentTimeMillis() < end) {
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	protected int count(String path) {
		int n = 0;
		List<String> all = stub.requests();
		for (String p : all.subList(requestsBefore, all.size())) {
			n += p.equals("/SocialFund" + path) ? 1 : 0;
		}
		return n;
	}

	/** Does what and waits until the app has sent path once more and handled the reply. */
	protected void request(String path, Runnable what) {
		int before = count(path);
		what.run();
		waitForRequests(path, before + 1);
	}

	/** Back, once the screen's slide-in has ended (as a user's press would come). */
	protected static void back(FormsActivity form) {
		settle(form);
		form.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		idle();
	}

	/** Lets the page change end, as a second on the phone would. */
	protected static void settle(FormsActivity form) {
		runDelayed(1000);
		// A page leaves with a slide-out animation and stays attached until a drawn frame ends it; Robolectric
		// draws no frames, so end it here as the phone's next frames would.
		((ViewGroup) form.findViewById(R.id.rl_context)).clearDisappearingChildren();
	}

	protected static void confirmDialog(String message) {
		assertEquals(message, dialogMessage());
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
	}

	/** The text of the last toast, plain or with the app's own view (my_toast). */
	protected static String toastText() {
		Toast t = ShadowToast.getLatestToast();
		assertNotNull("no toast", t);
		if (t.getView() != null && t.getView().findViewById(R.id.tv_myToast) != null) {
			return ((TextView) t.getView().findViewById(R.id.tv_myToast)).getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** Rows of a list without its header and footer views. */
	protected static int rows(ListView list) {
		idle();
		return list.getAdapter() == null ? 0
				: list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	protected static String ym(YearMonth m) {
		return String.format("%04d-%02d", m.getYear(), m.getMonthValue());
	}
}
