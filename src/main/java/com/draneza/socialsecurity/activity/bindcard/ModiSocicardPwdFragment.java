/*
 * Form for a new social card password entered twice: the layout is inflated here, the host's city
 * label is hidden once the view exists, and initListener wires the next-step button to a
 * PasswordClickListener that checks both fields and moves on to ModifyPwdVerifyFragment.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;

/**修改社保卡密码     */
public class ModiSocicardPwdFragment extends BaseFragment {
	/**
	 * Package-private so that PasswordClickListener can read both fields.
	 */
	@ViewInject(id = R.id.et_password)
	EditText passwordEdit;

	@ViewInject(id=R.id.et_passwordAgain)
	EditText passwordAgainEdit;

	@ViewInject(id=R.id.btn_nextStep)
	private Button nextStepButton;


	@Override
	public void initData() {
		
	}

	@Override
	public void initListener() {
		nextStepButton.setOnClickListener(new PasswordClickListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shenzhen_modisocicardpwd, container, false);
		return rootView;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}

}
