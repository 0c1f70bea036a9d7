/*
 * Closes the warning that the range cannot exceed three months; the fragment passed in is ignored.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.content.DialogInterface;

class QueryMonthLimitDialogListener implements android.content.DialogInterface.OnClickListener {
	QueryMonthLimitDialogListener(InsuranceQueryFragment fragment) {
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
