/*
 * Handles the negative button of the no-card dialog that FundSelectFragment.callback shows, and
 * only cancels that dialog, leaving the held fragment as it is.
 */
package com.draneza.socialandfund.fund.sx;

import android.content.DialogInterface;

class CancelOnNoCardCallbackListener
    implements android.content.DialogInterface.OnClickListener
{

    final FundSelectFragment outer;

    CancelOnNoCardCallbackListener(FundSelectFragment fundselectfragment)
    {
        outer = fundselectfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int which)
    {
        dialoginterface.cancel();
    }

}
