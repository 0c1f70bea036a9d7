/*
 * Static social-security function screen that only inflates its layout and hides the activity's
 * city label; it loads no data and registers no listeners.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;

/**
 * 社保功能查询
 *
 */
public class SociFuncQueryFragment extends BaseFragment {

	@Override
	public void initData() {

	}


	@Override
	public void initListener() {

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shanxi_socifunc_query, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// tvCity is looked up among the host activity's views, so getActivity() must be non-null
		// here.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}
}
