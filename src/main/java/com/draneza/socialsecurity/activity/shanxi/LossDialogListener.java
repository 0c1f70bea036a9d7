/*
 * Answers the tap-path confirmation dialog. Positive sets clickState 1 and sends the loss request.
 * Negative animates the card from the loss-area offset left by message 2 back to its place, and
 * RestoreAnimationListener resets state when that ends.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class LossDialogListener implements DialogInterface.OnClickListener {
	final ConfirmLossAnimationListener parent;
	
	LossDialogListener(ConfirmLossAnimationListener confirmLossAnimationListener) {
		this.parent = confirmLossAnimationListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.handler.activity.idleState = 1;
		switch (which) {
		case Dialog.BUTTON_POSITIVE:
			parent.handler.activity.clickState = 1;
			parent.handler.activity.reportCardLoss();//数据请求走 挂失业务
			break;

		case Dialog.BUTTON_NEGATIVE:
			// fromY repeats message 2's toY, areaLocationY minus half the card height, so the card
			// returns from where fill-after left it.
			TranslateAnimation translateAnimation = new TranslateAnimation(// 恢复原状
					Animation.ABSOLUTE, 0, 
					Animation.ABSOLUTE, 0,
					Animation.ABSOLUTE, parent.handler.activity.areaLocationY- (parent.handler.activity.lostContextLayout.getHeight()/2),
					Animation.ABSOLUTE, 0);
			translateAnimation.setDuration(1000);
			translateAnimation.setFillAfter(true);
			translateAnimation.setAnimationListener(new RestoreAnimationListener(this));//恢复---动画
			parent.handler.activity.lostContextLayout.startAnimation(translateAnimation);
			break;
		}

	}
}
