/*
 * Opens the card-binding screen when the user presses the bind button in QueryHomeFragment's
 * no-card dialog.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class BindCardClickListener implements DialogInterface.OnClickListener {
    final QueryHomeFragment fragment;

    /**
     * The fragment supplies both the Context for the Intent and the caller that gets the result.
     */
    BindCardClickListener(QueryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent intent = new Intent(fragment.activity, BindCardActivity.class);
        // Request code 0 is QueryHomeFragment.REQUEST_BIND_CARD, so onActivityResult fetches the
        // user info again once the bind screen returns.
        fragment.startActivityForResult(intent, 0);
    }
}
