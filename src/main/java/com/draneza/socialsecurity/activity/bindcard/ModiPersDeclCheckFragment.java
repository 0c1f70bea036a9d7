/*
 * Confirmation screen for a pay base change: it shows the amount and contact data passed in its
 * arguments, requests an SMS verification code and submits the change with that code. Both
 * requests go through activity.sendPostRequest and return to callback, which tells them apart by
 * URL and then by the head's stat code. A successful send starts a CountdownThread and locks the
 * send button for the countdown, driven through ModiPersDeclHandler, which also shows the success
 * notice after submission. initData needs the 'amount' and 'cardBind' arguments that
 * ModiPersDeclFragment sets.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.FuncActive;
import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.CardBind;
import com.draneza.socialsecurity.view.LoadingIndicator;
import com.draneza.socialsecurity.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**修改基数确认界面 */
public class ModiPersDeclCheckFragment extends BaseFragment{

	@ViewInject(id = R.id.tv_paymBaseAmount)
	private TextView amountText;
	@ViewInject(id = R.id.et_verifyCode)
	private EditText verifyCodeEdit;
	@ViewInject(id=R.id.tv_addpersdecl_phone)
	private TextView phoneText;
	@ViewInject(id=R.id.tv_addpersdecl_postCode)
	private TextView postCodeText;
	@ViewInject(id=R.id.tv_addpersdecl_address)
	private TextView addressText;

	@ViewInject(id=R.id.ll_content)
	private LinearLayout mainContentLayout;
	@ViewInject(id=R.id.rl_loading)
	private RelativeLayout loadingLayout;
	@ViewInject(id=R.id.lytLoadFail, click="onClick")
	private LinearLayout loadFailLayout;
	@ViewInject(id=R.id.lytContent)
	private LinearLayout contentLayout;
	@ViewInject(id=R.id.tvNoData)
	private TextView noDataText;
	@ViewInject(id=R.id.btn_nextStep, click="onClick")
	private Button nextStepButton;

	@ViewInject(id=R.id.btnRetry,click="onClick")
	private Button retryButton;
	@ViewInject(id=R.id.ll_send_msg, click="onClick")
	LinearLayout sendMsgLayout;
	@ViewInject(id=R.id.tv_send_msg)
	TextView sendMsgText;


	private Head requestHead;
	private CardBind cardBind;
	private LoadingIndicator loadingDialog;
	/**
	 * Millisecond timestamps written by CountdownThread to space its ticks.
	 */
	long lastTick;
	long currentTick;
	/**
	 * Message what that ModiPersDeclHandler treats as a successful submission.
	 */
	public static final int REQUEST_OK = 0;
	/**
	 * Messages to ModiPersDeclHandler; CountdownThread sends the tick and the reset.
	 */
	private final int msgStart = 1;
	static final int msgTick = 2;
	static final int msgReset = 3;
	private int retryCount = 0;
	
	/**
	 * Seconds left before the send button unlocks, changed only in ModiPersDeclHandler: starting
	 * at 60, after 60 ticks it reaches 0, and the thread's next check then posts the reset, which
	 * sets it back to 60.
	 */
	int countdown  = 60;

	/**
	 * Shared by callback and CountdownThread so that both post to the same handler.
	 */
	Handler  handler = new ModiPersDeclHandler(this);

	@Override
	public void initData() {
		// amount stays a raw string; it is formatted only for display, and submitModification
		// reads the raw value from the arguments again.
		String amount = args.getString("amount");
		cardBind = (CardBind) args.getSerializable("cardBind");
		amountText.setText(FormatUtils.formatCurrency(amount));
		// Without a cardBind the contact fields keep their layout text.
		if(cardBind!=null){
			phoneText.setText(cardBind.getCellPhone());
			postCodeText.setText(cardBind.getPostCode());
			addressText.setText(cardBind.getAddress());
		}

	}

	@Override
	public void initListener() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shenzhen_modipersdecl_check, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The city label belongs to the host activity's layout, so it is looked up there rather
		// than in rootView.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}

	@Override
	public void callback(Integer resultCode, String url, String response) {
		super.callback(resultCode, url, response);
		// The message is filled and sent only for a successful submission.
		Message angMessage = Message.obtain();
		Response resp = null;
		try {
			// Only a zero result with a non-empty body is parsed; -1 and -2 show a toast, and
			// every path still reaches the finally block.
			if(resultCode==0 && response != null && !"".equals(response)){
				resp = JsonUtils.fromJson(response,Response.class);
				String respNumber = resp.getHead().getStat();;
				String respDesc = resp.getHead().getResult();
				// Stat codes: 00 succeeds, 99 shows the load-fail layout whose click retries, 98
				// logs out through SessionHelper.logoutOnTimeout, and anything else shows the
				// server's result text.
				if(url.contains("/modiPersDecl.do")){
					if("00".equals(respNumber)){
						FuncActive activeResp = JsonUtils.fromJson(resp.getBody(), FuncActive.class);
						angMessage.obj = activeResp;
						angMessage.what = REQUEST_OK;
						handler.sendMessage(angMessage);
					}
					else if("99".equals(respNumber)){
						// The load-fail layout is clickable and calls submitModification again
						// through onClick.
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					}
					else if("98".equals(respNumber)){
						SessionHelper.logoutOnTimeout(activity);
					}
					else{
						DialogHelper.showMessage(activity, respDesc);
					}
				}
				else if(url.contains("/commSendSMSVerifyCode.do")){
					 
					if("00".equals(respNumber)){
						// On success the overlay is cleared, the send button is locked and the
						// countdown thread starts; the handler then rewrites the label each
						// second.
						loadingDialog.removeFromContainer();
						loadingLayout.setVisibility(View.GONE);
						ToastUtil.showToastWithIcon(activity, "短信已发送!",R.drawable.blue_inbox);	
						sendMsgText.setText("60秒后重新获取");
						sendMsgLayout.setClickable(false);
						handler.sendEmptyMessage(msgStart);
						new CountdownThread(this).start();
					}else if("05".equals(respNumber)){
						loadingDialog.removeFromContainer();
						loadingLayout.setVisibility(View.GONE);
						sendMsgText.setText("获取验证码");
						DialogHelper.showMessage(activity, respDesc);
					}else if("98".equals(respNumber)){
						SessionHelper.logoutOnTimeout(activity);
					}else{
						loadingDialog.removeFromContainer();
						loadingLayout.setVisibility(View.GONE);
						sendMsgText.setText("获取验证码");
						DialogHelper.showMessage(activity, "发送失败，请重新获取。");
					}
				}
			}else if (resultCode==-1){
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			}else if(resultCode == -2){
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The exception can come from any step, so the send label is restored only when the
			// failed request was the SMS one.
			if(url != null && url.contains("/commSendSMSVerifyCode.do")){
				sendMsgText.setText("获取验证码");
			}
			DialogHelper.showMessage(activity, "数据加载失败,请稍后再试");
		} finally{
			// Clears the overlay on any path that left it visible, such as 98, 99 or an exception;
			// loadingDialog is created in sendVerifyCode, the shown path that makes this layout
			// visible.
			if(loadingLayout.getVisibility()==View.VISIBLE){
				loadingDialog.removeFromContainer();
				loadingLayout.setVisibility(View.GONE);
			}				
		}
	}
	/**
	 * 发送验证码
	 */
	public void sendVerifyCode(){	
		// The in-layout loading indicator is shown before the request and removed in callback.
		loadingLayout.setVisibility(View.VISIBLE);
		loadingDialog = new LoadingIndicator(activity, loadingLayout);
		loadingDialog.showInContainer();
		sendMsgText.setText("正在发送验证码");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1COM000006"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("cellPhone", activity.navigator.getCellPhone()));
	    // The code goes to the navigator's phone, while submitModification sends the cellPhone
	    // edited in cardBind; this request uses its own loading layout shown above.
	    activity.sendPostRequest(params, activity, "/commSendSMSVerifyCode.do", DialogHelper.TYPE_NONE);
	}


	/**
	 * 提交修改
	 */
	public void submitModification(){
		// Sends identity and card fields from cardBind, the amount from the arguments and the
		// typed code, so cardBind must have come through the arguments.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC020005"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("idenTypeId", cardBind.getIdenTypeId()));
		params.add(new BasicNameValuePair("idenNo", cardBind.getIdenNo()));
		params.add(new BasicNameValuePair("sociCardNo", cardBind.getSociCardNo()));
		params.add(new BasicNameValuePair("boundCardNo", cardBind.getBoundCardNo()));
		params.add(new BasicNameValuePair("amount", args.getString("amount")));
		params.add(new BasicNameValuePair("cellPhone", cardBind.getCellPhone()));
		params.add(new BasicNameValuePair("address", cardBind.getAddress()));
		params.add(new BasicNameValuePair("postCode", cardBind.getPostCode()));
		params.add(new BasicNameValuePair("verifyCode", verifyCodeEdit.getText().toString()));
		activity.sendPostRequest(params, activity, "/modiPersDecl.do", DialogHelper.TYPE_LOADING);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
			case R.id.ll_send_msg:
				sendVerifyCode();
				break;
			case R.id.btn_nextStep:
				// An empty code is refused here; the retry paths below submit without this check.
				if (TextUtils.isEmpty(verifyCodeEdit.getText().toString())) {
					DialogHelper.showMessage(activity, "请输入验证码");
				}else{
					submitModification();
				}
				break;
			case R.id.lytLoadFail:
			case R.id.btnRetry:
				submitModification();
				break;
		}

	}
}
