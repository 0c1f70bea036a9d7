/*
 * Left button on the lock screen returns RESULT_CANCELED, which LoadingActivity answers by
 * clearing the saved pattern and running jump() again.
 */
package com.draneza.gesture;

import android.app.Activity;
import android.view.View;

class LeftButtonListener implements View.OnClickListener {
    final LockActivity activity;
    LeftButtonListener(LockActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
