/*
 * Closes the warning that the begin month must precede the end month; the fragment passed in is
 * not kept.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.content.DialogInterface;

class QueryDateRangeDialogListener implements DialogInterface.OnClickListener {
	QueryDateRangeDialogListener(InsuranceQueryFragment fragment) {
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
