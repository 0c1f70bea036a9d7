/*
 * Lets the user activate the YAL and YIL insurance types. initData sets each icon from the
 * navigator's state: 1 shows the type's text and hides the tips, 2 disables the icon without text,
 * and anything else enables it. Tapping an icon records selectedType and posts an activation
 * request. callback parses the reply; on stat "00" it marks that type active and shows the login
 * button. Once both types are 1, the fragment is replaced with InsuranceQueryFragment. The view
 * fields stay null until InitViewUtil.injectFragment fills them in initView.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.ActivedInfo;
import com.draneza.socialsecurity.utils.InitViewUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

@SuppressLint("ValidFragment")
public class SociFuncActiveFragment extends BaseFragment{
	@ViewInject(click="onClick",id=R.id.iv_yanglao)
	private ImageView yanglaoIcon;//养老图标
	@ViewInject(click="onClick",id=R.id.iv_yiliao)
	private ImageView yiliaoIcon;
	/**
	 * onClick has cases only for iv_yanglao, iv_yiliao and bt_login, so taps on tv_yanglao and
	 * tv_yiliao fall through its switch.
	 */
	@ViewInject(click="onClick",id=R.id.tv_yanglao)
	private TextView yanglaoText;
	@ViewInject(click="onClick",id=R.id.tv_yiliao)
	private TextView yiliaoText;
	@ViewInject(click="onClick",id=R.id.bt_login)
	private Button loginButton;//登陆按钮
	/**
	 * callback gets only the url and content, so this records which icon was tapped. While it is
	 * "" a success updates neither icon.
	 */
	private String selectedType = "";//选中的类型
	@ViewInject(id=R.id.ll_gdsi_content)
	private LinearLayout gdsiContent;
	@ViewInject(id = R.id.lytTips)
	private LinearLayout tipsLayout;

	
	/**
	 * Android re-creates fragments through a public no-argument constructor.
	 */
	public SociFuncActiveFragment(){
	}
	
	@Override
	public void initView() {
		InitViewUtil.injectFragment(this, rootView);
		super.initView();
		
	}
	/**
	 * 
	 * 发送激活数据请求服务
	 * @param active
	 */
	public void sendActivateRequest(ActivedInfo active){
		// The reply comes back to callback with a url containing /sociFuncActive.do, which is how
		// callback recognises it.
		List<NameValuePair>params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId","1SOC020008"));
		params.add(new BasicNameValuePair("imei",AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId",activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken",activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp",activity.provinceCode));
		params.add(new BasicNameValuePair("sociRelaNo",activity.navigator.getSociRelaNo()));
		params.add(new BasicNameValuePair("insuType",active.getInsuType()));
		params.add(new BasicNameValuePair("areaCode",active.getAreaCode()));
		activity.sendPostRequest(params, activity,"/sociFuncActive.do", DialogHelper.TYPE_LOADING);
		
		
	}

	@Override
	public void initData() {
		// The login button stays hidden until an activation succeeds.
		loginButton.setVisibility(View.GONE);
		//山西养老
		if(activity.navigator.getYanglaoIsActived()==1){//已经激活
			yanglaoIcon.setEnabled(false);
			yanglaoText.setVisibility(View.VISIBLE);
			tipsLayout.setVisibility(View.GONE);
		}else if(activity.navigator.getYanglaoIsActived()==2){
			yanglaoIcon.setEnabled(false);
			yanglaoText.setVisibility(View.INVISIBLE);
		}else{//未激活
			yanglaoIcon.setEnabled(true);
		}
		//山西医疗
		if(activity.navigator.getYiliaoIsActived()==1){
			yiliaoIcon.setEnabled(false);
			yiliaoText.setVisibility(View.VISIBLE);
			tipsLayout.setVisibility(View.GONE);
		}else if(activity.navigator.getYiliaoIsActived()==2){
			yiliaoIcon.setEnabled(false);
			yiliaoText.setVisibility(View.INVISIBLE);
		}else{
			yiliaoIcon.setEnabled(true);
			
		}
		
	}

	@Override
	public void initListener() {
		
		
	}

	@Override
	public void callback(Integer resultCode, String url, String content) {
		try {
			// Only resultCode 0 with non-empty content is parsed. -1 and -2 show toasts, and other
			// codes do nothing.
			if (resultCode == 0 && content != null && !"".equals(content)) {
				Response response = JsonUtils.fromJson(content, Response.class);// 获取到应答对象
				// stat picks the branch: "00" success, "99" a fixed retry message, "98" logout on
				// timeout, and anything else shows the server's result text.
				final String stat = response.getHead().getStat();// 获取返回码
				final String result = response.getHead().getResult();//结果描述
				
				if (url.contains("/sociFuncActive.do")) {//激活
					if ("00".equals(stat)) {// 成功
						if(("YAL").equals(selectedType)){
							activity.navigator.setYanglaoIsActived(1);
							yanglaoIcon.setEnabled(false);
							yanglaoText.setVisibility(View.VISIBLE);
						}else if(("YIL").equals(selectedType)){
							activity.navigator.setYiliaoIsActived(1);
							yiliaoIcon.setEnabled(false);
							yiliaoText.setVisibility(View.VISIBLE);
						}
						// The fragment moves on only when both types are 1. Otherwise the login
						// button shown below lets the user continue.
						if(activity.navigator.getYanglaoIsActived()==1&&activity.navigator.getYiliaoIsActived()==1){
							activity.closeAndOpenFragment(new InsuranceQueryFragment(),InsuranceQueryFragment.class.getName(), "社保服务");
						}
						loginButton.setVisibility(View.VISIBLE);
					} else if ("99".equals(stat)) {
						DialogHelper.showMessage(activity, "激活失败，请稍后重试");
					} else if ("98".equals(stat)) {
						SessionHelper.logoutOnTimeout(activity);
					}else {
						DialogHelper.showMessage(activity, result);
					}
					
				}
				
			} else if (resultCode == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (resultCode == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any exception, such as a parse failure, is printed and dropped, leaving the screen
			// as it was.
			e.printStackTrace();
		}

	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_yanglao://养老
			selectedType = "YAL";
			sendActivateRequest(activity.navigator.getYanglaoActivedInfo());//激活养老
			break;
		case R.id.iv_yiliao://医疗
			selectedType = "YIL";
			sendActivateRequest(activity.navigator.getYiliaoActivedInfo());
			break;
		case R.id.bt_login://登录按钮
			activity.closeAndOpenFragment(new InsuranceQueryFragment(),InsuranceQueryFragment.class.getName(), "社保服务");
			break;
		}
		
	}
	
	/**
	 * 加载组件
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is inflated once and reused, so a later call returns the same view.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.shanxi_socifuncactive, container,
					false);
		} else {
			((ViewGroup) rootView.getRootView()).removeAllViews();
			container.removeAllViews();
		}

		return rootView;
	}
	
	/**
	 * 页面创建
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hides the host activity's tvCity view while this fragment is shown.
		View tvCity = getActivity().findViewById(R.id.tvCity);
		tvCity.setVisibility(View.GONE);
	}
}
