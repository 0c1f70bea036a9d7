/*
 * Opens a year-month picker for the date text that was clicked on QueryHomeFragment. Before the
 * picker opens, it records in pickerTarget which text the picked value should go into.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.view.YearMonthPickerDialog;

class QueryHomeDateClickListener implements View.OnClickListener {
    final QueryHomeFragment fragment;

    QueryHomeDateClickListener(QueryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String beginDate, endDate;
        beginDate = fragment.beginDateText.getText().toString();
        endDate = fragment.endDateText.getText().toString();
        // The texts are in yyyy-MM form, so index 0 is the year and index 1 the month. Text in any
        // other form makes Integer.valueOf throw before the picker opens.
        String[] begin = beginDate.split("-");
        String[] end = endDate.split("-");
        switch (view.getId()) {
        case R.id.tv_beginDate:
            // QueryHomeHandler reads pickerTarget when the picked value arrives: 0 writes to the
            // begin text, 1 to the end text.
            fragment.pickerTarget = 0;
            (new YearMonthPickerDialog(fragment.activity, fragment.dateHandler, Integer.valueOf(begin[0]), Integer
                    .valueOf(begin[1]))).show();
            break;
        // Every id except the begin text is treated as the end text.
        default:
            fragment.pickerTarget = 1;
            (new YearMonthPickerDialog(fragment.activity, fragment.dateHandler, Integer.valueOf(end[0]), Integer
                    .valueOf(end[1]))).show();
            break;
        }
    }
}
