/*
 * Builds a centred loading dialog from a layout resource in the customProgressDialog style,
 * through two static factories that also remember the newest instance. Neither factory displays
 * the dialog; the caller must call show() on the returned instance. showCancelable also keeps the
 * inflated view so callers can reach it later.
 */
package com.draneza.socialandfund.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;

import com.draneza.socialsecurity.R;

/**
 * 加载
 * 
 */
public class LoadingDialog extends Dialog {
	private View customView;

	public LoadingDialog(Context context) {
		super(context);
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Each factory call overwrites this, so it refers to the most recently built dialog.
	 */
	private static LoadingDialog current;

	public static LoadingDialog show(Context context, int resId) {
		current = new LoadingDialog(context, R.style.customProgressDialog);
		current.setCanceledOnTouchOutside(false);
		// Back can close this dialog, while touches outside it are ignored.
		current.setCancelable(true);
		current.setContentView(resId);
		current.getWindow().getAttributes().gravity = Gravity.CENTER;
		current.getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_STATE_HIDDEN | LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		return current;
	}

	public static LoadingDialog showCancelable(Context context, int resId, boolean cancelable) {
		current = new LoadingDialog(context, R.style.customProgressDialog);
		current.setCanceledOnTouchOutside(false);
		current.setCancelable(cancelable);
		// The view is inflated here, rather than set by resource id, so it can be kept through
		// setCustomView and sized to wrap its content. The show factory leaves customView null.
		View view = current.getLayoutInflater().inflate(resId, null);
		current.setCustomView(view);
		current.setContentView(view, new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));
		current.getWindow().getAttributes().gravity = Gravity.CENTER;
		current.getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_STATE_HIDDEN | LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		return current;
	}

	public View getCustomView() {
		return customView;
	}

	public void setCustomView(View customView) {
		this.customView = customView;
	}

	@Override
	public void cancel() {
		// After closing, the soft input mode of this dialog's window is
		// switched to pan.
		super.cancel();
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Dismiss applies the same pan mode reset as cancel.
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_PAN);

	}

}
