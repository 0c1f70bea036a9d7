/*
 * Full-screen dialog that shows the same customer fields as the fragment version, built entirely
 * in the constructor. The constructor inflates the layout, makes it the content, looks up the
 * views, fills them only when a CustomerInfo was given, and wires the back view. A click on tvBack
 * dismisses the dialog. show() stretches the window to fill the screen before displaying it. The
 * views are assigned explicitly in bindViews from contentView, which holds the inflated layout.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.CustomerInfo;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.utils.InitViewUtil;

public class LostInfoDialog extends Dialog implements View.OnClickListener {

	@ViewInject(id = R.id.tv_name)
	private TextView nameView;
	
	@ViewInject(id = R.id.tv_gender)
	private TextView genderView;
	
	@ViewInject(id = R.id.tv_socialNo)
	private TextView socialNoView;
	
	@ViewInject(id = R.id.tv_idenType)
	private TextView idenTypeView;
	
	@ViewInject(id = R.id.tv_idenNo)
	private TextView idenNoView;
	
	@ViewInject(id = R.id.tv_domicile)
	private TextView domicileView;
	
	@ViewInject(id = R.id.tv_birthday)
	private TextView birthdayView;
	
	@ViewInject(id = R.id.tv_beginWorkDate)
	private TextView beginWorkDateView;
	
	@ViewInject(id = R.id.tv_insuDate)
	private TextView insuDateView;
	
	@ViewInject(id = R.id.tv_insuStatus)
	private TextView insuStatusView;
	
	@ViewInject(id = R.id.tv_mediInsuType)
	private TextView mediInsuTypeView;
	
	@ViewInject(id = R.id.tv_compCode)
	private TextView compCodeView;
	
	@ViewInject(id = R.id.tv_compName)
	private TextView compNameView;
	
	@ViewInject(id = R.id.tv_phone)
	private TextView phoneView;
	
	@ViewInject(id = R.id.tv_address)
	private TextView addressView;
	
	@ViewInject(id = R.id.tvTitle)
	private TextView titleView;
	
	@ViewInject(id = R.id.tvBack, click = "onClick")
	private TextView backView;

	private CustomerInfo customerInfo;

	/**
	 * Set here and not changed by any code shown in this class.
	 */
	private int state = 0;
	
	private View contentView;
	
	public LostInfoDialog(Context context, CustomerInfo customerInfo) {
		// The dialog_tansparent style is passed as the dialog theme.
		super(context, R.style.dialog_tansparent);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root because a dialog has no parent view. The final size is set on
		// the window in show(), not by the layout root.
		contentView = inflater.inflate(R.layout.zhejiang_lost_info, null);
		setContentView(contentView);
		// This call gets the context, not the dialog, so the dialog's own view fields are assigned
		// by bindViews below.
		InitViewUtil.injectObject(context);
		this.customerInfo = customerInfo;
		// Must run before fillData and bindListeners, because both dereference the fields it
		// assigns.
		bindViews();
		// With null info no text is set, and the title also keeps its layout text, because
		// fillData is the only place that sets it.
		if(customerInfo!=null){
			fillData();
		}
		bindListeners();
	};

	private void bindViews() {
		// Looked up on contentView rather than through the dialog, so the lookups work straight
		// after setContentView and before show.
		backView = (TextView) contentView.findViewById(R.id.tvBack);
		titleView = (TextView) contentView.findViewById(R.id.tvTitle);
		nameView = (TextView) contentView.findViewById(R.id.tv_name);
		genderView = (TextView) contentView.findViewById(R.id.tv_gender);
		socialNoView = (TextView) contentView.findViewById(R.id.tv_socialNo);
		idenTypeView = (TextView) contentView.findViewById(R.id.tv_idenType);
		idenNoView = (TextView) contentView.findViewById(R.id.tv_idenNo);
		domicileView = (TextView) contentView.findViewById(R.id.tv_domicile);
		birthdayView = (TextView) contentView.findViewById(R.id.tv_birthday);
		beginWorkDateView = (TextView) contentView.findViewById(R.id.tv_beginWorkDate);
		insuDateView = (TextView) contentView.findViewById(R.id.tv_insuDate);
		insuStatusView = (TextView) contentView.findViewById(R.id.tv_insuStatus);
		mediInsuTypeView = (TextView) contentView.findViewById(R.id.tv_mediInsuType);
		compCodeView = (TextView) contentView.findViewById(R.id.tv_compCode);
		compNameView = (TextView) contentView.findViewById(R.id.tv_compName);
		phoneView = (TextView) contentView.findViewById(R.id.tv_phone);
		addressView = (TextView) contentView.findViewById(R.id.tv_address);
	}


	private void fillData() {
		titleView.setText("挂失用户信息");
		// Code "1" shows 男 and "0" shows 女. Any other value leaves the gender text untouched.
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
		// The birthday pattern includes the day; the two insurance-related dates below use year
		// and month only.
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

	
	private void bindListeners() {
		// Only the back view gets a listener; onClick picks the action by view id.
		backView.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		// Only tvBack has a case; clicks from other ids do nothing.
		switch(v.getId()){
		case R.id.tvBack:
			this.dismiss();
			break;
		}
	}

	@Override
	public void show() {
		// Window settings are changed before super.show(), so the dialog appears at full size on
		// its first display.
		Window window = getWindow();
		// Fill the whole screen
		window.setGravity(Gravity.FILL_HORIZONTAL | Gravity.FILL_VERTICAL);
	    // Set the width and height of the dialog
		WindowManager.LayoutParams lp = window.getAttributes();
	    
	    // MATCH_PARENT in both directions, together with the fill gravity above, makes the dialog
	    // cover the whole screen.
	    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
	    lp.height = WindowManager.LayoutParams.MATCH_PARENT;

	    // The edited attributes take effect only once they are written back to the window.
	    window.setAttributes(lp);
		
		super.show();
	}
}
