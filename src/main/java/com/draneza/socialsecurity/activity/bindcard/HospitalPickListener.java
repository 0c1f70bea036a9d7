/*
 * Turns a tap in the hospital dialog into a CODE_FAILURE message holding the picked name.
 * HospitalListHandler writes that name into the hospital field, and the dialog then closes.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.content.DialogInterface;
import android.os.Message;

class HospitalPickListener implements DialogInterface.OnClickListener {
	final ChildHospitalFragment fragment;
	private final String[] hospitalNames;

	HospitalPickListener(ChildHospitalFragment fragment, String[] aryHospitalNames) {
		this.fragment = fragment;
		this.hospitalNames = aryHospitalNames;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		Message message = Message.obtain();
		message.what = ChildHospitalFragment.CODE_FAILURE;
		// item is the tapped row index, which is valid because this array is the one the dialog
		// was built from.
		message.obj = hospitalNames[item];
		fragment.handler.sendMessage(message);
		dialog.cancel();
	}
}
