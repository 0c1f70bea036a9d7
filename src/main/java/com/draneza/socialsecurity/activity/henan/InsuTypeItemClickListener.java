/*
 * Makes the tapped row the only selected one: each item's flag is set true only at the tapped
 * position, the index is stored on the fragment and in navigator.currentTab, the adapter is
 * refreshed, and the row's type and name are copied for the query row. Since the list is shared
 * with navigator, the cached copy keeps the same selection.
 */
package com.draneza.socialsecurity.activity.henan;

import android.view.View;
import android.widget.AdapterView;

class InsuTypeItemClickListener implements AdapterView.OnItemClickListener {
    final InsuTypeFragment outer;

    InsuTypeItemClickListener(InsuTypeFragment o) {
        this.outer = o;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, final int position, long postion) {

        for (int i=0;i<outer.insuTypeRep.getList().size();i++) {
            if (i == position) {
                outer.selectedIndex = position;
                outer.activity.navigator.currentTab = outer.selectedIndex;
                outer.insuTypeRep.getList().get(i).setFlag(true);
            } else {
                outer.insuTypeRep.getList().get(i).setFlag(false);
            }
        }

        // With no adapter yet nothing is redrawn, but the flags and selection fields are still
        // updated.
        if (outer.adapter != null) {
            outer.adapter.notifyDataSetChanged();
        }
        outer.insuranceType = outer.insuTypeRep.getList().get(position).getInsuranceType();
        outer.insuranceName = outer.insuTypeRep.getList().get(position).getInsuranceName();
    }
}
