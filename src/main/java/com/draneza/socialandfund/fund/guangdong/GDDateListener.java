/*
 * Handles a date chosen in one of GDFundSelect's two pickers. It writes the date into the
 * activity's shared calendar, then into the start or end text view chosen by mode. On the first
 * pick only, guarded by the activity's firstLoad flag, it also fills in the other date three
 * months away and moves the other picker to match. After that, each pick changes just its own
 * side.
 */
package com.draneza.socialandfund.fund.guangdong;

import android.widget.DatePicker;

import com.draneza.saf.utils.DateUtils;
import com.draneza.socialandfund.view.DatePickedListener;

import java.util.Calendar;

class GDDateListener implements DatePickedListener {

    final GDFundSelect fundSelect;
    /**
     * 1 means the start-date picker and 2 the end-date picker; any other value only updates the
     * shared calendar.
     */
    private int mode = -1;

    public GDDateListener(GDFundSelect fundSelect, int mode) {
        this.fundSelect = fundSelect;
        this.mode = mode;
    }

    @Override
    public void onDatePicked(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The shared calendar is overwritten here, so a shift left in it by an earlier call does
        // not carry over.
        fundSelect.calendar.set(Calendar.YEAR, year);
        fundSelect.calendar.set(Calendar.MONTH, month);
        fundSelect.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        switch (mode){
            case 1:
                fundSelect.startDateView.setText(DateUtils.formatDate(fundSelect.calendar.getTime(), "yyyy-MM-dd"));
                // Clearing the flag before deriving the end keeps later start picks from moving
                // the end date again.
                if (fundSelect.firstLoad) {
                    fundSelect.firstLoad=false;
                    // Calendar clamps the day, so a start of 30 November gives a derived end of 28
                    // or 29 February.
                    fundSelect.calendar.add(Calendar.MONTH, 3);
                    Calendar now = Calendar.getInstance();
                    now.setTimeInMillis(System.currentTimeMillis());
                    // A derived end that would fall after the current moment is capped to today.
                    if (fundSelect.calendar.getTime().after(now.getTime())) {
                        fundSelect.endDateView.setText(DateUtils.formatDate(now.getTime(), "yyyy-MM-dd"));
                        fundSelect.endPicker.setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
                    } else {
                        fundSelect.endDateView.setText(DateUtils.formatDate(fundSelect.calendar.getTime(), "yyyy-MM-dd"));
                        fundSelect.endPicker.setDate(fundSelect.calendar.get(Calendar.YEAR), fundSelect.calendar.get(Calendar.MONTH), fundSelect.calendar.get(Calendar.DAY_OF_MONTH));
                    }
                }
                break;
            case 2:
                fundSelect.endDateView.setText(DateUtils.formatDate(fundSelect.calendar.getTime(), "yyyy-MM-dd"));
                if (fundSelect.firstLoad) {
                    fundSelect.firstLoad=false;
                    // Unlike the start case, the derived start is never clamped, since three
                    // months back cannot pass today.
                    fundSelect.calendar.add(Calendar.MONTH, -3);
                    fundSelect.startDateView.setText(DateUtils.formatDate(fundSelect.calendar.getTime(), "yyyy-MM-dd"));
                    fundSelect.startPicker.setDate(fundSelect.calendar.get(Calendar.YEAR), fundSelect.calendar.get(Calendar.MONTH), fundSelect.calendar.get(Calendar.DAY_OF_MONTH));
                }
                break;
            default:
                break;
        }
    }
}
