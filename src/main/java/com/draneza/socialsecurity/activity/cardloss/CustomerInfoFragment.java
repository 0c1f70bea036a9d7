/*
 * Shows one customer's personal and insurance details as read-only text, taken from the fragment
 * arguments under the key "customerInfo". initData copies each CustomerInfo field into its
 * injected TextView, turns the gender code into a character and formats the three dates.
 * onCreateView supplies the layout, and onViewCreated hides the activity's tvCity view. onResume
 * and onSaveInstanceState set the state flag.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.CustomerInfo;
import com.draneza.saf.utils.FormatUtils;

public class CustomerInfoFragment extends BaseFragment {

	@ViewInject(id=R.id.tv_name)
	private TextView nameView;
	
	@ViewInject(id=R.id.tv_gender)
	private TextView genderView;
	
	@ViewInject(id=R.id.tv_socialNo)
	private TextView socialNoView;
	
	@ViewInject(id=R.id.tv_idenType)
	private TextView idenTypeView;
	
	@ViewInject(id=R.id.tv_idenNo)
	private TextView idenNoView;
	
	@ViewInject(id=R.id.tv_domicile)
	private TextView domicileView;
	
	@ViewInject(id=R.id.tv_birthday)
	private TextView birthdayView;
	
	@ViewInject(id=R.id.tv_beginWorkDate)
	private TextView beginWorkDateView;
	
	@ViewInject(id=R.id.tv_insuDate)
	private TextView insuDateView;
	
	@ViewInject(id=R.id.tv_insuStatus)
	private TextView insuStatusView;
	
	@ViewInject(id=R.id.tv_mediInsuType)
	private TextView mediInsuTypeView;
	
	@ViewInject(id=R.id.tv_compCode)
	private TextView compCodeView;
	
	@ViewInject(id=R.id.tv_compName)
	private TextView compNameView;
	
	@ViewInject(id=R.id.tv_phone)
	private TextView phoneView;
	
	@ViewInject(id=R.id.tv_address)
	private TextView addressView;
		
	/**
	 * Read from args in initData and used there without a null check, so the caller must always
	 * supply it.
	 */
	private CustomerInfo customerInfo;

	// 0 after resume, 1 once the instance state has been saved
	private int state = 0;
	@Override
	public void initData() {
		// Requires args to hold a CustomerInfo under "customerInfo". A missing entry gives null
		// and fails at the gender check below; a different type fails the cast.
		customerInfo = (CustomerInfo) args.getSerializable("customerInfo");
		// Code "1" shows 男 and "0" shows 女. Any other value, null included, leaves genderView with
		// the text the layout gave it.
		if("1".equals(customerInfo.getGender())){
			genderView.setText("男");
		}
		else if("0".equals(customerInfo.getGender())){
			genderView.setText("女");
		}
		nameView.setText(customerInfo.getCustName());
		socialNoView.setText(customerInfo.getSociCardNo());
		idenTypeView.setText(customerInfo.getIdenType());
		idenNoView.setText(customerInfo.getIdenNo());
		domicileView.setText(customerInfo.getDomicile());
		// Only the birthday keeps the day. Work start and insurance start below show year and
		// month.
		birthdayView.setText(FormatUtils.formatDateWithPattern(customerInfo.getBirthday(), "yyyy年MM月dd日"));
		beginWorkDateView.setText(FormatUtils.formatDateWithPattern(customerInfo.getBeginWorkDate(), "yyyy年MM月"));
		insuDateView.setText(FormatUtils.formatDateWithPattern(customerInfo.getInsuDate(), "yyyy年MM月"));
		insuStatusView.setText(customerInfo.getInsuStatus());
		mediInsuTypeView.setText(customerInfo.getMediInsuType());
		compCodeView.setText(customerInfo.getCompCode());
		compNameView.setText(customerInfo.getCompName());
		phoneView.setText(customerInfo.getPhone());
		addressView.setText(customerInfo.getAddress());
	}

	@Override
	public void initListener() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The false flag inflates without attaching, because the fragment framework adds the
		// returned view to container itself.
		rootView = inflater.inflate(R.layout.shanxi_lost_info, container, false);

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Cleared on every resume, so a value of 1 only lasts from a save until the fragment
		// resumes again.
		state = 0;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		state = 1;
		
	}

	@Override
	public void onStop() {
		super.onStop(); 		
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);	
		// tvCity belongs to the host activity, not to this layout. The activity is attached by the
		// time the view is created, so getActivity() is usable here.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}
}
