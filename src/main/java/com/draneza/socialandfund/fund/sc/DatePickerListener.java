/*
 * Applies a date picked in one of SCFundSelect's two pickers: dateType 1 writes the start view and
 * 2 writes the end view, both as yyyy-MM-dd. It works on the activity's shared calendar and
 * firstSelection flag. So the first pick from either picker also moves the other end of the range
 * three months away, and later picks leave the other end alone.
 */
package com.draneza.socialandfund.fund.sc;

import android.widget.DatePicker;

import com.draneza.saf.utils.DateUtils;
import com.draneza.socialandfund.view.DatePickedListener;

import java.util.Calendar;

class DatePickerListener implements DatePickedListener {
	final SCFundSelect activity;
	private int dateType = -1;

	public DatePickerListener(SCFundSelect activity, int dateType) {
		this.activity = activity;
		this.dateType = dateType;
	}

	@Override
	public void onDatePicked(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

		activity.calendar.set(Calendar.YEAR, year);
		activity.calendar.set(Calendar.MONTH, monthOfYear);
		activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

		switch (dateType) {
		case 1:
			activity.startDateView.setText(DateUtils.formatDate(activity.calendar.getTime(), "yyyy-MM-dd"));
			// 仅第一次选择时同步调整另一端日期
			if(activity.firstSelection) {
				activity.firstSelection = false;
				// Calendar.add keeps the day of month where it can, so a start on the 15th of
				// month M gives an end on the 15th of M+3. An end later than today is replaced by
				// today.
				activity.calendar.add(Calendar.MONTH, 3);
				Calendar today = Calendar.getInstance();
				today.setTimeInMillis(System.currentTimeMillis());
				if(activity.calendar.getTime().after(today.getTime())) {
					activity.endDateView.setText(DateUtils.formatDate(today.getTime(), "yyyy-MM-dd"));
					activity.endDatePicker.setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
				} else {
					activity.endDateView.setText(DateUtils.formatDate(activity.calendar.getTime(), "yyyy-MM-dd"));
					activity.endDatePicker.setDate(activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
				}
			}
			break;

		case 2:
			activity.endDateView.setText(DateUtils.formatDate(activity.calendar.getTime(), "yyyy-MM-dd"));
			if(activity.firstSelection) {
				activity.firstSelection = false;
				// Mirrors case 1 by moving three months back from the picked end, with no clamp,
				// and sets the start picker so it opens on that date.
				activity.calendar.add(Calendar.MONTH, -3);
				activity.startDateView.setText(DateUtils.formatDate(activity.calendar.getTime(), "yyyy-MM-dd"));
				activity.startDatePicker.setDate(activity.calendar.get(Calendar.YEAR), activity.calendar.get(Calendar.MONTH), activity.calendar.get(Calendar.DAY_OF_MONTH));
			}
			break;

		default:
			break;
		}

	}
}
