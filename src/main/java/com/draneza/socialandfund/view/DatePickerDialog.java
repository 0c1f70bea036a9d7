/*
 * Wraps a DatePicker in an AlertDialog with confirm and cancel buttons and passes the confirmed
 * date to a DatePickedListener. The constructors inflate the picker layout, set the start date and
 * register this class for date changes. Only the confirm button is wired to onClick, which reads
 * the picker and calls the listener. Save and restore keep the picker's date across state
 * recreation under fixed bundle keys.
 */
package com.draneza.socialandfund.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.draneza.socialsecurity.R;

import java.util.Calendar;

public class DatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
		DatePicker.OnDateChangedListener {
	private final DatePicker datePicker;
	/**
	 * This may be null; onClick then does nothing.
	 */
	private final DatePickedListener listener;

	private TextView titleView;

	private static final String YEAR_KEY = "year";
	private static final String MONTH_KEY = "month";
	private static final String DAY_KEY = "day";

	@SuppressLint("NewApi")
	public DatePickerDialog(Context context, int theme, DatePickedListener listener, int year, int monthOfYear,
			int dayOfMonth) {
		super(context, R.style.dialog_tansparent);

		this.listener = listener;

		Context themeContext = getContext();
		setButton(BUTTON_POSITIVE, "确定", this);
		// A null click listener leaves cancel to the default behaviour of closing the dialog
		// without reaching onClick.
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
		setIcon(0);
		setTitle("设置日期");

		LayoutInflater inflater = (LayoutInflater) themeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.date_picker_dialog, null);
		setView(view);
		datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		datePicker.init(year, monthOfYear, dayOfMonth, this);

	}

	public DatePickerDialog(Context context, DatePickedListener listener, int year, int monthOfYear, int dayOfMonth) {
		this(context, 0, listener, year, monthOfYear, dayOfMonth);
	}

	@SuppressLint("NewApi")
	public DatePickerDialog(Context context, DatePickedListener listener, Calendar ca) {
		super(context, R.style.dialog_tansparent);

		// Calendar.MONTH is zero-based, as DatePicker expects, and Calendar.DATE is the day of the
		// month. For a calendar on the first of March these give month 2 and day 1.
		int year = ca.get(Calendar.YEAR);
		int monthOfYear = ca.get(Calendar.MONTH);
		int dayOfMonth = ca.get(Calendar.DATE);

		this.listener = listener;

		Context themeContext = getContext();
		setButton(BUTTON_POSITIVE, "确定", this);
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
		setIcon(0);
		setTitle("设置日期");

		LayoutInflater inflater = (LayoutInflater) themeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.date_picker_dialog, null);
		setView(view);
		datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		datePicker.init(year, monthOfYear, dayOfMonth, this);
	}

	public DatePicker getDatePicker() {
		return datePicker;
	}

	public void setDate(int year, int monthOfYear, int dayOfMonth) {
		datePicker.updateDate(year, monthOfYear, dayOfMonth);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (listener != null) {
			// Clearing focus commits a value still being typed into a picker field, so the getters
			// below read the final date.
			datePicker.clearFocus();
			listener.onDatePicked(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		// Re-initialises the picker at the new date with no change listener, so later changes no
		// longer call back into this method.
		datePicker.init(year, month, day, null);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		int year = savedInstanceState.getInt(YEAR_KEY);
		int month = savedInstanceState.getInt(MONTH_KEY);
		int day = savedInstanceState.getInt(DAY_KEY);
		// Sets the saved date after the superclass restores the dialog, and registers this class
		// again as the change listener.
		datePicker.init(year, month, day, this);
	}

	@Override
	public Bundle onSaveInstanceState() {
		Bundle state = super.onSaveInstanceState();
		state.putInt(YEAR_KEY, datePicker.getYear());
		state.putInt(MONTH_KEY, datePicker.getMonth());
		state.putInt(DAY_KEY, datePicker.getDayOfMonth());
		return state;
	}
}
