/*
 * Reloads the first page when the fragment's failure layout is tapped, without resetting
 * pageNumber or the adapter.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.view.View;
import android.view.View.OnClickListener;

class FailLayoutListener implements OnClickListener {

    final MedicalAccountDetailFragment fragment;

    FailLayoutListener(MedicalAccountDetailFragment f){
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.requestDetail(1);
    }
}
