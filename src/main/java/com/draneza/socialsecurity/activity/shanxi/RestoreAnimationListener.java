/*
 * After the tap-path cancel slide ends, this clears clickState to 0 and posts message 3 to restart
 * the hand hint. It also makes the card focusable and the area text clickable again.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.animation.Animation;

class RestoreAnimationListener implements Animation.AnimationListener {
	final LossDialogListener parent;
	
	RestoreAnimationListener(LossDialogListener lossDialogListener) {
		this.parent = lossDialogListener;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		parent.parent.handler.activity.clickState = 0;
		// 恢复手指动画
		parent.parent.handler.activity.handler.sendEmptyMessage(3);
		parent.parent.handler.activity.lostContextLayout.setFocusable(true);
		parent.parent.handler.activity.lostAreaText.setClickable(true);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {

	}
	
	@Override
	public void onAnimationStart(Animation animation) {

	}
}
