/*
 * Shows the user's masked phone, sends an SMS verification code on request with a 60-second resend
 * countdown, and posts the password from args with the entered code to /modiSociCardPwd.do. Both
 * requests reply through callback, which tells them apart by URL. The countdown state in
 * countdown, startTime and currentTime is shared by ModifyPwdCountdownThread, which times the
 * ticks, and ModifyPwdVerifyHandler, which updates promptText and sendCodeLayout. A successful
 * password change reaches the handler as what 0 and ends with a return to SocialSecurityFragment.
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
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.FuncActive;
import com.draneza.socialsecurity.view.LoadingIndicator;
import com.draneza.socialsecurity.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 修改社保卡密码第二步
 */
public class ModifyPwdVerifyFragment extends BaseFragment {

	@ViewInject(id = R.id.tv_szmodpwdverif_phone)
	private TextView phoneText;
	@ViewInject(id = R.id.ll_szmodpwdverif_sendprompt)
	private LinearLayout sendPromptLayout;
	@ViewInject(id = R.id.tv_szmodpwdverif_prompt)
	TextView promptText;
	@ViewInject(id = R.id.et_szmodpwdverif_verifcode)
	private EditText verifyCodeInput;
	@ViewInject(id = R.id.rl_szmodpwdverif_loading)
	private RelativeLayout loadingLayout;
	@ViewInject(click = "onClick", id = R.id.ll_szmodpwdverif_sendverifcode)
	LinearLayout sendCodeLayout;
	@ViewInject(click = "onClick", id = R.id.btn_szmodpwdverif_next)
	private Button nextButton;
	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;
	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout;
	@ViewInject(click = "onClick", id = R.id.btnRetry)
	private Button retryButton;
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;
	/**
	 * Read from args in initData and sent as both password and passwordAgain on submit.
	 */
	private String password;
	/**
	 * Each sendVerifyCode call creates a new indicator, and callback removes it when the reply
	 * arrives.
	 */
	private LoadingIndicator loadingHelper;

	// 短信倒计时相关参数
	private final int firstStep = 1;
	/**
	 * Package-private and static because ModifyPwdCountdownThread sends these two and
	 * ModifyPwdVerifyHandler switches on them.
	 */
	static final int secondStep = 2;
	static final int thirdStep = 3;
	private int flag;// 当前正处于几阶段
	/**
	 * Package-private because ModifyPwdCountdownThread writes both fields to time its one-second
	 * ticks.
	 */
	long startTime, currentTime;
	/**
	 * The handler decrements this once per tick and resets it to 60. For example, 60 ticks bring
	 * it to 0, and the next tick sends thirdStep.
	 */
	int countdown = 60;
	/**
	 * Case value the handler uses for a successful password change.
	 */
	public static final int STATUS_OK = 0;

	@Override
	public void initData() {
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		password = args.getString("password");
		// The number is shown masked, while sendVerifyCode posts the unmasked number from the
		// navigator.
		phoneText.setText(FormatUtils.maskPhoneNumber(activity.navigator.getCellPhone()));
	}

	@Override
	public void initListener() {
	}

	@Override
	public void callback(Integer state, String url, String returnValue) {
		super.callback(state, url, returnValue);
		Message msg = Message.obtain();
		try {
			// Only state 0 with a non-empty body is parsed. State -1 and -2 show toasts, and the
			// finally block still clears the loading area.
			if (state == 0 && returnValue != null && !"".equals(returnValue)) {
				Response resp = JsonUtils.fromJson(returnValue, Response.class);
				String stat = resp.getHead().getStat();
				String result = resp.getHead().getResult();
				if (url.contains("/commSendSMSVerifyCode.do")) { // 发送验证码
					if ("00".equals(stat)) {
						// The indicator is cleared and the prompt row shown first; the countdown
						// thread is started last, after the send row has been locked.
						loadingHelper.removeFromContainer();
						loadingLayout.setVisibility(View.GONE);
						sendPromptLayout.setVisibility(View.VISIBLE);
						ToastUtil.showToastWithIcon(activity, "短信已发送!", R.drawable.blue_inbox);
						promptText.setText("60秒后重新获取");
						// The send button stays unclickable until the handler's thirdStep message
						// re-enables it.
						sendCodeLayout.setClickable(false);
						handler.sendEmptyMessage(firstStep);
						new ModifyPwdCountdownThread(ModifyPwdVerifyFragment.this).start();
					} else if ("05".equals(stat)) {
						// Stat "05" clears the indicator, shows the server's result text and
						// resets the prompt so the user can request a code again.
						loadingHelper.removeFromContainer();
						loadingLayout.setVisibility(View.GONE);
						promptText.setText("获取验证码");
						DialogHelper.showMessage(activity, result);
					} else if ("98".equals(stat)) {
						// Stat "98" ends the session; the loading area is then cleared by the
						// finally block.
						SessionHelper.logoutOnTimeout(activity);
					} else {
						loadingHelper.removeFromContainer();
						loadingLayout.setVisibility(View.GONE);
						promptText.setText("获取验证码");
						DialogHelper.showMessage(activity, "发送失败，请重新获取。");
					}
				} else if (url.contains("/modiSociCardPwd.do")) {
					if ("00".equals(stat)) {
						// Only on stat "00" is the body parsed, as FuncActive, and attached to
						// msg.
						FuncActive bean = JsonUtils.fromJson(resp.getBody(), FuncActive.class);
						msg.obj = bean;
						// msg.what is never set, so it stays 0 (STATUS_OK), which makes the
						// handler show the success dialog.
						handler.sendMessage(msg);
					} else if ("99".equals(stat)) {
						// Stat "99" shows the load-fail layout; tapping it or retry resubmits
						// without checking the code again.
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else if ("98".equals(stat)) { // 踢出登录
						SessionHelper.logoutOnTimeout(activity);
					} else {
						DialogHelper.showMessage(activity, result);
					}
				}
			} else if (state == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (state == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// url is null-checked because the exception may come from the url.contains call
			// itself. For the SMS request, the prompt goes back to its initial text.
			if (url != null && url.contains("/commSendSMSVerifyCode.do")) {
				promptText.setText("获取验证码");
			}
			DialogHelper.showMessage(activity, "数据加载失败,请稍后再试");
		} finally {
			// Runs on every path, including exceptions and stat "98". In this class only
			// sendVerifyCode makes loadingLayout visible, and it sets loadingHelper in the same
			// call.
			if (loadingLayout.getVisibility() == View.VISIBLE) {
				loadingHelper.removeFromContainer();
				loadingLayout.setVisibility(View.GONE);
			}
		}
	}

	public String validateCode() {
		// Returns the prompt text when the field is empty, or null once any code is entered;
		// onClick shows the returned text instead of submitting.
		if (TextUtils.isEmpty(verifyCodeInput.getText().toString()) || "".equals(verifyCodeInput.getText().toString())) {
			return "请输入验证码";
		}
		return null;
	}

	/**
	 * 发送验证码
	 */
	public void sendVerifyCode() {
		// The indicator and the prompt change before the request goes out, and callback undoes
		// them when the reply arrives.
		loadingLayout.setVisibility(View.VISIBLE);
		loadingHelper = new LoadingIndicator(activity, loadingLayout);
		loadingHelper.showInContainer();
		promptText.setText("正在发送验证码");
		List<NameValuePair> objects = new ArrayList<NameValuePair>();
		objects.add(new BasicNameValuePair("txnId", "1COM000006"));
		objects.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		objects.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		objects.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		objects.add(new BasicNameValuePair("csp", activity.provinceCode));
		objects.add(new BasicNameValuePair("cellPhone", activity.navigator.getCellPhone()));
		// Passes TYPE_NONE; progress is shown by the in-page indicator started above.
		activity.sendPostRequest(objects, activity, "/commSendSMSVerifyCode.do", DialogHelper.TYPE_NONE);
	}

	/**
	 * 修改密码提交
	 */
	public void submitModifyPwd() {
		List<NameValuePair> objects = new ArrayList<NameValuePair>();
		objects.add(new BasicNameValuePair("txnId", "1SOC010005"));
		objects.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		objects.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		objects.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		objects.add(new BasicNameValuePair("csp", activity.provinceCode));
		objects.add(new BasicNameValuePair("bankCardNo", activity.navigator.getBankCardNo()));
		objects.add(new BasicNameValuePair("password", password));
		objects.add(new BasicNameValuePair("passwordAgain", password));
		objects.add(new BasicNameValuePair("amount", ""));
		// The code is sent exactly as typed, with no trimming.
		objects.add(new BasicNameValuePair("verifyCode", verifyCodeInput.getText().toString()));
		activity.sendPostRequest(objects, activity, "/modiSociCardPwd.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_szmodpwdverif_sendverifcode:
			sendVerifyCode();
			break;
		case R.id.btn_szmodpwdverif_next:
			// Only the next button runs validation; the retry paths below call submitModifyPwd
			// directly.
			String vatiRet = validateCode();
			if (vatiRet != null) {
				DialogHelper.showMessage(activity, vatiRet);
			} else {
				submitModifyPwd();
			}
			break;
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			submitModifyPwd();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shenzhen_modisocicardpwd_verif, container, false);
		return rootView;
	}

	/**
	 * Built at field initialization with the no-argument Handler constructor, so it is bound to
	 * the looper of the thread that creates the fragment. Messages from ModifyPwdCountdownThread
	 * are handled on that thread.
	 */
	Handler handler = new ModifyPwdVerifyHandler(ModifyPwdVerifyFragment.this);
}
