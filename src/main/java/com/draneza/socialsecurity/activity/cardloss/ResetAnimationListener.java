/*
 * Once the slide-back after a failed report ends, makes the panel focusable and areaText
 * clickable, sets expanded to 0 and sends message 3 so the hint loop runs again, reaching the
 * fragment through three owner links.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.view.animation.Animation;

class ResetAnimationListener implements Animation.AnimationListener
{

  final LoseRetryDialogListener owner;

  ResetAnimationListener(LoseRetryDialogListener loseRetryDialogListener)
  {
    owner = loseRetryDialogListener;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    owner.owner.owner.lostContextLayout.setFocusable(true);
    owner.owner.owner.areaText.setClickable(true);
    owner.owner.owner.expanded = 0;
    owner.owner.owner.handler.sendEmptyMessage(3);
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
