/*
 * Once the cancel slide from ConfirmLoseDialogListener ends, returns the screen to idle: expanded
 * 0, a focusable panel, a clickable areaText and a hint loop restarted with message 3.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.view.animation.Animation;

class ResetAfterCancelListener implements Animation.AnimationListener
{

  final ConfirmLoseDialogListener owner;

  ResetAfterCancelListener(ConfirmLoseDialogListener confirmLoseDialogListener)
  {
    owner = confirmLoseDialogListener;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {

    owner.owner.owner.owner.expanded = 0;
    owner.owner.owner.owner.lostContextLayout.setFocusable(true);
    owner.owner.owner.owner.areaText.setClickable(true);
    owner.owner.owner.owner.handler.sendEmptyMessage(3);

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
