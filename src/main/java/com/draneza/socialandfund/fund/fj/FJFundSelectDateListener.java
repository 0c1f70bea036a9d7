/*
 * Applies a date picked in the start or end picker to FJFundSelect's shared calendar and matching
 * date text. On the first pick only, it also fills the opposite date three months away and moves
 * the other picker to it.
 */
package com.draneza.socialandfund.fund.fj;

import android.widget.DatePicker;

import com.draneza.saf.utils.DateUtils;
import com.draneza.socialandfund.view.DatePickedListener;

import java.util.Calendar;

class FJFundSelectDateListener implements DatePickedListener {
	final FJFundSelect select;

	public FJFundSelectDateListener(FJFundSelect select, int pickerType) {
		super();
		this.select = select;
		this.pickerType = pickerType;
	}

	/**
	 * pickerType chooses the branch: 1 handles a start date and 2 an end date, while any other
	 * value only updates the calendar.
	 */
	private int pickerType = -1;

	@Override
	public void onDatePicked(DatePicker picker, int year, int month, int day) {

		// The calendar belongs to FJFundSelect and is changed in place, so after a first-load pick
		// it holds the shifted date, not the one picked.
		select.calendar.set(Calendar.YEAR, year);
		select.calendar.set(Calendar.MONTH, month);
		select.calendar.set(Calendar.DAY_OF_MONTH, day);

		switch (pickerType) {
		case 1:
			select.startDateText.setText(DateUtils.formatDate(
					select.calendar.getTime(), "yyyy-MM-dd"));
			if (select.firstLoad == true) {
				select.firstLoad = false;
				// For example, a start in January gives an end three months later in April, unless
				// April's date lies after now, in which case the end becomes today.
				select.calendar.add(Calendar.MONTH, 3);
				Calendar calendar1 = Calendar.getInstance();
				calendar1.setTimeInMillis(System.currentTimeMillis());
				// the end date never goes past today
				if (select.calendar.getTime().after(calendar1.getTime())) {
					select.endDateText.setText(DateUtils.formatDate(
							calendar1.getTime(), "yyyy-MM-dd"));
					select.endPicker.setDate(calendar1.get(Calendar.YEAR),
							calendar1.get(Calendar.MONTH),
							calendar1.get(Calendar.DAY_OF_MONTH));
				} else {
					select.endDateText.setText(DateUtils.formatDate(
							select.calendar.getTime(), "yyyy-MM-dd"));
					select.endPicker.setDate(select.calendar.get(Calendar.YEAR),
							select.calendar.get(Calendar.MONTH),
							select.calendar.get(Calendar.DAY_OF_MONTH));
				}
			}
			break;
		case 2:
			select.endDateText.setText(DateUtils.formatDate(
					select.calendar.getTime(), "yyyy-MM-dd"));
			if (select.firstLoad == true) {
				select.firstLoad = false;
				// For example, an end in April gives a start in January; unlike the start branch,
				// no limit is applied here.
				select.calendar.add(Calendar.MONTH, -3);
				select.startDateText.setText(DateUtils.formatDate(
						select.calendar.getTime(), "yyyy-MM-dd"));
				select.startPicker.setDate(select.calendar.get(Calendar.YEAR),
						select.calendar.get(Calendar.MONTH),
						select.calendar.get(Calendar.DAY_OF_MONTH));
			}
			break;
		}
	}
}
