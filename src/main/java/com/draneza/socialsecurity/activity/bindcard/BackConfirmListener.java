/*
 * Confirm action for the stat-96 notice in step 1. It removes the last entry from the navigator's
 * fragment list, which must not be empty, and then finishes the activity.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.content.DialogInterface;

class BackConfirmListener implements DialogInterface.OnClickListener {

	final BindCardStep1Fragment fragment;

	BackConfirmListener(BindCardStep1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int whichButton) {
		fragment.activity.navigator.fragments.remove(fragment.activity.navigator.fragments.size() - 1);
		fragment.activity.finish();
	}
}
