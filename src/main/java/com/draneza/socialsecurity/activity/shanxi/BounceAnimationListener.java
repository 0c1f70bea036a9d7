/*
 * Runs the second half of the hand hint: when the hand's slide to the card's centre ends, this
 * moves the hand and the card down together. CardLossHandler attaches it to each message-3 slide,
 * so one runs per loop pass.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class BounceAnimationListener implements Animation.AnimationListener {
	final CardLossHandler handler;
	BounceAnimationListener(CardLossHandler cardLossHandler) {
		this.handler = cardLossHandler;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// clickState 1 is set once the card reaches the loss area or a loss is confirmed, and then
		// the downward hint is skipped.
		if (handler.activity.clickState != 1) {
			// The hand starts at (-w/2, -h/2), where message 3 left it, and drops by downIcon
			// height plus 10. For example, with card height 100 and downIcon height 60, Y goes
			// from -50 to -50+60+10+50 = 70.
			TranslateAnimation translateAnimation = new TranslateAnimation( //手向下移动的动画
					Animation.ABSOLUTE, -handler.activity.loseCardIcon.getWidth()/2, 
					Animation.ABSOLUTE, -handler.activity.loseCardIcon.getWidth()/2,
					Animation.ABSOLUTE, -(handler.activity.loseCardIcon.getHeight()/2),
					Animation.ABSOLUTE, -(handler.activity.loseCardIcon.getHeight()/2)+handler.activity.downIcon.getHeight()+10+(handler.activity.loseCardIcon.getHeight()/2));
			// The card moves the same 120 px as the hand in that example (0 to 60+10+50), so the
			// two stay together.
			TranslateAnimation animation3 = new TranslateAnimation(//卡向下移动动画
					Animation.ABSOLUTE, 0, 
					Animation.ABSOLUTE, 0, 
					Animation.ABSOLUTE, 0,
					Animation.ABSOLUTE, handler.activity.downIcon.getHeight()+10+(handler.activity.loseCardIcon.getHeight()/2));
			translateAnimation.setDuration(1000);// 设置动画时长
			animation3.setDuration(1000);
			handler.activity.handIcon.startAnimation(translateAnimation);// 开始动画
			handler.activity.loseCardIcon.startAnimation(animation3);
		}
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {

	}
	
	@Override
	public void onAnimationStart(Animation animation) {

	}
}
