/*
 * Handles a date chosen in one of FundSelectFragment's two pickers. It writes the date into the
 * fragment's shared calendar, then into the start or end text view chosen by mode. On the first
 * pick only, while isInitialDate is still true, it also fills in the other date three months away
 * and moves the other picker to match. Later picks change just their own side.
 */
package com.draneza.socialandfund.fund.query;

import android.widget.DatePicker;

import com.draneza.saf.utils.DateUtils;
import com.draneza.socialandfund.view.DatePickedListener;

import java.util.Calendar;

class FundDateListener implements DatePickedListener {

    final FundSelectFragment fragment;
    /**
     * 1 means the start-date picker and 2 the end-date picker; any other value only updates the
     * shared calendar.
     */
    private int mode;

    public FundDateListener(FundSelectFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = -1;
        this.mode = mode;
    }

    @Override
    public void onDatePicked(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The shared calendar is overwritten here, so the shift left in it by initData or an
        // earlier call does not carry over.
        fragment.calendar.set(Calendar.YEAR, year);
        fragment.calendar.set(Calendar.MONTH, month);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        switch (mode){
            case 1:
                fragment.startDateView.setText(DateUtils.formatDate(fragment.calendar.getTime(), "yyyy-MM-dd"));
                // Clearing the flag first means later start picks no longer move the end date.
                if (fragment.isInitialDate) {
                    fragment.isInitialDate=false;
                    // Calendar clamps the day, so a start of 30 November gives a derived end of 28
                    // or 29 February.
                    fragment.calendar.add(Calendar.MONTH, 3);
                    Calendar now = Calendar.getInstance();
                    now.setTimeInMillis(System.currentTimeMillis());
                    // A derived end that would fall after the current moment is capped to today.
                    if (fragment.calendar.getTime().after(now.getTime())) {
                        fragment.endDateView.setText(DateUtils.formatDate(now.getTime(), "yyyy-MM-dd"));
                        fragment.endDatePicker.setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    } else {
                        fragment.endDateView.setText(DateUtils.formatDate(fragment.calendar.getTime(), "yyyy-MM-dd"));
                        fragment.endDatePicker.setDate(fragment.calendar.get(Calendar.YEAR), fragment.calendar.get(Calendar.MONTH), fragment.calendar.get(Calendar.DAY_OF_MONTH));
                    }
                }
                break;
            case 2:
                fragment.endDateView.setText(DateUtils.formatDate(fragment.calendar.getTime(), "yyyy-MM-dd"));
                if (fragment.isInitialDate) {
                    fragment.isInitialDate=false;
                    // The derived start is not clamped, since three months back cannot pass today.
                    fragment.calendar.add(Calendar.MONTH, -3);
                    fragment.startDateView.setText(DateUtils.formatDate(fragment.calendar.getTime(), "yyyy-MM-dd"));
                    fragment.startDatePicker.setDate(fragment.calendar.get(Calendar.YEAR), fragment.calendar.get(Calendar.MONTH), fragment.calendar.get(Calendar.DAY_OF_MONTH));
                }
                break;
            default:
                break;
        }
    }
}
