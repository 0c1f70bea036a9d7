/*
 * Puts the card back after the failure dialog. On the drag path (idleState 0) it re-lays the card
 * at its saved bounds. On the tap path it animates from the loss-area offset back to 0, and
 * SlideBackAnimationListener restores state when that ends.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class LossCancelListener implements DialogInterface.OnClickListener {
	final CardLossHandler handler;
	
	LossCancelListener(CardLossHandler cardLossHandler) {
		this.handler = cardLossHandler;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (handler.activity.idleState == 0) {
			handler.activity.lostContextLayout.layout( // 恢复原位置
					handler.activity.lostLeft,
					handler.activity.lostTop,
					handler.activity.lostRight,
					handler.activity.lostBottom);
			handler.activity.clickState = 0;
			handler.activity.idleState = 1;
		} else {
			// The start Y equals message 2's end Y, so the card moves back from where it is drawn.
			TranslateAnimation translateAnimation = new TranslateAnimation(// 恢复原状
					Animation.ABSOLUTE, 0, 
					Animation.ABSOLUTE, 0,
					Animation.ABSOLUTE, handler.activity.areaLocationY- (handler. activity.lostContextLayout.getHeight()/2),
					Animation.ABSOLUTE, 0);
			translateAnimation.setDuration(1000);
			translateAnimation.setFillAfter(true);
			translateAnimation.setAnimationListener(new SlideBackAnimationListener(this));//恢复---动画
			handler.activity.lostContextLayout.startAnimation(translateAnimation);
		}
		// idleState ends at 1 on both paths.
		handler.activity.idleState = 1;
	}
}
