/*
 * Handles the positive button of the no-card dialog that FundSelectFragment.callback shows. It
 * opens BindCardActivity for a result with REQUEST_BIND_CARD, so the fragment's onActivityResult
 * requests user info again when that activity returns.
 */
package com.draneza.socialandfund.fund.sx;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class BindCardOnCallbackListener
    implements android.content.DialogInterface.OnClickListener
{

    final FundSelectFragment outer;

    BindCardOnCallbackListener(FundSelectFragment fundselectfragment)
    {
        outer = fundselectfragment;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which)
    {
        Intent intent = new Intent(outer.activity, BindCardActivity.class);
        outer.startActivityForResult(intent, FundSelectFragment.REQUEST_BIND_CARD);
    }
}
