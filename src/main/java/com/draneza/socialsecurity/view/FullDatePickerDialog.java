package com.draneza.socialsecurity.view;

import android.content.Context;
import android.os.Handler;
import android.widget.DatePicker;

import com.draneza.socialandfund.view.DatePickedListener;
import com.draneza.socialandfund.view.DatePickerDialog;

import java.util.Locale;

/**
 * Picks a full date. month is 1-based, as written in the date text. On 确定 the picked date is
 * posted to the handler as what 0 with obj "yyyy-MM-dd".
 */
public class FullDatePickerDialog extends DatePickerDialog {

	public FullDatePickerDialog(Context context, final Handler handler, int year, int month, int day) {
		super(context, new DatePickedListener() {
			@Override
			public void onDatePicked(DatePicker view, int pickedYear, int pickedMonth, int pickedDay) {
				handler.obtainMessage(0, String.format(Locale.US, "%04d-%02d-%02d", pickedYear, pickedMonth + 1,
						pickedDay)).sendToTarget();
			}
		}, year, month - 1, day);
	}
}
