/*
 * Closes the no-card dialog without binding. The query entries keep showing that dialog until a
 * card is bound.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.content.DialogInterface;

class NoCardCancelListener implements DialogInterface.OnClickListener {
    final QueryHomeFragment fragment;

    NoCardCancelListener(QueryHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Cancelling leaves the cached user info as it is, and nothing is fetched again.
        dialog.cancel();
    }
}
