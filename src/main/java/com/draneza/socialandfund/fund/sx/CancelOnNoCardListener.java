/*
 * Handles the negative button of the no-card dialog built by FundSelectFragment.showNoCardDialog,
 * and clicking it just cancels that dialog.
 */
package com.draneza.socialandfund.fund.sx;

import android.content.DialogInterface;

class CancelOnNoCardListener implements android.content.DialogInterface.OnClickListener
{

    final FundSelectFragment outer;

    CancelOnNoCardListener(FundSelectFragment fundselectfragment)
    {
        outer = fundselectfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int which)
    {
        dialoginterface.cancel();
    }

}
