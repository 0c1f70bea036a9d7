/*
 * Bind button of FundSelectFragment's bind-card prompt: it starts BindCardActivity through the
 * fragment with request code 0, so the fragment's onActivityResult fetches user info again.
 */
package com.draneza.socialandfund.fund.query;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class BindCardListener implements DialogInterface.OnClickListener {

    final FundSelectFragment fragment;

    BindCardListener(FundSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fragment.activity,BindCardActivity.class);
        // Starting through the fragment, not the activity, sends the result to the fragment's own
        // onActivityResult.
        fragment.startActivityForResult(intent, 0);
    }
}
