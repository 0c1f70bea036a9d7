/*
 * Builds a dialog with two NumberPickers side by side for year and month, and acts as its own 确定
 * listener, which reads both pickers and posts the result; 取消 only closes the dialog.
 */
package com.draneza.socialsecurity.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.draneza.socialsecurity.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Picks a year and month. month is 1-based, as written in the date text. On 确定 the picked month
 * is posted to the handler as what 0 with obj "yyyy-MM".
 */
public class YearMonthPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private final Handler handler;
	private final NumberPicker yearPicker;
	private final NumberPicker monthPicker;

	public YearMonthPickerDialog(Context context, Handler handler, int year, int month) {
		super(context, R.style.dialog_tansparent);
		this.handler = handler;
		setButton(BUTTON_POSITIVE, "确定", this);
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
		setTitle("设置日期");

		yearPicker = new NumberPicker(getContext());
		// The year range widens to include the given year, so setValue is never clamped; e.g. 1850
		// gives a range from 1850 to this year plus ten.
		yearPicker.setMinValue(Math.min(1900, year));
		yearPicker.setMaxValue(Math.max(Calendar.getInstance().get(Calendar.YEAR) + 10, year));
		yearPicker.setValue(year);
		monthPicker = new NumberPicker(getContext());
		monthPicker.setMinValue(1);
		monthPicker.setMaxValue(12);
		monthPicker.setValue(month);

		LinearLayout layout = new LinearLayout(getContext());
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER);
		layout.addView(yearPicker);
		layout.addView(monthPicker);
		setView(layout);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Clearing focus commits any number still being typed into a picker, so getValue returns
		// what the user entered.
		yearPicker.clearFocus();
		monthPicker.clearFocus();
		// Locale.US keeps the digits ASCII; e.g. 2023 and 4 give "2023-04".
		String date = String.format(Locale.US, "%04d-%02d", yearPicker.getValue(), monthPicker.getValue());
		Message msg = handler.obtainMessage(0, date);
		handler.sendMessage(msg);
	}
}
