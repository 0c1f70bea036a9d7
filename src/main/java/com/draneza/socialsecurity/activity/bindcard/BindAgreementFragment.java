/*
 * Shows the card binding agreement screen. Pressing accept swaps in BindCardStep1Fragment under
 * the title "社保卡关联". The view is inflated once and reused on later onCreateView calls.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;

/**
 * 绑卡：协议页面
 * 
 */
public class BindAgreementFragment extends BaseFragment {
	@ViewInject(id = R.id.btn_sz_bundledeal_accept, click = "onClick")
	private Button acceptButton;

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The accept button reaches this method through its ViewInject "onClick" binding, and
		// replacing the fragment is the only way forward from this screen.
		case R.id.btn_sz_bundledeal_accept:
			activity.replaceFragment(new BindCardStep1Fragment(),
					BindCardStep1Fragment.class.getName(), "社保卡关联");
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The layout is inflated only while rootView is null, so the same view tree is returned
		// each time; the else branch empties the old containers before returning it again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.shenzhen_bundle_deal,
					container, false);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getRootView();
			parent.removeAllViews();
			container.removeAllViews();
		}
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// tvCity is looked up in the host activity's layout, not in this fragment's view, and is
		// hidden while this screen shows.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}
}
