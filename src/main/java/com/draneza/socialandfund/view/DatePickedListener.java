/*
 * Receives the year, month and day confirmed in DatePickerDialog.
 */
package com.draneza.socialandfund.view;

import android.widget.DatePicker;

/**
 * 日期选择回调
 * 
 */
public interface DatePickedListener {
	public void onDatePicked(DatePicker view, int year, int month, int day);
}
