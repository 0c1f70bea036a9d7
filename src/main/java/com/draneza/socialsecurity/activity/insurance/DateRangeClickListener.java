/*
 * Click listener for the begin and end date fields of MediAcctChargeFragment. It opens a
 * FullDatePickerDialog that reports to the fragment's chargeHandler, seeded with the date in the
 * tapped field, and records in retryCount which field was tapped.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.insurance.MediAcctChargeFragment;
import com.draneza.socialsecurity.view.FullDatePickerDialog;

class DateRangeClickListener implements View.OnClickListener {
	
	private final MediAcctChargeFragment fragment;
	
	DateRangeClickListener(MediAcctChargeFragment fragment)  {
        this.fragment = fragment;
    }
	
	@Override
	public void onClick(View v) {
		// Both texts must be in the form year-month-day, with at least three numeric parts split
		// on "-"; only the tapped field's parts go through Integer.valueOf. Example: "2015-03-09"
		// opens the picker at 2015, 3, 9.
		String[] beginDateStr = fragment.beginDateText.getText().toString().split("-");
        String[] endDateStr = fragment.endDateText.getText().toString().split("-");
        if (v.getId() == R.id.tv_beginDate) {
            // The begin field writes 0 to retryCount; any other view tapped writes 1.
            fragment.retryCount = 0;
            new FullDatePickerDialog(fragment.activity, fragment.chargeHandler, Integer.valueOf(beginDateStr[0]), Integer.valueOf(beginDateStr[1]), Integer.valueOf(beginDateStr[2]))
                    .show();
        } else {
            fragment.retryCount = 1;
            new FullDatePickerDialog(fragment.activity, fragment.chargeHandler, Integer.valueOf(endDateStr[0]), Integer.valueOf(endDateStr[1]), Integer.valueOf(endDateStr[2]))
                    .show();
        }
		
	}

}
