/*
 * Closes the warning that the end month cannot pass the current month; the fragment argument is
 * not stored.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.content.DialogInterface;

class QueryDateOrderDialogListener implements android.content.DialogInterface.OnClickListener {
	QueryDateOrderDialogListener(InsuranceQueryFragment fragment) {
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
