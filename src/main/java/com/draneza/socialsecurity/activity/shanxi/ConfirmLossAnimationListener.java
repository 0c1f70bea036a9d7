/*
 * Ends the tap-path slide by asking the user to confirm the loss, and LossDialogListener handles
 * the answer. The card stops being focusable while the slide runs; RestoreAnimationListener or
 * ShowTipsAnimationListener makes it focusable again.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.animation.Animation;

import com.draneza.saf.utils.DialogHelper;

class ConfirmLossAnimationListener implements Animation.AnimationListener {
	final CardLossHandler handler;
	
	ConfirmLossAnimationListener(CardLossHandler cardLossHandler) {
		this.handler = cardLossHandler;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// 动画结束后
		DialogHelper.showConfirm(handler.activity.activity, "是否确定挂失？", new LossDialogListener(this));
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {

	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		handler.activity.lostContextLayout.setFocusable(false);
	}
}
