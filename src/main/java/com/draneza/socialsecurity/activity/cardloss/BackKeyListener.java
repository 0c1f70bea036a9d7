/*
 * Closes the load-error dialog and removes the payment detail screen when the back key is pressed
 * while the dialog is showing.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.content.DialogInterface;
import android.view.KeyEvent;

/** 点击后退键则删除当前界面 */
class BackKeyListener implements DialogInterface.OnKeyListener {
    final PaymentDetailFragment fragment;

    BackKeyListener(PaymentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the back key is handled, and onKey returns false in every case, so the event is not
        // consumed and the dialog still gets it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dialog.cancel();
            fragment.activity.removeFragment();
        }
        return false;
    }
}
