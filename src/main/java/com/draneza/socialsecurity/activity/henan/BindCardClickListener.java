/*
 * Positive-button handler for the bind-card prompt that opens BindCardActivity for a result, so
 * the answer comes back through the owning fragment's onActivityResult.
 */
package com.draneza.socialsecurity.activity.henan;

import android.content.DialogInterface;
import android.content.Intent;

import com.draneza.socialandfund.BindCardActivity;

class BindCardClickListener implements DialogInterface.OnClickListener {
    final HnMainFragment outer;

    BindCardClickListener(HnMainFragment o) {
        this.outer = o;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        Intent intent=new Intent(outer.activity,BindCardActivity.class);
        outer.startActivityForResult(intent, HnMainFragment.REQUEST_CODE_BIND_CARD);
    }
}
