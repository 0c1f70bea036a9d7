/*
 * Builds centered short toasts from the my_toast layout, an icon plus text, and shows them at
 * once.
 */
package com.draneza.socialsecurity;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtil {
	/**
	 * Returns the shown toast so the caller can cancel or replace it later; PayActivity keeps it
	 * in its toast field and calls show again.
	 */
	public static Toast showToastWithIcon(Context context, String text,
			int iconResourceId) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		View toastView = inflater.inflate(R.layout.my_toast, null);
		TextView tv = (TextView) toastView.findViewById(R.id.tv_myToast);
		ImageView imageView = (ImageView) toastView
				.findViewById(R.id.iv_myToast);
		imageView.setBackgroundResource(iconResourceId);
		tv.setText(text);
		// A new Toast is made on every call, unlike PayActivity's showFailedToast, which reuses
		// one.
		Toast toast = new Toast(context);
		toast.setView(toastView);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		return toast;
	}

	/**
	 * Same layout with the fixed info icon; nothing is returned, so the toast cannot be cancelled
	 * early.
	 */
	public static void showInfoToast(Context context, String text) {
		final LayoutInflater inflater = LayoutInflater.from(context);
		View toastView = inflater.inflate(R.layout.my_toast, null);
		TextView tv = (TextView) toastView.findViewById(R.id.tv_myToast);
		ImageView imageView = (ImageView) toastView
				.findViewById(R.id.iv_myToast);
		imageView.setBackgroundResource(R.drawable.info);
		tv.setText(text);

		Toast toast = new Toast(context);
		toast.setView(toastView);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
