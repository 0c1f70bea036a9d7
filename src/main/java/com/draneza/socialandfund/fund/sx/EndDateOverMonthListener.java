/*
 * Handles the button of the alert FundSelectFragment shows when the chosen end date lies after
 * now, and only cancels that alert.
 */
package com.draneza.socialandfund.fund.sx;

import android.content.DialogInterface;

class EndDateOverMonthListener
    implements android.content.DialogInterface.OnClickListener
{

    final FundSelectFragment outer;

    EndDateOverMonthListener(FundSelectFragment fundselectfragment)
    {
        outer = fundselectfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int which)
    {
        dialoginterface.cancel();
    }

}
