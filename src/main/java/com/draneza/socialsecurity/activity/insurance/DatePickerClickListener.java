/*
 * Opens a FullDatePickerDialog preset to the date now shown in the begin or end view, and records
 * in pickedDateIndex which of the two was tapped.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.view.FullDatePickerDialog;

class DatePickerClickListener implements View.OnClickListener {

    final MediAcctInjeFragment fragment;

    DatePickerClickListener(MediAcctInjeFragment fragment){
        this.fragment = fragment;
    }

            @Override
            public void onClick(View v) {
                // Both texts must be year, month and day joined by '-'; a text without three
                // numeric parts makes the indexing or Integer.valueOf throw.
                String[] beginDateArray = fragment.beginDateView.getText().toString().split("-");
                String[] endDateArray = fragment.endDateView.getText().toString().split("-");
                // Any view other than tv_beginDate counts as the end date. Index 1 tells
                // MediAcctInjeHandler to write the picked string into endDateView.
                if (v.getId() == R.id.tv_beginDate) {
                    fragment.pickedDateIndex = 0;
                    new FullDatePickerDialog(fragment.activity, fragment.handler, Integer.valueOf(beginDateArray[0]),
                            Integer.valueOf(beginDateArray[1]), Integer.valueOf(beginDateArray[2])).show();//年月日
                } else {
                    fragment.pickedDateIndex = 1;
                    new FullDatePickerDialog(fragment.activity, fragment.handler, Integer.valueOf(endDateArray[0]),
                            Integer.valueOf(endDateArray[1]), Integer.valueOf(endDateArray[2])).show();//年月日
                }
            }
        }
