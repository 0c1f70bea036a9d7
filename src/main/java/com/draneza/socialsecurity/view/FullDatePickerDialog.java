package com.draneza.socialsecurity.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import com.draneza.socialsecurity.R;

import java.util.Locale;

/**
 * Picks a full date. month is 1-based, as written in the date text. On 确定 the picked date is
 * posted to the handler as what 0 with obj "yyyy-MM-dd".
 */
public class FullDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private final Handler handler;
	private final DatePicker datePicker;

	public FullDatePickerDialog(Context context, Handler handler, int year, int month, int day) {
		super(context, R.style.dialog_tansparent);
		this.handler = handler;
		setButton(BUTTON_POSITIVE, "确定", this);
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
		setTitle("设置日期");
		View view = LayoutInflater.from(getContext()).inflate(R.layout.date_picker_dialog, null);
		setView(view);
		datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		datePicker.init(year, month - 1, day, null);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		datePicker.clearFocus();
		String date = String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
				datePicker.getMonth() + 1, datePicker.getDayOfMonth());
		Message msg = handler.obtainMessage(0, date);
		handler.sendMessage(msg);
	}
}
