/*
 * The retry button reloads the injection list from page 1, resetting currentPage so the handler
 * treats the response as a first page.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

class InjeRetryButtonListener implements View.OnClickListener {

    final MediAcctInjeFragment fragment;

    InjeRetryButtonListener(MediAcctInjeFragment fragment){
        this.fragment = fragment;
    }

            @Override
            public void onClick(View v) {
                fragment.currentPage = 1;
                fragment.queryPage(fragment.currentPage);
            }
        }
