/*
 * When LossCancelListener's slide back ends, this makes the card and the area text respond again.
 * It also clears clickState to 0 and posts message 3 to restart the hand hint.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.animation.Animation;

class SlideBackAnimationListener implements Animation.AnimationListener {
	final LossCancelListener parent;
	
	SlideBackAnimationListener(LossCancelListener lossCancelListener) {
		this.parent = lossCancelListener;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// 动画结束后，恢复灵敏性。
		parent.handler.activity.lostContextLayout.setFocusable(true);
		parent.handler.activity.lostAreaText.setClickable(true);
		parent.handler.activity.clickState = 0;  //移动停止
		// 重新开始手指动画
		parent.handler.activity.handler.sendEmptyMessage(3);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {

	}
	
	@Override
	public void onAnimationStart(Animation animation) {

	}

}
