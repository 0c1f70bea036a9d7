/*
 * Records touch x positions only while the pager shows position 2, the last guide page. It
 * consumes the event once the recorded down x exceeds the recorded up x by more than 120.
 */
package com.draneza.guide;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Title: GuideTouchListener.java
 * Description: GuidePage的touch事件
 *
 */
class GuideTouchListener implements View.OnTouchListener{

	private float startX;
	private float endX;
	private float moveX;
	final GuideActivity activity;
	
	GuideTouchListener(GuideActivity activity){
		this.activity = activity;
		moveX = 0;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// On every other page this returns false, so the pager scrolls normally.
		if (activity.pager.getCurrentItem() == 2) {
			switch (event.getAction())
			{
			case MotionEvent.ACTION_DOWN:
			{
				// 获取按下时x坐标
				startX = event.getX();
				Log.v("debug", "startX: "+startX);
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				// 获取离开屏幕时x坐标
				endX = event.getX();
				Log.v("debug", "toX: "+endX);
				break;
			}
			case MotionEvent.ACTION_MOVE:
			{
				moveX = event.getX();
				Log.v("debug", "moveX: "+moveX);
				break;
			}
			}
			// Runs after every action and compares the latest startX with the last stored endX;
			// for example, 500 minus 350 is 150, so the event is consumed and startX resets to 0.
			if (startX-endX>120) {
				startX = 0;
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}
	}

	
}
