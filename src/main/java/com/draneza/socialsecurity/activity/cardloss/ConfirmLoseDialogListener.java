/*
 * Handles the answer to the confirm dialog raised after the animated slide, reaching the fragment
 * through three owner links.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class ConfirmLoseDialogListener implements DialogInterface.OnClickListener
{

	final ConfirmLoseAnimationListener owner;

	ConfirmLoseDialogListener(ConfirmLoseAnimationListener confirmLoseAnimationListener)
	{
		owner = confirmLoseAnimationListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// canExpand 1 marks the animated path, so LoseRetryDialogListener and CardLoseHandler
		// branch 1 later start from the slid-down offset instead of the drag position.
		owner.owner.owner.canExpand = 1;
		switch (which)
		{
		// -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE; any other button does
		// nothing beyond the canExpand change.
		case -1:
			owner.owner.owner.expanded = 1;
			owner.owner.owner.sendLossReport();
			break;
		case -2:
			// Reverses the message-2 slide, from areaLocationY minus half the panel height back to
			// 0.
			TranslateAnimation prompt_image_animation = new TranslateAnimation(Animation.ABSOLUTE, 0,
					Animation.ABSOLUTE, 0, Animation.ABSOLUTE, owner.owner.owner.areaLocationY
							- owner.owner.owner.lostContextLayout.getHeight() / 2, Animation.ABSOLUTE, 0);
			prompt_image_animation.setDuration(1000);
			prompt_image_animation.setFillAfter(true);
			prompt_image_animation.setAnimationListener(new ResetAfterCancelListener(this));
			owner.owner.owner.lostContextLayout.startAnimation(prompt_image_animation);
			break;
		}
	}
}
