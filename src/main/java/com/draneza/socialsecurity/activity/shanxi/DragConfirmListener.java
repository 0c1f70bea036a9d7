/*
 * Answers the confirmation dialog opened when a dragged card reaches the loss area. Positive sets
 * clickState 1 and sends the real loss request. Negative snaps the card back to the bounds saved
 * on ACTION_DOWN and restarts the hint loop.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.app.Dialog;
import android.content.DialogInterface;

class DragConfirmListener implements DialogInterface.OnClickListener {
	final DragTouchListener parent;
	
	DragConfirmListener(DragTouchListener dragTouchListener) {
		this.parent = dragTouchListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// idleState 0 marks the drag path; only the negative branch sets it back to 1.
		parent.activity.idleState = 0;
		switch (which) {
		case Dialog.BUTTON_POSITIVE:
			parent.activity.clickState = 1;
			parent.activity.reportCardLoss();//真实挂失操作 
			break;

		case Dialog.BUTTON_NEGATIVE:
			parent.activity.lostContextLayout.layout(// 恢复原位置
					parent.activity.lostLeft, 
					parent.activity.lostTop, 
					parent.activity.lostRight,
					parent.activity.lostBottom);
			parent.activity.clickState = 0;
			parent.activity.idleState = 1;
			// Pending message-3 posts are removed first so only one hint loop runs.
			parent.activity.handler.removeMessages(3);
			parent.activity.handler.sendEmptyMessage(3);
			break;
		}
	}
}
