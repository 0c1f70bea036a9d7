/*
 * Click handler for the two date fields. It reads the tapped field's yyyy-MM-dd text and records
 * the target field in pickerTarget (0 for start, 1 for end). It then opens a FullDatePickerDialog
 * at that date, which reports the picked date back through the fragment's handler.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.view.View;
import android.view.View.OnClickListener;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.view.FullDatePickerDialog;

class DatePickerClickListener implements OnClickListener {

	final InquiryFragment owner;

	DatePickerClickListener(InquiryFragment owner) {
		this.owner = owner;

	}

	@Override
	public void onClick(View v) {
		// Both texts are split on "-" whichever field was tapped, so each must hold three numeric
		// parts or Integer.valueOf and the indexing throw.
		String start[] = owner.startDateView.getText().toString().split("-");
		String end[] = owner.endDateView.getText().toString().split("-");
		if (v.getId() == R.id.tv_inquire_startdate) {

			owner.pickerTarget = 0;
			FullDatePickerDialog dialog = new FullDatePickerDialog(owner.activity,
					owner.handler, Integer.valueOf(start[0]), Integer
							.valueOf(start[1]), Integer.valueOf(start[2]));
			dialog.show();
		} else {

			owner.pickerTarget = 1;
			FullDatePickerDialog dialog = new FullDatePickerDialog(owner.activity,
					owner.handler, Integer.valueOf(end[0]), Integer
							.valueOf(end[1]), Integer.valueOf(end[2]));
			dialog.show();
		}
	}
}
