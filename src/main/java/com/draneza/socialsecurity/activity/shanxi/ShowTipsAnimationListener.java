/*
 * When the final card move of the success sequence ends, this hides the default layout and shows
 * the success layout. It also makes the card focusable again.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.View;
import android.view.animation.Animation;

class ShowTipsAnimationListener implements Animation.AnimationListener {
	final CardLossHandler handler;
	ShowTipsAnimationListener(CardLossHandler cardLossHandler) {
		this.handler = cardLossHandler;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		handler.activity.defaultLayout.setVisibility(View.GONE);
		handler.activity.successLayout.setVisibility(View.VISIBLE);
		handler.activity.lostContextLayout.setFocusable(true);
	}
	
	@Override
	public void onAnimationRepeat(Animation animation) {

	}
	
	@Override
	public void onAnimationStart(Animation animation) {

	}
}
