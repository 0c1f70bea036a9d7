/*
 * Entry screen for changing the pay base: on start it queries the current declaration, fills the
 * editable phone, postcode and address from the returned CardBind, and shows the form only when
 * that record parses. Next step validates the inputs, writes the trimmed values back into the same
 * CardBind and passes it with the amount to ModiPersDeclCheckFragment as arguments. Errors and a
 * 99 stat show the load-fail layout, whose click sends the query again.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.saf.utils.ValidationUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.CardBind;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**修改基数界面  */
public class ModiPersDeclFragment extends BaseFragment {

	@ViewInject(id = R.id.tv_sz_name)
	private TextView szNameText;
	@ViewInject(id = R.id.et_amount)
	private EditText amountEdit;
	@ViewInject(id=R.id.et_cellphone)
	private EditText cellPhoneEdit;
	@ViewInject(id=R.id.et_postCode)
	private EditText postCodeEdit;
	@ViewInject(id=R.id.et_address)
	private EditText addressEdit;

	@ViewInject(id=R.id.ll_content)
	private LinearLayout contentLayout;
	@ViewInject(id=R.id.lytLoadFail, click="onClick")
	private LinearLayout loadFailLayout;
	@ViewInject(id=R.id.lytContent)
	private LinearLayout dataLayout;
	@ViewInject(id=R.id.tvNoData)
	private TextView noDataText;
	@ViewInject(id=R.id.btn_nextStep, click="onClick")
	private Button nextStepButton;

	@ViewInject(id=R.id.btnRetry,click="onClick")
	private Button retryButton;

	/**
	 * Null until a 00 reply parses; next step writes the edited fields into it before passing it
	 * on.
	 */
	private CardBind cardBind;
	
	@Override
	public void initData() {
		// The query is sent as soon as data is initialised, and its reply is handled in callback.
		szNameText.setText(activity.navigator.getCustName());
		queryPersDecl();
		
	}

	@Override
	public void initListener() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shenzhen_modipersdecl, container, false);
		return rootView;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		// The form starts hidden and is shown in callback once the query returns a record.
		contentLayout.setVisibility(View.GONE);
	}

	@Override
	public void callback(Integer resultCode, String url, String response) {
		super.callback(resultCode, url, response);
		@SuppressWarnings("unused")
		Message angMessage = Message.obtain();
		Response resp = null;
		try {
			// Only a zero result with a non-empty body is parsed; -1 and -2 show a toast and leave
			// the layouts as they are.
			if(resultCode==0 && response != null && !"".equals(response)){
				resp = JsonUtils.fromJson(response,Response.class);
				String respNumber = resp.getHead().getStat();;
				String respDesc = resp.getHead().getResult();
				if(url.contains("/modiPersDeclQuery.do")){
					if("00".equals(respNumber)){
						cardBind = JsonUtils.fromJson(resp.getBody(), CardBind.class);
						if(cardBind!=null){
							cellPhoneEdit.setText(cardBind.getCellPhone());
							postCodeEdit.setText(cardBind.getPostCode());
							addressEdit.setText(cardBind.getAddress());
							// The content is shown only when the body parses to a record.
							contentLayout.setVisibility(View.VISIBLE);
							loadFailLayout.setVisibility(View.GONE);
						}else{
							contentLayout.setVisibility(View.GONE);
							loadFailLayout.setVisibility(View.VISIBLE);
							dataLayout.setVisibility(View.VISIBLE);
							noDataText.setVisibility(View.GONE);
						}
						
					}
					else if("99".equals(respNumber)){
						contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						dataLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					}
					else if("98".equals(respNumber)){
						// 98 returns to the social security screen, logs out through AuthManager
						// and shows a toast, rather than using SessionHelper as the check screen
						// does.
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new SocialSecurityFragment(),
								SocialSecurityFragment.class.getName(), "社保");
						AuthManager.logout(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					}
					else{
						DialogHelper.showMessage(activity, respDesc);
					}
				}
			}else if (resultCode==-1){
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			}else if(resultCode == -2){
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			contentLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			dataLayout.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the first failing rule's message, or null when all pass; checks run amount, address,
	 * postcode, phone, so an empty address with a bad phone yields only the address message. The
	 * amount is only checked for being non-empty.
	 */
	public String validateInput() {
		String retMsg = null;
		if (TextUtils.isEmpty(amountEdit.getText())) {
			retMsg = "请填写缴费基数";
			
		} else if (TextUtils.isEmpty(addressEdit.getText())) {
			retMsg = "请填写通讯地址";
		} else if (TextUtils.isEmpty(postCodeEdit.getText())) {
			retMsg = "请填写6位正确的邮政编码";
		} else if (!postCodeEdit.getText().toString().trim().matches("^[1-9]{1}\\d{5}$")) {
			retMsg = "请填写6位正确的邮政编码";
		} else if (TextUtils.isEmpty(cellPhoneEdit.getText())) {
			retMsg = "请填写11位正确的手机号码";
		} else if (!ValidationUtils.isMobileNumber(cellPhoneEdit.getText().toString().trim())) {
			retMsg = "请填写11位正确的手机号码";
		}
		return retMsg;
	}

	/**
	 * Queries the declaration for the navigator's bank card; the reply is handled in callback's
	 * /modiPersDeclQuery.do branch.
	 */
	public void queryPersDecl(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC020004"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("bankCardNo", activity.navigator.getBankCardNo()));
		activity.sendPostRequest(params, activity, "/modiPersDeclQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_nextStep:
				String errorMsg = validateInput();
				if(errorMsg != null){
					DialogHelper.showMessage(activity, errorMsg);
				}else{
					// The CardBind from the query is updated in place, so this branch depends on a
					// 00 reply having set it.
					BaseFragment fragment = new ModiPersDeclCheckFragment();
					Bundle args = new Bundle();
					cardBind.setAddress(addressEdit.getText().toString().trim());
					cardBind.setCellPhone(cellPhoneEdit.getText().toString().trim());
					cardBind.setPostCode(postCodeEdit.getText().toString().trim());
					// The amount goes as trimmed text; the check screen formats it for display and
					// submits it unchanged.
					args.putString("amount", amountEdit.getText().toString().trim());
					args.putSerializable("cardBind", cardBind);
					fragment.setArguments(args);
					activity.replaceFragment(fragment,ModiPersDeclCheckFragment.class.getName(), "信息确认");
				}
				break;
			// Both the load-fail layout and the retry button send the query again.
			case R.id.lytLoadFail:
			case R.id.btnRetry:
				queryPersDecl();
				break;
			default:
				break;
		}
		
	}

}
