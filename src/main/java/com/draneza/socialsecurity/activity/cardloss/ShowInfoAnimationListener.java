/*
 * Ends the success transition from CardLoseHandler message 1. When the panel's final slide ends,
 * the default layout is removed, the success layout is shown and the panel is made focusable.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.view.View;
import android.view.animation.Animation;

class ShowInfoAnimationListener implements Animation.AnimationListener
{

  final CardLoseHandler owner;

  ShowInfoAnimationListener(CardLoseHandler cardLoseHandler)
  {
    owner = cardLoseHandler;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    owner.owner.defaultLayout.setVisibility(View.GONE);
    owner.owner.successLayout.setVisibility(View.VISIBLE);
    owner.owner.lostContextLayout.setFocusable(true);

  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
  }
}
