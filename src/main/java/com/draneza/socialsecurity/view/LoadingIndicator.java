package com.draneza.socialsecurity.view;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * A spinner shown inside a given layout (a list footer, a picture slot) while something loads.
 * The caller shows and hides the layout itself.
 */
public class LoadingIndicator {

	private final Context context;
	private final RelativeLayout container;
	private ProgressBar spinner;

	public LoadingIndicator(Context context, RelativeLayout container) {
		this.context = context;
		this.container = container;
	}

	/** Puts the spinner in the middle of the container. */
	public void showInContainer() {
		if (spinner == null) {
			spinner = new ProgressBar(context);
			spinner.setIndeterminate(true);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			container.addView(spinner, params);
		}
	}

	/** Takes the spinner out of the container again. */
	public void removeFromContainer() {
		if (spinner != null) {
			container.removeView(spinner);
			spinner = null;
		}
	}
}
