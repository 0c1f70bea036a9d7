/*
 * Shows a DatePicker in an AlertDialog. On confirm, it writes the chosen date into a target
 * TextView in a given format, then hands the view and a Calendar to an optional
 * DateSelectListener. The constructor sets the start date from a Calendar. When maxYear is 2, it
 * also hides one picker column by walking the picker's internal view tree. Save and restore keep
 * the picker date across state recreation.
 */
package com.draneza.socialandfund.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.draneza.saf.utils.DateUtils;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;

import java.util.Calendar;

/**
 * 日期选择对话框, 日期选择结果和一个文本控件绑定在一起
 * 
 */
public class TextDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener,
		DatePicker.OnDateChangedListener {
	private final DatePicker datePicker;
	private final TextView target;
	private DateSelectListener listener;
	/**
	 * The constructor argument replaces this value; DateUtils.formatDate uses it when onClick
	 * writes the target.
	 */
	private String dateFormat = "yyyy-MM-dd";

	private static final String YEAR_KEY = "year";
	private static final String MONTH_KEY = "month";
	private static final String DAY_KEY = "day";

	@SuppressLint("NewApi")
	public TextDatePickerDialog(Context context, Calendar calendar, TextView target, String dateFormat, int maxYear,
			DateSelectListener listener) {
		super(context, R.style.dialog_tansparent);

		this.target = target;

		Context themeContext = getContext();
		setButton(BUTTON_POSITIVE, "确定", this);
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
		setIcon(0);
		setTitle("设置日期");
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DATE);

		LayoutInflater inflater = (LayoutInflater) themeContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.date_picker_dialog, null);
		setView(view);
		datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		datePicker.init(year, monthOfYear, dayOfMonth, this);
		int sdkVer = getSdkVersion();
		// With maxYear 2, the picker column whose field displays 20 (the day set below) is hidden.
		// The start day then stays 20 instead of the calendar's day.
		if (maxYear == 2 && datePicker != null) {
			int index = 2;
			// 以 20 作为标记值, 找出日期对应的输入框并隐藏它
			datePicker.init(year, monthOfYear, 20, this);

			try {
				// Each column's field is read as child 1 of child i under child(0).child(0) of the
				// picker; the variable names refer to slots 0, 1 and 2, not to fixed fields. If
				// that layout differs, a cast or null child throws and the catch keeps index at 2.
				// Example: with columns ordered month, day, year, slot 1 shows 20, so monthNum is
				// 20 and index becomes 1.
				EditText yearEditText = (EditText) (((ViewGroup) (((ViewGroup) (((ViewGroup) datePicker.getChildAt(0))
						.getChildAt(0)))).getChildAt(0))).getChildAt(1);
				EditText monthEditText = (EditText) (((ViewGroup) (((ViewGroup) (((ViewGroup) datePicker.getChildAt(0))
						.getChildAt(0)))).getChildAt(1))).getChildAt(1);
				EditText dayEditText = (EditText) (((ViewGroup) (((ViewGroup) (((ViewGroup) datePicker.getChildAt(0))
						.getChildAt(0)))).getChildAt(2))).getChildAt(1);
				if (yearEditText != null && monthEditText != null && dayEditText != null) {
					int yearNum = FormatUtils.toInt(yearEditText.getText());
					int monthNum = FormatUtils.toInt(monthEditText.getText());
					int dayNum = FormatUtils.toInt(dayEditText.getText());
					if (yearNum == 20) {
						index = 0;
					} else {
						if (monthNum == 20) {
							index = 1;
						} else {
							if (dayNum == 20) {
								index = 2;
							} else {
								index = 2;
							}
						}
					}
				}
			} catch (Exception e) {
			}

			// getSdkVersion returns 0 if parsing fails, which takes the first branch. Levels 11 to
			// 14 match neither branch, so no column is hidden there. The two branches find the
			// column at different depths of the tree.
			if (sdkVer < 11) {
				((ViewGroup) (datePicker.getChildAt(0))).getChildAt(index).setVisibility(View.GONE);
			}
			if (sdkVer > 14) {
				((ViewGroup) (((ViewGroup) datePicker.getChildAt(0)).getChildAt(0))).getChildAt(index).setVisibility(
						View.GONE);
			}
		}
		this.dateFormat = dateFormat;
		this.listener = listener;
	}

	public static int getSdkVersion() {
		int sdkVersion = 0;
		try {
			// Build.VERSION.SDK holds the API level as a string; a value that does not parse
			// leaves 0.
			sdkVersion = Integer.valueOf(android.os.Build.VERSION.SDK);
		} catch (NumberFormatException e) {

		}
		return sdkVersion;
	}

	/**
	 * 设置默认填充的日期
	 */
	public void setDate(int year, int monthOfYear, int dayOfMonth) {
		datePicker.updateDate(year, monthOfYear, dayOfMonth);
	}

	public void setListener(DateSelectListener listener) {
		this.listener = listener;
	}

	public DatePicker getDatePicker() {
		return datePicker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		datePicker.clearFocus();
		// The Calendar starts from the current time, so the one passed on keeps the current time
		// of day, with only year, month and day replaced.
		Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(System.currentTimeMillis());
		ca.set(Calendar.YEAR, datePicker.getYear());
		ca.set(Calendar.MONTH, datePicker.getMonth());
		ca.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
		// The target receives the formatted date whether or not a listener is set.
		target.setText(DateUtils.formatDate(ca.getTime(), dateFormat));
		if (listener != null) {
			listener.onDateSelected(target, ca);
		}
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		// Re-initialises the picker at the new date without a change listener, so later changes do
		// not call back here.
		datePicker.init(year, month, day, null);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		int year = savedInstanceState.getInt(YEAR_KEY);
		int month = savedInstanceState.getInt(MONTH_KEY);
		int day = savedInstanceState.getInt(DAY_KEY);
		// The month is zero-based, as DatePicker returns it and onSaveInstanceState stored it.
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
