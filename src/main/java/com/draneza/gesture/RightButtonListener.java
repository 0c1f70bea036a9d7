/*
 * Right button on the lock screen also returns RESULT_CANCELED, so LoadingActivity clears the
 * saved pattern and runs jump() again.
 */
package com.draneza.gesture;

import android.app.Activity;
import android.view.View;

class RightButtonListener implements View.OnClickListener {
    final LockActivity activity;
    RightButtonListener(LockActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
