/*
 * Tapping the first-page failure panel restarts the injection query from page 1, so the handler
 * clears the list before adding rows.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.view.View;

class InjeLoadFailListener implements View.OnClickListener{

    final MediAcctInjeFragment fragment;

    InjeLoadFailListener(MediAcctInjeFragment fragment){
        this.fragment = fragment;
    }

            @Override
            public void onClick(View v) {
                fragment.currentPage = 1;
                fragment.queryPage(fragment.currentPage);
            }
        }
