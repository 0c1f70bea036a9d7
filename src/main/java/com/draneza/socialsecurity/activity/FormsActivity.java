/*
 * Base activity for the forms screens. onCreate hands its handler to the application, sets the
 * main layout and attaches the navigator's fragment. It then fills province, city and their codes
 * from a '#'-separated area summary, or from intent extras when that summary is too short. Every
 * setContentView variant re-runs @ViewInject injection. callback screens each server reply: stat
 * "50" shows a blocking dialog, other replies go to the one registered ResultCallback, and request
 * codes -1 and -2 show toasts. The callMe methods start other FormsActivity screens with
 * FLAG_ACTIVITY_SINGLE_TOP.
 */
package com.draneza.socialsecurity.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.AppBean;
import com.draneza.saf.BaseActivity;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.CityActivity;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.bean.FragmentBean;
import com.draneza.socialsecurity.utils.FormsLog;
import com.draneza.socialsecurity.utils.InitViewUtil;
import com.draneza.socialsecurity.view.LoginCallback;

import java.io.Serializable;
import java.util.Map;

/**
 * 父类activity
 */
public class FormsActivity extends BaseActivity implements LoginCallback {

	protected ImageView icon;

	@ViewInject(id = R.id.tv_back)
	protected TextView backText;

	@ViewInject(id = R.id.iv_back)
	protected ImageView backIcon;

	@ViewInject(click = "onClick", id = R.id.rl_back)
	protected RelativeLayout backLayout;

	@ViewInject(click = "onClick", id = R.id.rl_close)
	protected RelativeLayout closeLayout;

	@ViewInject(id = R.id.tv_title)
	protected TextView titleView;

	@ViewInject(id = R.id.rl_title)
	protected RelativeLayout titleLayout;
	
	@ViewInject(id = R.id.rl_context)
	protected RelativeLayout contextLayout;
	
	@ViewInject(click = "onClick", id = R.id.bt_goto)
	protected Button gotoButton;
	
	@ViewInject(click = "onClick", id = R.id.tvCity)
	public TextView cityView;
	
	public static final int SUCCESS_CODE = 0;

	
	protected ResultCallback resultCallback;
	
	public String province;
	public String city;
	public String provinceCode;
	public String cityCode;
	
	protected Handler handler = new FormsActivityHandler(this);

	/**
	 * Only one receiver is held: each BaseFragment replaces it at the end of its onViewCreated, so
	 * the most recently created fragment gets all replies.
	 */
	protected void setResultCallback(ResultCallback resultCallback) {
		this.resultCallback = resultCallback;
	}

	public void callMe(Class<? extends FormsActivity> c) {
		callMe(c, null);
	}

	public void callMe(Class<? extends FormsActivity> c, Bundle extras) {
		Intent i = new Intent(this, c);
		// With SINGLE_TOP, an instance already on top of the task receives the intent in
		// onNewIntent instead of a new one being created.
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (extras != null) {
			i.putExtras(extras);
		}
		startActivity(i);
	}
	
	public void callMe(Class<? extends FormsActivity> c, String k, Serializable v) {
		Intent i = new Intent(this, c);
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The extra is added only for a non-null value; the key is then ignored.
		if (v != null) {
			i.putExtra(k, v);
		}
		startActivity(i);
	}

	public void callMeFoResult(Class<? extends FormsActivity> c, int requestCode) {
		callMeFoResult(c, requestCode, null);
	}

	public void callMeFoResult(Class<? extends FormsActivity> c, int requestCode, Bundle extras) {
		Intent i = new Intent(this, c);
		i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		if (extras != null) {
			i.putExtras(extras);
		}
		startActivityForResult(i, requestCode);
	}

	@Override
	public void callback(Integer reqCode, String url, String result) {
		// Code 0 needs a non-empty body; an empty body, or any code other than 0, -1 and -2, is
		// dropped without feedback.
		if (reqCode == 0 && result != null && !"".equals(result)) {
			try {
				
				Map<String, Object> head = JsonUtils.parseNestedMap(result,"head");
				String stat = FormatUtils.toSafeString(head.get("stat"));
				String msg = FormatUtils.toSafeString(head.get("result"));
				// Stat "50" shows the server's message, and the reply is not forwarded; the OK
				// button runs BackClickListener.
				if("50".equals(stat)){
					Dialog dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage(msg).setPositiveButton("确定",
							new BackClickListener(this)).create();
					dialog.show();
					// Tapping outside cannot close the dialog, so the user must press the button.
					dialog.setCanceledOnTouchOutside(false);
				}else{
					if (resultCallback != null) {
						resultCallback.onResult(reqCode, url, result);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (reqCode == -1) {
			Toast.makeText(getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
		}else if(reqCode == -2){
			Toast.makeText(getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
		}

	}
	
	public void clickCity() {
		Intent intent = new Intent(this, CityActivity.class);
		intent.putExtra("from", "");
		startActivity(intent);
		
		clearFragment();
		exit();
	}
	
	public Button getBt_goto() {
		return gotoButton;
	}

	public ImageView getIv_back() {
		return backIcon;
	}

	public RelativeLayout getRl_back() {
		return backLayout;
	}

	public RelativeLayout getRl_title() {
		return titleLayout;
	}

	public TextView getTv_back() {
		return backText;
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {

	}

	@Override
	public void initView() {

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_close:
		case R.id.rl_back:
			// Close and back both reuse the back-key path with a null event, so an onKeyDown
			// override here must accept a null KeyEvent.
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;
			
		case R.id.tvCity:
			clickCity();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((AppBean) getApplication()).setHandler(handler);
		// requestWindowFeature must come before setContentView, or Android throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_activity);
		
		FormsLog.setLogConfig(2, "WEGPayment_log");
		FragmentBean bean = navigator.getFragmentBean();
		if (bean != null) {
			attachFragment(bean.getFragment(), bean.getTAG());
		}

		String informationStrArr = navigator.getAreaInfoSummary(this, AreaHolder.selectedCode);
		// For example, "a#P#C#PC" gives 4 parts: province P, city C, provinceCode PC, with
		// cityCode left unset. "a#P#C#PC#CC" also sets cityCode CC. Part 0 is never read, and
		// fewer than 4 parts falls back to the intent extras.
		String[] tempStr = informationStrArr.split("#");
		
		Log.i("saf",tempStr.toString());
		if(tempStr.length >= 4){
			
			if(tempStr.length == 4){
				province = tempStr[1].toString();
				city = tempStr[2].toString();
				provinceCode = tempStr[3].toString();
			}else if(tempStr.length > 4){
				
				province = tempStr[1].toString();
				city = tempStr[2].toString();
				provinceCode = tempStr[3].toString();
				cityCode = tempStr[4].toString();
			}
		}else{
			
			province = getIntent().getStringExtra("province");
			city = getIntent().getStringExtra("city");
			provinceCode = getIntent().getStringExtra("provinceCode");
			cityCode = getIntent().getStringExtra("cityCode");
		}
		
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Injection runs after super so the new layout's views exist when @ViewInject fields are
		// looked up.
		InitViewUtil.injectActivity(this);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		InitViewUtil.injectActivity(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);

		InitViewUtil.injectActivity(this);

	}

	public void setBt_goto(Button bt_goto) {
		this.gotoButton = bt_goto;
	}
	
	public void setIv_back(ImageView iv_back) {
		this.backIcon = iv_back;
	}

	public void setRl_back(RelativeLayout rl_back) {
		this.backLayout = rl_back;
	}

	public void setRl_title(RelativeLayout rl_title) {
		this.titleLayout = rl_title;
	}

	public void setTv_back(TextView tv_back) {
		this.backText = tv_back;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onStart(){
		super.onStart();
	}
	
	@Override
	public void onLogin() {

	}
	
	

}
