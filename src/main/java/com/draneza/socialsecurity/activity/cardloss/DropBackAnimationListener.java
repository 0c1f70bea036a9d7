/*
 * Plays the second half of the hint started by CardLoseHandler message 3. When the hand's lift
 * ends, the hand and the card drop together, unless expanded has reached 1 in the meantime.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class DropBackAnimationListener implements Animation.AnimationListener
{

  final CardLoseHandler owner;

  DropBackAnimationListener(CardLoseHandler cardLoseHandler)
  {
    owner = cardLoseHandler;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    if (owner.owner.expanded != 1)
    {
      // Both views fall by the same distance, the downImage height + 10 + half the card height;
      // e.g. a 200x120 card and a downImage of 80 give 80 + 10 + 60 = 150, so the hand goes from y
      // -60 to 90 while staying at x -100.
      TranslateAnimation hand_animation = new TranslateAnimation(Animation.ABSOLUTE, -(owner.owner.loseCardImage.getWidth() / 2),
          Animation.ABSOLUTE, -(owner.owner.loseCardImage.getWidth() / 2), Animation.ABSOLUTE,
          -(owner.owner.loseCardImage.getHeight() / 2), Animation.ABSOLUTE, -(owner.owner.loseCardImage.getHeight() / 2)
              + (owner.owner.downImage.getHeight() + 10 + (owner.owner.loseCardImage.getHeight() / 2)));
      TranslateAnimation card_animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
          Animation.ABSOLUTE, 0, Animation.ABSOLUTE, owner.owner.downImage.getHeight() + 10
              + (owner.owner.loseCardImage.getHeight() / 2));

      hand_animation.setDuration(1000);
      card_animation.setDuration(1000);
      owner.owner.handImage.startAnimation(hand_animation);
      owner.owner.loseCardImage.startAnimation(card_animation);
    }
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
