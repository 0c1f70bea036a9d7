package com.draneza.socialsecurity.view;

import android.app.Activity;
import android.content.DialogInterface;

import com.draneza.saf.BaseActivity;

/**
 * Dialog button that closes the dialog and then runs removeFragmentIfEnabled. Built with an
 * activity, it takes the current page off that activity's stack (as the back key does); with the
 * flag 0 it only closes the dialog. Subclasses put their own action (retry, reload) in
 * removeFragmentIfEnabled.
 */
public class FragmentRemoveListener implements DialogInterface.OnClickListener {

	private Activity activity;
	private int flag;

	public FragmentRemoveListener() {
	}

	public FragmentRemoveListener(Activity activity) {
		this(activity, 1);
	}

	public FragmentRemoveListener(Activity activity, int flag) {
		this.activity = activity;
		this.flag = flag;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		removeFragmentIfEnabled();
	}

	public void removeFragmentIfEnabled() {
		if (activity instanceof BaseActivity && flag != 0) {
			((BaseActivity) activity).backOrExit();
		}
	}
}
