/*
 * Receives the bound text view and the Calendar confirmed in TextDatePickerDialog.
 */
package com.draneza.socialandfund.view;

import android.view.View;

import java.util.Calendar;

/**
 * 日期选择结果监听器, 和{@link TextDatePickerDialog}配套使用
 * 
 */
public interface DateSelectListener {
	public void onDateSelected(View view, Calendar ca);
}
