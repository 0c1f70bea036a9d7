/*
 * Listens to the panel slide started by CardLoseHandler message 2. The panel is made non-focusable
 * when the slide starts, and a confirmation dialog opens when it ends, with
 * ConfirmLoseDialogListener handling the answer.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.view.animation.Animation;

import com.draneza.saf.utils.DialogHelper;

class ConfirmLoseAnimationListener implements Animation.AnimationListener
{

  final CardLoseHandler owner;

  ConfirmLoseAnimationListener(CardLoseHandler cardLoseHandler)
  {
    owner = cardLoseHandler;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    DialogHelper.showConfirm(owner.owner.activity, "是否确定挂失？",
        new ConfirmLoseDialogListener(this));
  }

  @Override
  public void onAnimationRepeat(Animation animation)
  {
  }

  @Override
  public void onAnimationStart(Animation animation)
  {
    owner.owner.lostContextLayout.setFocusable(false);
  }
}
