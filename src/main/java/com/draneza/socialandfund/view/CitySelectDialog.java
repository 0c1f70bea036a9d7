/*
 * Shows a dialog at the bottom of the screen, at full width, offering two city choices and a close
 * button, and reports the choice through a CitySelectListener. The constructor inflates the layout
 * and routes all three clicks to onClick. onClick calls the listener for a city and then dismisses
 * the dialog in every case.
 */
package com.draneza.socialandfund.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.draneza.socialsecurity.R;

public class CitySelectDialog extends Dialog implements View.OnClickListener {
	private TextView guangzhouText;
	private TextView otherCityText;
	private ImageButton closeButton;

	private CitySelectListener listener;

	public CitySelectDialog(Context context, CitySelectListener listener) {
		super(context, R.style.dialog_tansparent);

		this.listener = listener;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.gd_city_popup, null);
		guangzhouText = (TextView) view.findViewById(R.id.tvGZ);
		otherCityText = (TextView) view.findViewById(R.id.tvFGZ);
		closeButton = (ImageButton) view.findViewById(R.id.imgClose);

		setContentView(view);

		guangzhouText.setOnClickListener(this);
		otherCityText.setOnClickListener(this);
		closeButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicking tvGZ reports code "020" and tvFGZ reports "999". The close button matches no
		// case, so it only dismisses without a callback.
		switch (v.getId()) {
		case R.id.tvGZ:
			listener.onCitySelected("020", "广州");
			break;
		case R.id.tvFGZ:
			listener.onCitySelected("999", "非广州");
			break;
		}
		this.dismiss();
	}

	@Override
	public void show() {
		// Gravity and size are set before super.show so the dialog first appears at the bottom,
		// spanning the screen width.
		Window dialogWindow = this.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();

		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialogWindow.setAttributes(lp);
		super.show();
	}
}
