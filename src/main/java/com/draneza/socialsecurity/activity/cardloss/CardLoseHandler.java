/*
 * Drives the card-loss screen of CardLossFragment on its message queue. Code 0 fills the holder
 * fields or reacts to a report result, 1 plays the success transition, 2 slides the card panel
 * onto the drop area and asks for confirmation, and 3 repeats the hand-and-card hint. It reads and
 * writes the fragment's shared flags expanded and canExpand and its saved coordinates, which the
 * drag, dialog and animation listeners in this package also change. Each listener it creates keeps
 * a reference back to it and reaches the fragment through owner.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.rsponse.bean.CardLoseInfo;

class CardLoseHandler extends Handler
{
	final CardLossFragment owner;

	CardLoseHandler(CardLossFragment cardLossFragment)
	{
		owner = cardLossFragment;
	}

	@Override
	public void handleMessage(android.os.Message message)
	{
		switch (message.what)
		{
		case 0:
			if (message.obj instanceof CardLoseInfo)
			{// 初始化卡信息
				CardLoseInfo info = (CardLoseInfo) message.obj;
				owner.nameText.setText(info.getCustName());
				owner.numberText.setText(info.getIdenNo());
				owner.idenTypeText.setText(info.getIdenType());
			}
			else
			{// 提交挂失信息
				// Any obj that is not a CardLoseInfo is cast to String as a result code, so it
				// must be a non-null String; only "00" counts as success and every other code
				// takes the failure dialog.
				if (((String) message.obj).equals("00"))
				{// 提交成功
					DialogHelper.showNoticeWithListener(owner.activity, "挂失成功", new LoseSuccessDialogListener(this));
				}
				else
				{// 提交失败
					DialogHelper.showNoticeWithListener(owner.activity, "挂失失败", new LoseRetryDialogListener(this));
				}
			}
			break;
		case 1:
			owner.promptText.setText("查看更多社保卡信息");
			owner.promptLayout.setBackgroundResource(R.drawable.zj_info);
			owner.promptLayout.setClickable(true);
			owner.lostContextLayout.setVisibility(View.INVISIBLE);
			owner.userInfoText.setVisibility(View.VISIBLE);
			owner.lostTagText.setText(R.string.zj_card_lost_success);
			// The window positions of the prompt and the panel feed the vertical offset computed
			// below.
			int[] tag_location = new int[2];
			owner.promptLayout.getLocationInWindow(tag_location);
			int[] area_location = new int[2];
			owner.lostContextLayout.getLocationInWindow(area_location);
			System.out.println("rl_lost_context.getHeight():" + owner.lostContextLayout.getHeight());

			// Moves areaLayout down by the prompt top minus the panel bottom plus the numberText
			// height; e.g. prompt y 800, panel y 300 with height 200 and numberText height 40 give
			// 800 - 500 + 40 = 340 px. setFillAfter keeps each view at its end point.
			TranslateAnimation area_move_animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f,
					Animation.RELATIVE_TO_SELF, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, tag_location[1]
							- (area_location[1] + owner.lostContextLayout.getHeight()) + owner.numberText.getHeight());
			area_move_animation.setDuration(1000);
			area_move_animation.setFillAfter(true);
			owner.areaLayout.startAnimation(area_move_animation);

			AlphaAnimation folder_before_image_animation = new AlphaAnimation(1.0f, 0.0f);
			folder_before_image_animation.setDuration(1000);
			folder_before_image_animation.setFillAfter(true);
			owner.folderBeforeImage.startAnimation(folder_before_image_animation);

			// canExpand is 1 when the report came through the animated confirm path, so the panel
			// starts where that slide left it (areaLocationY minus half its height); after a drag
			// canExpand is 0, and fromX and fromY keep the position DragTouchListener saved on
			// entry.
			if (owner.canExpand == 1)
			{
				owner.fromY = owner.areaLocationY - owner.lostContextLayout.getHeight() / 2;
				owner.fromX = 0;
				owner.touchLeft = 0;
			}

			int[] folder_location = new int[2];
			owner.folderLayout.getLocationInWindow(folder_location);
			// toX puts the folder's left edge where an image of folderBeforeImage's width would
			// sit centred; e.g. screen 1080, image 200 and folder x 100 give 540 - 100 - 100 =
			// 340.
			TranslateAnimation folder_move_animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
					(owner.screenWidth / 2 - owner.folderBeforeImage.getWidth() / 2 - folder_location[0]),
					Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
			folder_move_animation.setDuration(1000);
			folder_move_animation.setFillAfter(true);
			owner.folderLayout.startAnimation(folder_move_animation);

			AlphaAnimation lost_button_animation = new AlphaAnimation(1.0f, 0.0f);
			lost_button_animation.setDuration(1000);
			lost_button_animation.setFillAfter(true);
			owner.areaText.startAnimation(lost_button_animation);

			// The panel travels from (fromX, fromY) back to (0, touchTop), and
			// ShowInfoAnimationListener swaps in the success layout when it ends.
			TranslateAnimation lost_context_animation = new TranslateAnimation(Animation.ABSOLUTE, owner.fromX,
					Animation.ABSOLUTE, 0, Animation.ABSOLUTE, owner.fromY, Animation.ABSOLUTE, owner.touchTop);
			lost_context_animation.setDuration(1000);
			lost_context_animation.setFillAfter(true);
			lost_context_animation.setAnimationListener(new ShowInfoAnimationListener(this));
			owner.lostContextLayout.startAnimation(lost_context_animation);
			owner.canExpand = 1;
			break;
		case 2:
			int[] location0 = new int[2];
			owner.areaLayout.getLocationInWindow(location0);
			// Stored so that ConfirmLoseDialogListener, LoseRetryDialogListener and branch 1 can
			// start their reverse slides from the same offset.
			owner.areaLocationY = location0[1];
			// Slides the panel down by areaLocationY minus half its height, e.g. area y 900 and
			// panel height 200 give 800; the confirm dialog opens when the slide ends.
			TranslateAnimation lost_context_animation0 = new TranslateAnimation(Animation.ABSOLUTE, 0,
					Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, owner.areaLocationY
							- owner.lostContextLayout.getHeight() / 2);
			lost_context_animation0.setDuration(1000);
			lost_context_animation0.setFillAfter(true);
			lost_context_animation0.setAnimationListener(new ConfirmLoseAnimationListener(this));
			owner.lostContextLayout.startAnimation(lost_context_animation0);
			break;
		case 3:
			// 执行动画,无限循环
			if (owner.expanded != 1 && owner.getView() != null)
			{
				// First half of the hint: the hand moves up and left by half the card's size, then
				// DropBackAnimationListener plays the drop; no fill-after is set, so the hand
				// jumps back when the move ends.
				TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -(owner.loseCardImage.getWidth() / 2),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -(owner.loseCardImage.getHeight() / 2));
				animation.setDuration(1000);
				animation.setAnimationListener(new DropBackAnimationListener(this));
				owner.handImage.startAnimation(animation);
				// The hint repeats every 2500ms. It stops at the first tick where expanded is 1
				// or the fragment has no view, so restarting it requires sending 3 again.
				owner.handler.sendEmptyMessageDelayed(3, 2500);
			}
			break;
		}
	}
}
