/*
 * Click handler for the begin and end date fields of the account query fragment: it parses the
 * field's current text and opens a year-month picker at that value. dateTarget records which field
 * is being edited (0 begin, 1 end), and the picker reports through the fragment's handler.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.view.View;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.view.YearMonthPickerDialog;

class DatePickerClickListener implements View.OnClickListener {

	final AccountQueryFragment fragment;

	DatePickerClickListener(AccountQueryFragment fragment) {
		this.fragment = fragment;
	}
	
	public void onClick(View view) {
		String beginDateText = this.fragment.beginDateView.getText().toString();
		// Text must be in YYYY-MM form; without a dash or with non-numeric parts, Integer.valueOf
		// or the index throws.
		String[] beginDateTextArray = beginDateText.split("-");
		String endDateText = this.fragment.endDateView.getText().toString();
		String[] endDateTextArray = endDateText.split("-");
		// 弹出年月选择
		if (view.getId() == R.id.tv_beginDate) {
			this.fragment.dateTarget = 0;
			new YearMonthPickerDialog(this.fragment.activity,
					this.fragment.handler, Integer.valueOf(beginDateTextArray[0]),
					Integer.valueOf(beginDateTextArray[1])).show();
		} else {
			this.fragment.dateTarget = 1;
			new YearMonthPickerDialog(this.fragment.activity,
					this.fragment.handler, Integer.valueOf(endDateTextArray[0]),
					Integer.valueOf(endDateTextArray[1])).show();
		}
	}

}
