/*
 * Opens the detail page for a tapped payment row. It records the row on the list fragment, then
 * packs it with the fragment's current reply into a bundle under the keys InsuPayDetailFragment
 * reads. It then has the host activity replace the list with a new detail fragment titled with the
 * insurance name.
 */
package com.draneza.socialsecurity.activity.henan;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.activity.henan.bean.InsuPayDetails;

class InsuPayItemClickListener implements AdapterView.OnItemClickListener {
	final InsuPayListFragment fragment;

	InsuPayItemClickListener(InsuPayListFragment paramInsuPayListFragment) {
		this.fragment = paramInsuPayListFragment;
	}

	//缴费信息列表监听事件
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long arg3) {
		// The row as listed: insuPayRep holds only the page loaded last.
		fragment.selectedDetails = (InsuPayDetails) parent.getItemAtPosition(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("InsuPayRep", fragment.insuPayRep);
		bundle.putSerializable("InsuPayDetails", fragment.selectedDetails);
		// This local name shadows the field, so the activity call below reaches the list fragment
		// through this.fragment.
		BaseFragment fragment = new InsuPayDetailFragment();
		fragment.setArguments(bundle);	
		this.fragment.activity.replaceFragment(fragment, InsuPayDetailFragment.class.getName(), this.fragment.insuranceName);
		
	}

}
