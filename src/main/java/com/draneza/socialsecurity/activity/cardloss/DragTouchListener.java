/*
 * Lets the user drag the card panel by calling layout with shifted edges on each move, and opens
 * the loss confirmation once the panel's lower part crosses the top of the drop area. ACTION_DOWN
 * must come first: it saves the start point and the panel's rectangle, which later moves build on
 * and ACTION_UP restores. The fragment and the dialog listeners share expanded, canExpand and the
 * coordinate fields with it.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.view.MotionEvent;
import android.view.View;

import com.draneza.saf.utils.DialogHelper;

class DragTouchListener implements View.OnTouchListener
{

  private int newTop;
  private int newBottom;
  private int newLeft;
  private int newRight;
  /**
   * Raw screen point of the last accepted move; a rejected move leaves it unchanged, so the next
   * move is measured from here.
   */
  int startX;
  int startY;

  final CardLossFragment owner;

  DragTouchListener(CardLossFragment cardLossFragment)
  {
    owner = cardLossFragment;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    owner.contextWidth = owner.lostContextLayout.getWidth();
    owner.contextHeight = owner.lostContextLayout.getHeight();
    // expanded is set to 1 when the panel enters the area or the loss is confirmed, and to 3 after
    // success; both values freeze dragging.
    if (owner.expanded == 3 || owner.expanded == 1)
    {
      return false;
    }
    // Any handled touch marks the drag path, and ACTION_UP sets it back to 1 if nothing was
    // triggered.
    owner.canExpand = 0;
    switch (event.getAction())
    {
      case MotionEvent.ACTION_DOWN:
        // 获取初始的坐标
        startX = (int) event.getRawX();
        startY = (int) event.getRawY();
        // 客户端矩形的边缘
        owner.touchLeft = owner.lostContextLayout.getLeft();
        owner.touchRight = owner.lostContextLayout.getRight();
        owner.touchTop = owner.lostContextLayout.getTop();
        owner.touchBottom = owner.lostContextLayout.getBottom();
        // 区域
        int[] location = new int[2];
        owner.areaLayout.getLocationInWindow(location);
        System.out.println("x:" + location[0] + ",y:" + location[1]);
        owner.areaLeft = location[0];
        owner.areaRight = location[0] + owner.areaLayout.getWidth();
        owner.areaTop = location[1];
        owner.areaBottom = location[1] + owner.areaLayout.getHeight();
        break;
      case MotionEvent.ACTION_MOVE:
        System.out.println("startX:" + startX + ",startY:" + startY);
        // 移动中动态设置位置
        int newX = (int) event.getRawX();
        int newY = (int) event.getRawY();
        int dx = newX - startX;
        int dy = newY - startY;
        // 原来的
        int l = owner.lostContextLayout.getLeft();
        int r = owner.lostContextLayout.getRight();
        int t = owner.lostContextLayout.getTop();
        int b = owner.lostContextLayout.getBottom();
        // 更新
        // 左上右下
        newTop = t + dy;
        newBottom = b + dy;
        newLeft = l + dx;
        newRight = r + dx;
        System.out.println("newt" + newTop + ",newb" + newBottom + ",newl" + newLeft + ",newr" + newRight);
        System.out.println("tagt" + owner.areaTop + ",tagb" + owner.areaBottom + ",tagl" + owner.areaLeft + ",tagr" + owner.areaRight);
        // 判断是否出界
        if (newLeft + owner.contextWidth / 2 < 0 || newTop < 0 || newRight - owner.contextWidth / 2 > owner.screenWidth
            || newBottom > (owner.screenHeight - owner.titleHeight))
        {
          break;
        }
        System.out.println("1:" + (newBottom + owner.titleHeight - owner.contextHeight / 3) + "," + (newTop + owner.titleHeight));
        // Adding titleHeight puts the layout bottom on the window scale of areaTop, and entry
        // fires once the lower third crosses it; e.g. height 300, newBottom 700 and titleHeight
        // 100 give 700 + 100 - 100 = 700, past an areaTop of 680.
        if ((newBottom + owner.titleHeight - owner.contextHeight / 3) > owner.areaTop)
        {// 进入此处
          owner.expanded = 1;
          // The position before this move is kept as the start of the success slide in
          // CardLoseHandler.
          owner.fromX = l;
          owner.fromY = t;

          // 弹出确认对话框
          DialogHelper.showConfirm(owner.activity, "是否确定挂失？", new DragConfirmDialogListener(this));
          break;
        }
        owner.lostContextLayout.layout(newLeft, newTop, newRight, newBottom);
        // 重新传入坐标
        startX = (int) event.getRawX();
        startY = (int) event.getRawY();
        break;
      case MotionEvent.ACTION_UP:
        if (owner.expanded == 0)
        {
          owner.lostContextLayout.layout(owner.touchLeft, owner.touchTop, owner.touchRight, owner.touchBottom);
          owner.canExpand = 1;
        }
        break;
    }
    // Always false, so the view's own onTouchEvent still runs.
    return false;
  }
}
