/*
 * Reloads the first page when the retry button is tapped; like FailLayoutListener, it leaves
 * pageNumber unchanged.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.view.View;
import android.view.View.OnClickListener;

class RetryButtonListener implements OnClickListener {

    final MedicalAccountDetailFragment fragment;

    RetryButtonListener(MedicalAccountDetailFragment f){
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.requestDetail(1);
    }
}
