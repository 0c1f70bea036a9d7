package com.draneza.socialsecurity.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * A spinner shown inside a given layout (a list footer, a picture slot) while something loads.
 * The caller shows and hides the layout itself. Callers make a new indicator for each load, so the
 * spinner is found in the container, not kept here: a container holds one at most.
 */
public class LoadingIndicator {

	private static final String SPINNER_TAG = "loadingIndicator";

	private final Context context;
	private final RelativeLayout container;

	public LoadingIndicator(Context context, RelativeLayout container) {
		this.context = context;
		this.container = container;
	}

	/** Puts the spinner in the middle of the container. */
	public void showInContainer() {
		if (container.findViewWithTag(SPINNER_TAG) == null) {
			ProgressBar spinner = new ProgressBar(context);
			spinner.setIndeterminate(true);
			spinner.setTag(SPINNER_TAG);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			container.addView(spinner, params);
		}
	}

	/** Takes the spinner out of the container again. */
	public void removeFromContainer() {
		View spinner = container.findViewWithTag(SPINNER_TAG);
		if (spinner != null) {
			container.removeView(spinner);
		}
	}
}
