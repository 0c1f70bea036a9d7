/*
 * Receives dates from the two DatePickerDialogs that FundSelectFragment.initData builds, and
 * writes each date into the fragment's shared calendar and date text view. Mode 1 serves the start
 * picker and mode 2 the end picker. On the first pick of either date, gated by the fragment's
 * dateInitialized flag, it also moves the other date three months away and updates that picker.
 * Later picks change only their own field.
 */
package com.draneza.socialandfund.fund.sx;

import android.widget.DatePicker;

import java.util.Calendar;

import com.draneza.saf.utils.DateUtils;
import com.draneza.socialandfund.view.DatePickedListener;

class DatePickerListener
    implements DatePickedListener
{

    final FundSelectFragment outer;
    private int mode;

    @Override
    public void onDatePicked(DatePicker datepicker, int year, int month, int day)
    {
        // The month is zero-based, so January is 0.
        outer.calendar.set(Calendar.YEAR, year);
        outer.calendar.set(Calendar.MONTH, month);
        outer.calendar.set(Calendar.DATE, day);
        switch(mode)
        {
        case 1:
            outer.startDateView.setText(DateUtils.formatDate(outer.calendar.getTime(), "yyyy-MM-dd"));
            // 自动将结束日期设置为与开始日期间隔三个月（不超过当前日期）
            if(outer.dateInitialized)
            {
                outer.dateInitialized = false;
                // The calendar still holds the picked start, so this gives start plus three
                // months. A start picked five months ago gives an end two months ago. A start
                // picked one month ago would land in the future, so the end is clamped to now.
                outer.calendar.add(Calendar.MONTH, 3);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                if(outer.calendar.getTime().after(calendar.getTime()))
                {
                    outer.endDateView.setText(DateUtils.formatDate(calendar.getTime(), "yyyy-MM-dd"));
                    outer.endDatePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                } else
                {
                    outer.endDateView.setText(DateUtils.formatDate(outer.calendar.getTime(), "yyyy-MM-dd"));
                    outer.endDatePicker.setDate(outer.calendar.get(Calendar.YEAR), outer.calendar.get(Calendar.MONTH), outer.calendar.get(Calendar.DATE));
                }
            }
            return;

        case 2:
            outer.endDateView.setText(DateUtils.formatDate(outer.calendar.getTime(), "yyyy-MM-dd"));
            // 自动将开始日期设置为结束日期前三个月
            if(outer.dateInitialized)
            {
                outer.dateInitialized = false;
                // The calendar still holds the picked end, so this gives end minus three months.
                // Unlike mode 1, nothing clamps the result.
                outer.calendar.add(Calendar.MONTH, -3);
                outer.startDateView.setText(DateUtils.formatDate(outer.calendar.getTime(), "yyyy-MM-dd"));
                outer.startDatePicker.setDate(outer.calendar.get(Calendar.YEAR), outer.calendar.get(Calendar.MONTH), outer.calendar.get(Calendar.DATE));
            }
            return;

        default:
            return;
        }
    }

    public DatePickerListener(FundSelectFragment s, int i)
    {
        outer = s;
        mode = -1;
        mode = i;
    }
}
