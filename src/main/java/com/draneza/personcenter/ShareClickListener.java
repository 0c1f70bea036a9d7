/*
 * Click handler that initShare attaches to the to-friends row; it passes the activity to the
 * shared UMSocialService.
 */
package com.draneza.personcenter;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
	final PersonCenterActivity activity;

	ShareClickListener(PersonCenterActivity personCenterActivity) {
		activity = personCenterActivity;
	}

	@Override
	public void onClick(View v) {
		activity.shareService.a(activity, false);
	}
}
