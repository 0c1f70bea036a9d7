/*
 * After a successful report, any button on the notice sets expanded to 3, which freezes dragging,
 * and posts message 1 so CardLoseHandler plays the success transition.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;
import android.os.Message;

class LoseSuccessDialogListener implements DialogInterface.OnClickListener
{

  final CardLoseHandler owner;

  LoseSuccessDialogListener(CardLoseHandler cardLoseHandler)
  {
    owner = cardLoseHandler;
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    owner.owner.expanded = 3;
    Message msg1 = Message.obtain();
    msg1.what = 1;
    owner.owner.handler.sendMessage(msg1);
  }
}
