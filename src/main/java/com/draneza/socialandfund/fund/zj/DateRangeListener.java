/*
 * Applies a date chosen in one of the two range pickers. It writes the date into the activity's
 * shared calendar and shows it in the matching text view. On the first pick only, it also moves
 * the other end so the range spans three months. pickerType 1 is the start picker and 2 is the end
 * picker, as initData creates them.
 */
package com.draneza.socialandfund.fund.zj;

import android.widget.DatePicker;

import com.draneza.saf.utils.DateUtils;

import java.util.Calendar;

class DateRangeListener implements com.draneza.socialandfund.view.DatePickedListener {
    final ZJFundSelect activity;
    /**
     * A value other than 1 or 2 only updates the calendar and changes no view.
     */
    private int pickerType = -1;

    public DateRangeListener(ZJFundSelect activity, int pickerType) {
        this.activity = activity;
        this.pickerType = pickerType;
    }

    @Override
    public void onDatePicked(DatePicker picker, int year, int month, int date) {
        activity.calendar.set(Calendar.YEAR, year);
        activity.calendar.set(Calendar.MONTH, month);
        activity.calendar.set(Calendar.DAY_OF_MONTH, date);
        switch (pickerType) {
            case 1:
                activity.startDateView.setText(DateUtils.formatDate(activity.calendar.getTime(), "yyyy-MM-dd"));
                // Both pickers share this one flag, so only the first pick on either picker moves
                // the other end; later picks change just their own date.
                if (activity.dateChangePending) {
                    activity.dateChangePending = false;
                    // This add changes the shared calendar in place, so from here it holds the
                    // derived end: a start on the 5th of month M gives an end on the 5th of month
                    // M+3.
                    activity.calendar.add(Calendar.MONTH, 3);
                    Calendar nowCal = Calendar.getInstance();
                    nowCal.setTimeInMillis(System.currentTimeMillis());
                    // The derived end is capped at the current moment, so a start less than three
                    // months back yields today as the end.
                    if (activity.calendar.getTime().after(nowCal.getTime())) {
                        activity.endDateView.setText(DateUtils.formatDate(nowCal.getTime(), "yyyy-MM-dd"));
                        activity.endDatePicker.setDate(nowCal.get(Calendar.YEAR), nowCal.get(Calendar.MONTH),
                                nowCal.get(Calendar.DAY_OF_MONTH));
                    } else {
                        activity.endDateView.setText(DateUtils.formatDate(activity.calendar.getTime(),
                                "yyyy-MM-dd"));
                        activity.endDatePicker.setDate(activity.calendar.get(Calendar.YEAR),
                                activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
                    }
                }
                break;
            case 2:
                activity.endDateView.setText(DateUtils.formatDate(activity.calendar.getTime(), "yyyy-MM-dd"));
                if (activity.dateChangePending) {
                    activity.dateChangePending = false;
                    activity.calendar.add(Calendar.MONTH, -3);
                    activity.startDateView.setText(DateUtils.formatDate(activity.calendar.getTime(), "yyyy-MM-dd"));
                    activity.startDatePicker.setDate(activity.calendar.get(Calendar.YEAR),
                            activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
                }
                break;
        }
    }
}
