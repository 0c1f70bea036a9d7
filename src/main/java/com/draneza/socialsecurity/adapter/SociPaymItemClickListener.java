/*
 * Opens a PaymInfoFragment for a tapped SociPaym record. The record goes into the bundle under the
 * key sociPaym, and its InsuName becomes the title.
 */
package com.draneza.socialsecurity.adapter;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.activity.FormsActivity;
import com.draneza.socialsecurity.activity.cardloss.PaymInfoFragment;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.SociPaym;

import java.io.Serializable;
import java.util.List;

class SociPaymItemClickListener implements OnItemClickListener {
	
	final SociPaymAdapter adapter;
	
	/**
	 * The group this nested list shows; positions from onItemClick index into it.
	 */
	private final List items;

	SociPaymItemClickListener(SociPaymAdapter adapter, List items){
		this.adapter = adapter;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Bundle bundle = new Bundle();
		BaseFragment fragment = new PaymInfoFragment();
		fragment.setArguments(bundle);
		// Each element must be a Serializable SociPaym, and the adapter's context must be a
		// FormsActivity, or the casts here and on the next line throw ClassCastException.
		bundle.putSerializable("sociPaym", (Serializable)items.get(position));
		((FormsActivity) adapter.context).replaceFragment(fragment, PaymInfoFragment.class.getName(),((SociPaym)items.get(position)).getInsuName());

	}

}
