/*
 * Lets the user drag the card toward the loss area. ACTION_DOWN saves the card's layout bounds and
 * the area's window bounds. ACTION_MOVE shifts the card by the distance since the last event,
 * until its vertical middle passes the area's top; that opens the confirmation dialog with
 * DragConfirmListener. ACTION_UP snaps the card back if no drop happened.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.view.MotionEvent;
import android.view.View;

import com.draneza.saf.utils.DialogHelper;

class DragTouchListener implements View.OnTouchListener {
	final ShanXiCardLossFragment activity;
	/**
	 * startX and startY hold the raw point of the last handled event, not of the first touch.
	 */
	int startX;
	int startY;
	private int newTop;
	private int newBottom;
	private int newLeft;
	private int newRight;

	DragTouchListener(ShanXiCardLossFragment shanXiCardLossFragment) {
		this.activity = shanXiCardLossFragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {// v就是接触到的view
		// The card size is refreshed on every event, since the bounds check and the drop test use
		// it.
		activity.cardWidth = activity.lostContextLayout.getWidth();
		activity.cardHeight = activity.lostContextLayout.getHeight();
		// Touches are ignored while a loss is pending (1) or done (3).
		if (activity.clickState != 3 && activity.clickState != 1) {
			// idleState 0 tells LossCancelListener and message 1 that the drag path is in use.
			activity.idleState = 0;
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:// 手按下去时

				startX = (int) event.getRawX();
				startY = (int) event.getRawY();
				activity.lostLeft = activity.lostContextLayout.getLeft();
				activity.lostRight = activity.lostContextLayout.getRight();
				activity.lostTop = activity.lostContextLayout.getTop();
				activity.lostBottom = activity.lostContextLayout.getBottom();

				int[] l1 = new int[2];//快速挂失区域
				// The area is measured in window coordinates, while the card's bounds are layout
				// coordinates.
				activity.lostAreaLayout.getLocationInWindow(l1);// 获取左上角x,y的点
				System.out.println("x:"+ l1[0] + ",y:" + l1[1]);
				activity.areaLeft = l1[0];
				activity.areaRight = l1[0] + activity.lostAreaLayout.getWidth();
				activity.areaTop = l1[1];
				activity.areaBottom = l1[1] + activity.lostAreaLayout.getHeight();
				break;
			case MotionEvent.ACTION_MOVE: //点按时移动
				System.out.println("startX:"+startX+",startY:"+startY);
				int x = (int) event.getRawX();// 触点距离屏幕x距离
				int y = (int) event.getRawY();// 触点距离屏幕y距离
				// dx and dy are deltas from the previous event, because startX and startY are
				// reset after each accepted move.
				int dx = x - startX;// 移动距离
				int dy = y - startY;
				
				int l = activity.lostContextLayout.getLeft();
				int r = activity.lostContextLayout.getRight();
				int t = activity.lostContextLayout.getTop();
				int b = activity.lostContextLayout.getBottom();
				newTop = t + dy;
				newBottom = b + dy;
				newLeft = l + dx;
				newRight = r + dx;
				
				System.out.println("newt" + newTop + ",newb" + newBottom + ",newl"
						+ newLeft + ",newr" + newRight);
				System.out.println("tagt" + activity.areaTop //挂失区域top
						+ ",tagb" + activity.areaBottom //区域bottom
						+ ",tagl" + activity.areaLeft //left
						+ ",tagr" + activity.areaRight); //right
				// Half the card may leave the left or right edge; the top and bottom must stay on
				// screen below the title. With cardWidth 400, newLeft -150 passes (-150+200 = 50)
				// and -250 fails. Out-of-range moves are dropped.
				if (!(newLeft + (activity.cardWidth)/2 >= 0
						&& newTop >= 0 
						&& newRight - (activity.cardWidth)/2 <= activity.screenWidth 
						&& newBottom <= (activity.screenHeight - activity.titleHeight))) {
					return false;
				}
				System.out.println("1:" + (newBottom + activity.titleHeight- activity.cardHeight / 2) + ","+ (newTop + activity.titleHeight));
				//动画底部/2，大于 挂失区域上边缘
				if ((newBottom + activity.titleHeight - (activity.cardHeight / 2)) > activity.areaTop) {
					activity.clickState = 1;
					// The pre-move position is saved as the drop point that message 1 animates
					// from.
					activity.dropLeft = l;//  动画左侧边缘，
					activity.dropTop = t;// 动画顶部
					DialogHelper.showConfirm(activity.activity, "是否确定挂失？",
							new DragConfirmListener(this));
					// Returns before layout, so the card stays at its last accepted position.
					return false;
				}
				//移动
				activity.lostContextLayout.layout(newLeft, newTop, newRight, newBottom);
				// 将当前的位置信息进行记录，在下一次使用
				startX = (int) event.getRawX();
				startY = (int) event.getRawY();
				break;
			case MotionEvent.ACTION_UP:
				// clickState 0 means the card never reached the area, so it is snapped back to its
				// saved bounds.
				if (activity.clickState == 0) {
					activity.lostContextLayout.layout(activity.lostLeft,
							activity.lostTop,
							activity.lostRight,
							activity.lostBottom);
					activity.idleState = 1;
				}
				break;
			}
		}
		// Every path returns false.
		return false;
	}
}
