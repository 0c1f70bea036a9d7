/*
 * Resets the screen after a failed loss report, whichever button closes the failure notice.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class LoseRetryDialogListener implements DialogInterface.OnClickListener
{

  final CardLoseHandler owner;

  LoseRetryDialogListener(CardLoseHandler cardLoseHandler)
  {
    owner = cardLoseHandler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // canExpand 0 means the report came from a drag, so the panel snaps back to its touch-down
    // rectangle; otherwise it slides back up from the message-2 offset, and ResetAnimationListener
    // restores focus, clickability and the hint.
    if (owner.owner.canExpand == 0)
    {
      owner.owner.lostContextLayout.layout(owner.owner.touchLeft, owner.owner.touchTop, owner.owner.touchRight, owner.owner.touchBottom);
      owner.owner.expanded = 0;
      owner.owner.canExpand = 1;
    }
    else
    {
      TranslateAnimation prompt_image_animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
          Animation.ABSOLUTE, owner.owner.areaLocationY - owner.owner.lostContextLayout.getHeight() / 2, Animation.ABSOLUTE, 0);
      prompt_image_animation.setDuration(1000);
      prompt_image_animation.setFillAfter(true);
      prompt_image_animation.setAnimationListener(new ResetAnimationListener(this));
      owner.owner.lostContextLayout.startAnimation(prompt_image_animation);
    }
    // Set after both branches so the next run starts from the animated-path default.
    owner.owner.canExpand = 1;
  }
}
