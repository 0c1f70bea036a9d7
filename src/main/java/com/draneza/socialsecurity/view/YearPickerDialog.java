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

/**
 * Picks a year. Its window holds a spinner DatePicker, whose month and day fields the caller may
 * hide. On 确定 the picked year is posted to the handler as what 0 with obj the year text.
 */
public class YearPickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

	private final Handler handler;
	private final DatePicker datePicker;

	public YearPickerDialog(Context context, Handler handler, int year) {
		super(context, R.style.dialog_tansparent);
		this.handler = handler;
		setButton(BUTTON_POSITIVE, "确定", this);
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
		setTitle("设置年份");
		View view = LayoutInflater.from(getContext()).inflate(R.layout.year_picker_dialog, null);
		setView(view);
		datePicker = (DatePicker) view.findViewById(R.id.datePicker);
		datePicker.init(year, 0, 1, null);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		datePicker.clearFocus();
		Message msg = handler.obtainMessage(0, String.valueOf(datePicker.getYear()));
		handler.sendMessage(msg);
	}
}
