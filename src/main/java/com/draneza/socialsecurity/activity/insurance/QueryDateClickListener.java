/*
 * Opens a YearPickerDialog seeded with the year in MediAcctConsFragment's query date text and
 * reporting to the fragment's handler. After showing it, the listener finds the DatePicker inside
 * the dialog window and hides two of its inner child views, using a layout path that depends on
 * the platform version.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.insurance.MediAcctConsFragment;
import com.draneza.socialsecurity.view.YearPickerDialog;

class QueryDateClickListener implements View.OnClickListener {
	
	private final MediAcctConsFragment fragment;
	
	QueryDateClickListener(MediAcctConsFragment fragment) {
    	this.fragment = fragment;
    }
	
	@Override
	public void onClick(View v) {
	    if (v.getId() == R.id.ll_queryDate) {
            // The query date text must be a plain integer, or Integer.valueOf throws before the
            // dialog opens.
            fragment.datePickerDialog = new YearPickerDialog(fragment.activity, fragment.handler, Integer.valueOf(fragment.queryDateView.getText().toString()));
            fragment.datePickerDialog.show();
            int version = MediAcctConsFragment.getSdkVersion();
            // The dialog must already be shown so that its decor view holds the DatePicker to
            // search.
            DatePicker datePicker = fragment.findDatePicker((ViewGroup) fragment.datePickerDialog.getWindow().getDecorView());
            if (datePicker != null) {
                // Below version 11 the second and third children of the picker's first child are
                // hidden; above 14 the same two children one level deeper are hidden; versions 11
                // to 14 are left unchanged.
                if (version < 11) {
                    ((ViewGroup) datePicker.getChildAt(0)).getChildAt(1).setVisibility(View.GONE);
                    ((ViewGroup) datePicker.getChildAt(0)).getChildAt(2).setVisibility(View.GONE);
                }
                if (version > 14) {
                    ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(1)
                            .setVisibility(View.GONE);
                    ((ViewGroup) ((ViewGroup) datePicker.getChildAt(0)).getChildAt(0)).getChildAt(2)
                            .setVisibility(View.GONE);
                }
            }
        }
	}

}
