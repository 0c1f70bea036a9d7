/*
 * Liaoning screen that queries and shows the holder's medical account balance together with masked
 * identity details. initData always posts "/mediBalQuery.do", and callback decodes the reply.
 * callback fills the fields only when the card belongs to the signed-in user; otherwise it shows a
 * dialog whose button, through DialogBackListener, returns to the previous fragment. Failed
 * statuses and any exception during display switch to a failure panel whose tap or retry button
 * resends the request.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.liaoning.MedicalAccInfo;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 辽宁 - 医保余额查询界面
 */
public class MedicalRemainFragment extends BaseFragment {

	public static final int DEFAULT_CODE = 0;
	
	@ViewInject(id = R.id.ll_content)
	protected LinearLayout contentLayout;

	@ViewInject(id = R.id.tvName)
	private TextView nameText;
	
	@ViewInject(id = R.id.tvInsuCardNum)
	private TextView cardNumText;
	
	@ViewInject(id = R.id.tvPaperType)
	private TextView paperTypeText;
	
	@ViewInject(id = R.id.tvPaperNum)
	private TextView paperNumText;
	
	@ViewInject(id = R.id.tvTelephone)
	private TextView telephoneText;
	
	@ViewInject(id = R.id.tvUnitName)
	private TextView unitNameText;
	
	@ViewInject(id = R.id.tvRemainName)
	private TextView remainNameText;
	
	@ViewInject(id = R.id.tvRemain)
	private TextView remainText;
	
	@ViewInject(id = R.id.tvWarmWarn2)
	private TextView warmWarnText;

	@ViewInject(id = R.id.lytLoadFail, click = "onClick")
	private LinearLayout loadFailLayout;

	@ViewInject(id = R.id.lytContent)
	private LinearLayout dataLayout;

	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;

	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button retryButton;
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.ln_medical_remain, container, false);
		return rootView;
	}

	@Override
	public void initView() {
		super.initView();
		// The title bar shows the close button instead of back, the reverse of
		// InsuPayRemainFragment.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.VISIBLE);
	}

	@Override
	public void initData() {
		// No result is cached, so every visit issues a fresh request.
		requestMedicalBalance();
	}

	@Override
	public void initListener() {
	}


	@Override
	public void callback(Integer code, String url, String response) {
		super.callback(code, url, response);
		try {
			if (code == 0 && response != null && !"".equals(response)) {
				Response mResponse = JsonUtils.fromJson(response, Response.class);
				String stat = mResponse.getHead().getStat();
				String result = mResponse.getHead().getResult();

				if (url.contains("/mediBalQuery.do")) {
					if ("00".equals(stat)) {
						// The whole body is lowercased before parsing, so the self-card flag is
						// compared with "y" and every displayed text value arrives lowercased.
						String body = mResponse.getBody().toLowerCase();
						MedicalAccInfo med = JsonUtils.fromJson(body, MedicalAccInfo.class);
						if (med.getIsselfcard().trim().equals("y")){
							Log.e("saf", med.getIsselfcard());
							cardNumText.setText(activity.navigator.getSavedInsuNumber(activity));
							nameText.setText(med.getSb_name().trim());
							String cusType = med.getSb_cus_type().trim();
							// Drops the first four characters of the certificate type text; a
							// value shorter than four throws and lands in the catch below.
							paperTypeText.setText(cusType.substring(4));
							String sb_cus_no = med.getSb_cus_no();
							// Keeps the first four and last four characters around ten asterisks,
							// so an 18-character number shows 8 of them; fewer than four
							// characters throws.
							paperNumText.setText(sb_cus_no.substring(0, 4) + "**********" + sb_cus_no.substring(sb_cus_no.length()- 4));
							String tele = med.getSb_tel().trim();
							// Masks the phone as first three, four asterisks, last four:
							// "abcdefghijk" becomes "abc****hijk".
							telephoneText.setText(tele.substring(0, 3) + "****" + tele.substring(tele.length()- 4));
							unitNameText.setText(med.getSb_work().trim());
							remainNameText.setText(med.getLn_amt_name().trim());
							remainText.setText(FormatUtils.formatCurrency(med.getLn_a_amt().trim()));
							// Unlike InsuPayRemainFragment there is no fallback text, so a blank
							// memo leaves warmWarnText as the layout set it.
							if (med.getApp_paymemo() != null
									&& !"".equals(med.getApp_paymemo()) 
									&& med.getApp_paymemo().trim() != null
									&& !"".equals(med.getApp_paymemo().trim())) {
								warmWarnText.setText("2.用户须知：" + med.getApp_paymemo().trim());
							}
							loadFailLayout.setVisibility(View.GONE);
							contentLayout.setVisibility(View.VISIBLE);
						}else {
							Log.e("saf", med.getIsselfcard());
							// The content area is made visible behind the dialog even though none
							// of its fields were filled.
							contentLayout.setVisibility(View.VISIBLE);
						    Dialog dialog =  new AlertDialog.Builder(activity).setTitle("提示").setMessage("非本人社保卡不可查询医保余额")
									  .setPositiveButton("确定",new DialogBackListener(this)).create();
						    dialog.show();
						    // Outside touches don't dismiss the dialog; its button takes the user
						    // back via DialogBackListener.
						    dialog.setCanceledOnTouchOutside(false);
						}
					} else if ("98".equals(stat)) {
						// "98": the same sign-out and return to LiaoningSocialForm as in
						// InsuPayRemainFragment.
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new LiaoningSocialForm(), LiaoningSocialForm.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else if ("99".equals(stat)) {
						contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						dataLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else {
						// There is no "01" branch here, so that status falls through to this
						// message dialog.
						DialogHelper.showMessage(activity, result);
					}
				}
			} else if (code == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (code == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including the substring cases above or a missing field, shows the
			// same failure panel as "99" so the user can retry.
			contentLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			dataLayout.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}

	}
	
	public void requestMedicalBalance() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Same parameter set as the insurance balance request, apart from txnId and the url.
		params.add(new BasicNameValuePair("txnId", "1SOCIAL003"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("clientKey", "202"));
		params.add(new BasicNameValuePair("userCode", activity.navigator.getSavedInsuNumber(activity)));
		params.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));
		
		activity.sendPostRequest(params, activity, "/mediBalQuery.do",DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
			// A tap on the failure panel or the retry button resends the query.
			case R.id.lytLoadFail:
			case R.id.btnRetry:
				requestMedicalBalance();
				break;
		}
	}
	
}
