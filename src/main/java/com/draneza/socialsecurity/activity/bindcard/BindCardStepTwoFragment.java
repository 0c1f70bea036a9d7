/*
 * Second step of card binding. It fills a form from the CardBind passed under "cardBind" and
 * checks the edited phone, postcode and address. It writes them back into the same CardBind and
 * hands that object to BindCardStep3Fragment. The read-only fields show name, ID number and social
 * card number from the CardBind, while the card to bind comes from the activity's navigator.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.draneza.saf.utils.ValidationUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.CardBind;
import com.draneza.saf.utils.DialogHelper;

/**
 * 深圳绑卡第二步:填写信息
 * 
 */
public class BindCardStepTwoFragment extends BaseFragment {
	/**
	 * Arrives from the previous step and is forwarded to step three. initData must run before
	 * onClick, because the submit branch writes into this object.
	 */
	private CardBind cardBind;
	@ViewInject(id = R.id.et_cellPhone)
	private EditText cellPhoneEdit;
	@ViewInject(id = R.id.et_postCode)
	private EditText postCodeEdit;
	@ViewInject(id = R.id.et_address)
	private EditText addressEdit;
	@ViewInject(id = R.id.tv_custName)
	private TextView custNameText;
	@ViewInject(id = R.id.tv_idenNo)
	private TextView idenNoText;
	@ViewInject(id = R.id.tv_toBindCardNo)
	private TextView toBindCardNoText;
	@ViewInject(id = R.id.tv_sociCardNo)
	private TextView sociCardNoText;
	@ViewInject(click = "onClick", id = R.id.btn_sz_bundcard_steptwo_next)
	private Button btnNext;

	@Override
	public void initData() {
		// Requires the caller to have stored a CardBind under "cardBind", since every following
		// line reads from it.
		cardBind = (CardBind) args.getSerializable("cardBind");
		cellPhoneEdit.setText(cardBind.getCellPhone());
		postCodeEdit.setText(cardBind.getPostCode());
		addressEdit.setText(cardBind.getAddress());
		custNameText.setText(cardBind.getCustName());
		idenNoText.setText(cardBind.getIdenNo());
		// Unlike the other fields, this card number comes from the session navigator and not from
		// cardBind.
		toBindCardNoText.setText(activity.navigator.getSzCardNo());
		sociCardNoText.setText(cardBind.getSociCardNo());
	}

	@Override
	public void initListener() {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_sz_bundcard_steptwo_next:
			// The checks run in a fixed order and stop at the first failure. A malformed phone
			// number is therefore reported only after the postcode and address have passed.
			if (TextUtils.isEmpty(cellPhoneEdit.getText().toString())) {
				DialogHelper.showMessage(activity, "请填写手机号码");
			} else if (TextUtils.isEmpty(postCodeEdit.getText().toString())
					|| !postCodeEdit.getText().toString().trim()
							.matches("^([1-9]{1}\\d{5})$")) {
				DialogHelper.showMessage(activity, "请填写6位正确的邮政编码");
			} else if (TextUtils.isEmpty(addressEdit.getText().toString())) {
				DialogHelper.showMessage(activity, "请填写通讯地址");
			} else if (!ValidationUtils.isMobileNumber(cellPhoneEdit.getText()
					.toString().trim())) {
				DialogHelper.showMessage(activity, "请填写正确的手机号码");
			} else {
				BindCardStep3Fragment step3Fragment = new BindCardStep3Fragment();
				Bundle args = new Bundle();
				// The untrimmed text is stored, so " 518000" passes the trimmed check and is saved
				// with its leading space.
				cardBind.setAddress(addressEdit.getText().toString());
				cardBind.setCellPhone(cellPhoneEdit.getText().toString());
				cardBind.setPostCode(postCodeEdit.getText().toString());
				args.putSerializable("cardBind", cardBind);
				step3Fragment.setArguments(args);
				activity.replaceFragment(step3Fragment,
						BindCardStep3Fragment.class.getName(), "信息确认");
			}
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		if (rootView == null) {
			rootView = inflater.inflate(R.layout.shenzhen_bundlecard_step2,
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
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}
}
