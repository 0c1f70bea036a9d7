package com.draneza.socialsecurity.view;

import android.content.Context;
import android.os.Handler;
import android.widget.DatePicker;

import com.draneza.socialandfund.view.DatePickedListener;
import com.draneza.socialandfund.view.DatePickerDialog;

/**
 * Picks a year. Its window holds a spinner DatePicker, whose month and day fields the caller may
 * hide. On 确定 the picked year is posted to the handler as what 0 with obj the year text.
 */
public class YearPickerDialog extends DatePickerDialog {

	public YearPickerDialog(Context context, final Handler handler, int year) {
		super(context, new DatePickedListener() {
			@Override
			public void onDatePicked(DatePicker view, int pickedYear, int month, int day) {
				handler.obtainMessage(0, String.valueOf(pickedYear)).sendToTarget();
			}
		}, year, 0, 1);
		setTitle("设置年份");
	}
}
