/*
 * Writes a picked date into the ShandongInsu activity's shared calendar and shows it as yyyy-MM-dd
 * in the start or end field, as chosen by pickerType. While the activity's initialized flag is
 * set, the first pick also fills the other field with a date three months away and clears the
 * flag. After that, each pick changes only its own field. That step moves the shared calendar, so
 * afterwards it no longer holds the picked date.
 */
package com.draneza.socialsecurity.activity.shandong;

import android.widget.DatePicker;

import com.draneza.saf.utils.DateUtils;
import com.draneza.socialandfund.view.DatePickedListener;

import java.util.Calendar;

class DatePickerListener implements DatePickedListener {

	final ShandongInsu insu;
	
	// 时间选择类型
	private int pickerType = -1;

	public DatePickerListener(ShandongInsu insu, int pickerType){
		this.insu = insu;
		this.pickerType = pickerType;
	}
	@Override
	public void onDatePicked(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		this.insu.calendar.set(Calendar.YEAR, year);
		this.insu.calendar.set(Calendar.MONTH, monthOfYear);
		this.insu.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		switch (this.pickerType) {
		case 1:
			this.insu.startDateView.setText(DateUtils.formatDate(this.insu.calendar.getTime(), "yyyy-MM-dd"));
			if (this.insu.initialized) {
				this.insu.initialized = false;
				// The end date is capped at today. Example: a start picked five months ago gives
				// an end two months ago, while a start picked one month ago gives today, because
				// start plus three months would lie in the future.
				this.insu.calendar.add(Calendar.MONTH, 3);
					
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(System.currentTimeMillis());
					
				if (this.insu.calendar.getTime().after(c.getTime())) {
					this.insu.endDateView.setText(DateUtils.formatDate(c
							.getTime(), "yyyy-MM-dd"));
					this.insu.endDatePicker.setDate(c.get(Calendar.YEAR),
							c.get(Calendar.MONTH), c
									.get(Calendar.DAY_OF_MONTH));
				} else {
					this.insu.endDateView.setText(DateUtils.formatDate(this.insu.calendar
							.getTime(), "yyyy-MM-dd"));
					this.insu.endDatePicker.setDate(this.insu.calendar
							.get(Calendar.YEAR), this.insu.calendar
							.get(Calendar.MONTH), this.insu.calendar
							.get(Calendar.DAY_OF_MONTH));
				}
			}
			
			break;
		case 2:
			this.insu.endDateView.setText(DateUtils.formatDate(this.insu.calendar.getTime(), "yyyy-MM-dd"));
			if (this.insu.initialized) {
				this.insu.initialized = false;
				// Going back three months needs no cap, because a past start date is always
				// allowed.
				this.insu.calendar.add(Calendar.MONTH, -3);
					
				this.insu.startDateView.setText(DateUtils.formatDate(this.insu.calendar
						.getTime(), "yyyy-MM-dd"));
				this.insu.startDatePicker.setDate(this.insu.calendar
						.get(Calendar.YEAR), this.insu.calendar
						.get(Calendar.MONTH), this.insu.calendar
						.get(Calendar.DAY_OF_MONTH));
			}
			break;

		default:
			break;
		}
	}
}
