/*
 * Drives the card-loss screen on the main thread by message code. Code 3 loops the hand hint. Code
 * 2 slides the card into the loss area after a tap and asks for confirmation. Code 1 plays the
 * success sequence, and code 0 handles the loss request's result. A code-0 CardLoseInfo fills the
 * name and number, while a result string picks the success or failure dialog; the success dialog
 * posts code 1. All state is kept on the fragment, mainly clickState, idleState and the positions
 * saved by DragTouchListener.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.rsponse.bean.CardLoseInfo;

/**
 * 卡挂失的处理器
 */
@SuppressLint("HandlerLeak")
class CardLossHandler extends Handler {
	final ShanXiCardLossFragment activity;

	CardLossHandler(ShanXiCardLossFragment fragment) {
		activity = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 3: {//重复播放 手指移动 动画
			// Message 3 re-posts itself, so every extra message 3 starts another parallel loop.
			// The loop stops once clickState is 1 or the fragment has no view.
			if (activity.clickState != 1 && activity.getView() != null) {
				// Slides the hand from its layout spot to the card's centre offset. For a 200x100
				// card that is (-100, -50), the point BounceAnimationListener starts from.
				TranslateAnimation translateAnimation = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -activity.loseCardIcon.getWidth()/2,
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, -(activity.loseCardIcon.getHeight()/2));
				translateAnimation.setDuration(1000);
				translateAnimation.setAnimationListener(new BounceAnimationListener(this));
				activity.handIcon.startAnimation(translateAnimation);// 开始动画
				// 2.5秒后重复
				activity.handler.sendEmptyMessageDelayed(3, 2500);
			}
			break;
		}
			
		case 2: {// 确定挂失动画
			int[] l1 = new int[2];
			activity.lostAreaLayout.getLocationInWindow(l1);// 获取的是相对于最顶端的y值
			// The layout slides down to the loss area's window y less half its own height, e.g.
			// 900 - 200/2 = 800.
			activity.areaLocationY = l1[1];
			TranslateAnimation translateAnimation = new TranslateAnimation(
					Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, 
					Animation.ABSOLUTE, 0, Animation.ABSOLUTE, activity.areaLocationY- (activity.lostContextLayout.getHeight()/2));
			translateAnimation.setDuration(1000);
			// Fill-after keeps the card drawn at the loss area while its layout stays put. The
			// cancel animations start from this same offset and go back to 0.
			translateAnimation.setFillAfter(true);
			// The confirmation dialog appears only after the slide ends.
			translateAnimation.setAnimationListener(new ConfirmLossAnimationListener(this));
			activity.lostContextLayout.startAnimation(translateAnimation);
			break;
		}
		case 1: {// 挂失成功动画
			activity.lostContextLayout.setVisibility(View.INVISIBLE);
			// With no CardLoseInfo, the number keeps whatever message 0 set.
			if (activity.cardLoseInfo != null) {
				activity.cardNumText.setText(activity.cardLoseInfo.getSociCardNo());
			}
			activity.lostTagText.setText(R.string.shanxi_card_lost_success);// 挂失成功
			activity.userInfoText.setVisibility(View.VISIBLE);
			int[] l = new int[2];
			activity.cardNumText.getLocationInWindow(l);
			int[] l2 = new int[2];
			activity.lostContextLayout.getLocationInWindow(l2);
			
			System.out.println("rl_lost_context.getHeight():"+ activity.lostContextLayout.getHeight());
			// Y moves the loss area so its bottom lines up just under cardNumText. For example,
			// cardNum y 300, card top y 500, card height 200 and text height 40 give 300-700+40+5
			// = -355.
			TranslateAnimation translateAnimation = new TranslateAnimation(
					Animation.RELATIVE_TO_SELF, 0f, 
					Animation.RELATIVE_TO_SELF, 0f, 
					Animation.ABSOLUTE, 0f, 
					Animation.ABSOLUTE, l[1] - (l2[1] + activity.lostContextLayout.getHeight()) + activity.cardNumText.getHeight()+ 5);
			translateAnimation.setDuration(1000);// 设置动画持续时间
			translateAnimation.setFillAfter(true);// true表示保持动画结束时的状态
			activity.lostAreaLayout.startAnimation(translateAnimation);// 开始动画
			//透明度
			AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
			alphaAnimation.setDuration(1000);
			alphaAnimation.setFillAfter(true);
			// 隐藏页面上的折角
			activity.folderBeforeIcon.startAnimation(alphaAnimation);

			// idleState 1 is the tap path, so the last animation starts where message 2 left the
			// layout. On the drag path, dropLeft and dropTop hold the left and top
			// saved by DragTouchListener.
			if (activity.idleState == 1) {
				activity.dropTop = activity.areaLocationY - (activity.lostContextLayout.getHeight() / 2);
				activity.dropLeft =0 ;
				activity.lostLeft = 0;
			}
			int[] l4 = new int[2];
			activity.folderLayout.getLocationInWindow(l4);
			int fromX = 0;
			// Centres the folder icon across the screen. For example, width 1080, icon 200 and
			// folder x 100 give 540-100-100 = 340.
			int toX = activity.screenWidth/2 - activity.folderBeforeIcon.getWidth()/2-l4[0];
			translateAnimation = new TranslateAnimation(
					Animation.ABSOLUTE, fromX, Animation.ABSOLUTE, toX,
					Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
			translateAnimation.setDuration(1000);
			translateAnimation.setFillAfter(true);// true表示保持动画结束时的状态
			activity.folderLayout.startAnimation(translateAnimation);
			//透明度
			alphaAnimation = new AlphaAnimation(1, 0);
			alphaAnimation.setDuration(1000);
			alphaAnimation.setFillAfter(true);
			// 隐藏页面的文字
			activity.lostAreaText.startAnimation(alphaAnimation);
			
			// The card is moved from its drop offset back to x 0 and to lostTop.
			translateAnimation = new TranslateAnimation(
					Animation.ABSOLUTE, activity.dropLeft, 
					Animation.ABSOLUTE, 0f,
					Animation.ABSOLUTE, activity.dropTop, 
					Animation.ABSOLUTE, activity.lostTop);
			translateAnimation.setDuration(1000);
			translateAnimation.setFillAfter(true);
			// When this last move ends, ShowTipsAnimationListener swaps in the success layout.
			translateAnimation.setAnimationListener(new ShowTipsAnimationListener(this));
			activity.lostContextLayout.startAnimation(translateAnimation);
			// Resets idleState to the tap-path value for any later run.
			activity.idleState = 1;
			break;
		}
			
		case 0://卡挂失结果
			if (msg.obj instanceof CardLoseInfo) {
				CardLoseInfo info = (CardLoseInfo)msg.obj;
				activity.nameText.setText(info.getCustName());
				activity.cardNumText.setText(info.getSociCardNo());
				
			} else {
				// Anything other than a CardLoseInfo is cast to String. A suffix of "00" counts as
				// success and any other value as failure.
				String result = (String)msg.obj;
				if (result.endsWith("00")) {
					// Confirming success posts message 1; acknowledging failure puts the card back
					// through LossCancelListener.
					DialogHelper.showNoticeWithListener(activity.activity, "挂失成功", new LossConfirmListener(this));
				} else {// 失败
					DialogHelper.showNoticeWithListener(activity.activity, "挂失失败", new LossCancelListener(this));
				}
			}
			break;
		}
	}

}
