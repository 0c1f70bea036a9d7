/*
 * Handles the button of the alert FundSelectFragment shows when the start date lies more than
 * three months before the end date, and only cancels that alert.
 */
package com.draneza.socialandfund.fund.sx;

import android.content.DialogInterface;

class IntervalOverThreeMonthsListener
    implements android.content.DialogInterface.OnClickListener
{

    final FundSelectFragment outer;

    IntervalOverThreeMonthsListener(FundSelectFragment fundselectfragment)
    {
        outer = fundselectfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int which)
    {
        dialoginterface.cancel();
    }

}
