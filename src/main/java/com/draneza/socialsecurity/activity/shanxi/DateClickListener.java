/*
 * Opens a year-month picker for whichever date field was tapped, starting from that field's
 * current value. It records in the fragment's dateTarget which field the pick belongs to, 0 for
 * begin and 1 for end, and hands the picker the fragment's handler to deliver the choice.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.View;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.view.YearMonthPickerDialog;

class DateClickListener implements View.OnClickListener {

	final InsuranceQueryFragment fragment;

	DateClickListener(final InsuranceQueryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		// Both texts are split here, so each must read year, dash, month with numeric parts;
		// otherwise Integer.valueOf throws or the index runs past the array.
		String[] beginDateStr = fragment.beginDateView.getText().toString()
				.split("-");
		String[] endDateStr = fragment.endDateView.getText().toString()
				.split("-");
		// Any view other than the begin field is treated as the end field.
		if (v.getId() == R.id.tv_beginDate) {
			fragment.dateTarget = 0;
			YearMonthPickerDialog dialog = new YearMonthPickerDialog(
					fragment.activity, fragment.handler,
					Integer.valueOf(beginDateStr[0]),
					Integer.valueOf(beginDateStr[1]));
			dialog.show();
		} else {
			fragment.dateTarget = 1;
			YearMonthPickerDialog dialog = new YearMonthPickerDialog(
					fragment.activity, fragment.handler,
					Integer.valueOf(endDateStr[0]),
					Integer.valueOf(endDateStr[1]));
			dialog.show();
		}
	}
}
