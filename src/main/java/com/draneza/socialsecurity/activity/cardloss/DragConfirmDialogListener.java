/*
 * Handles the answer to the confirm dialog raised when a drag enters the drop area.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;

class DragConfirmDialogListener implements DialogInterface.OnClickListener
{

  final DragTouchListener owner;

  DragConfirmDialogListener(DragTouchListener dragTouchListener)
  {
    owner = dragTouchListener;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    // canExpand 0 marks the drag path, so a failed report snaps the panel back instead of
    // animating it.
    owner.owner.canExpand = 0;
    switch (which)
    {
      case -1:
        owner.owner.expanded = 1;
        owner.owner.sendLossReport();
        break;
      case -2:
        // 放回原位并且可以下次移入
        owner.owner.lostContextLayout.layout(owner.owner.touchLeft, owner.owner.touchTop, owner.owner.touchRight, owner.owner.touchBottom);
        owner.owner.expanded = 0;
        owner.owner.canExpand = 1;
        // Removing any pending 3 first keeps a single hint loop running once it is restarted.
        owner.owner.handler.removeMessages(3);
        owner.owner.handler.sendEmptyMessage(3);
        break;
    }
  }
}
