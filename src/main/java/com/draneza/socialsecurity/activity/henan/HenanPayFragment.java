/*
 * Drives a payment screen where the user picks a bound bank card, requests an SMS code, enters it
 * and confirms. Each request goes out through the host's sendPostRequest, and callback handles the
 * replies, branching on the URL and the response stat. A confirm first posts the code to the check
 * endpoint, and only a successful check triggers sendPayRequest; a successful payment then opens
 * PaySuccessActivity. If the navigator holds no card list, initData queries user info, and
 * callback either shows the bind layout or reruns initData. CountdownHandler, CountdownThread,
 * CardChoiceListener and SmsObserver read and write the package-private fields directly.
 */
package com.draneza.socialsecurity.activity.henan;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.BindCardActivity;
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialsecurity.PaySuccessActivity;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.ToastUtil;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HenanPayFragment extends BaseFragment implements OnClickListener {

	private LinearLayout mainLayout, cardLayout, bindLayout;
	LinearLayout sendMsgLayout;
	private RelativeLayout loadingLayout, confirmPayButton;
	TextView sendMsgText, cardText;
	private TextView addBankCardText;
	EditText verifyCodeEdit;
	private LoadingIndicator loadingView;
	private Button bindButton;
	private UserInfo userInfo;
	private Toast toast;
	private SmsObserver smsObserver;
	
	/**
	 * Bound cards from the navigator's user info. cardNames holds each card's masked number at the
	 * same index, and selectedCardNo holds the full number of the chosen card, which is sent as
	 * bankCardNo.
	 */
	List<CardList> cardList;
	String[] cardNames;
	String selectedCardNo;

	int selectedIndex = 0;
	/**
	 * Seconds left before another SMS code can be requested. CountdownHandler decrements it on
	 * each tick and sets it back to 59 once it has reached 0.
	 */
	int countdown = 59;

	/**
	 * Tick timestamps in milliseconds, written by CountdownThread; a tick fires only after more
	 * than 1000 ms separate them.
	 */
	long lastTime;
	long nowTime;

	/**
	 * Replaced by the fragment's arguments in initData; sendPayRequest reads orderId from it.
	 */
	private Bundle arguments = new Bundle();

	/**
	 * Bound to the looper of the thread that constructs the fragment. CountdownThread posts its
	 * ticks through it, so the view updates run on that thread rather than on the background
	 * thread.
	 */
	Handler countdownHandler = new CountdownHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.pay_money, container, false);

		return rootView;
	}

	@Override
	public void initView() {
		super.initView();
		// Adjusts the host activity's title bar.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.VISIBLE);

		cardText = (TextView) rootView.findViewById(R.id.tvCard);
		verifyCodeEdit = (EditText) rootView.findViewById(R.id.etVerifyCode);
		sendMsgLayout = (LinearLayout) rootView.findViewById(R.id.lltSendMsg);
		cardLayout = (LinearLayout) rootView.findViewById(R.id.lltCard);
		loadingLayout = (RelativeLayout) rootView
				.findViewById(R.id.rltLoading);
		sendMsgText = (TextView) rootView.findViewById(R.id.tvSendMsg);
		confirmPayButton = (RelativeLayout) rootView
				.findViewById(R.id.btnConfirmPay);
		addBankCardText = (TextView) rootView.findViewById(R.id.tvAddBankCard);
		bindLayout = (LinearLayout) rootView.findViewById(R.id.lltBind);
		mainLayout = (LinearLayout) rootView.findViewById(R.id.lltMain);
		bindButton = (Button) rootView.findViewById(R.id.btnBind);

	}

	@Override
	public void initData() {
		arguments = getArguments();
		// Cards come from the navigator's cached user info. When none are there, the info is
		// fetched, and callback reruns this method after storing the result with setUserInfo.
		cardList = activity.navigator.getUserInfo().getList();
		if ("".equals(cardList) || cardList == null || cardList.isEmpty()) {
			queryUserInfo();
		} else {
		 // Builds the picker labels from masked numbers. selectedCardNo is reassigned on each
		 // pass, but always to the card at selectedIndex, which is 0 on first load, so it matches
		 // the label set below.
		 cardNames = new String[cardList.size()];
			for (int i = 0; i < cardList.size(); i++) {
				cardNames[i] = cardList.get(i).getBankCardNoEncrypt();
				selectedCardNo = cardList.get(selectedIndex).getBankCardNo();
			}
			cardText.setText(cardNames[0]);
		}

	}

	@Override
	public void initListener() {
		sendMsgLayout.setOnClickListener(this);
		cardLayout.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		confirmPayButton.setOnClickListener(this);
		addBankCardText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lltSendMsg:
			sendVerifyCode();
			break;

		case R.id.btnConfirmPay:
			// The code is checked locally before any request: an empty field gives one message and
			// any length other than 6 gives another, so 12345 is rejected without a network call.
			if (TextUtils.isEmpty(verifyCodeEdit.getText())) {
				showToast("请填写短信验证码");
				break;
			}

			if (verifyCodeEdit.getText().length() != 6) {
				showToast("请填写正确的验证码");
				break;
			}
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(verifyCodeEdit.getWindowToken(), 0);

			checkVerifyCode(verifyCodeEdit.getText().toString());

			break;

		case R.id.lltCard:
			showCardPicker();
			break;

		// Both the add-card link and the bind button open BindCardActivity, tagged with the origin
		// henan_pay.
		case R.id.tvAddBankCard:
		case R.id.btnBind:
			Intent intent = new Intent(activity, BindCardActivity.class);
			intent.putExtra("from", "henan_pay");
			startActivity(intent);

			break;
		}

	}

	/**
	 * First step of payment: posts the entered code to the check endpoint. callback calls
	 * sendPayRequest only when this check returns stat 00.
	 */
	private void checkVerifyCode(String verifyCode) {
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("txnId", "1COM000007"));
		requestParams.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		requestParams.add(new BasicNameValuePair("userId", activity.navigator
				.getUserId()));
		requestParams.add(new BasicNameValuePair("accessToken",
				activity.navigator.getAccessToken()));
		requestParams.add(new BasicNameValuePair("verifyCode", verifyCode));
		activity.sendPostRequest(requestParams, activity,
				"/commCheckSMSVerifyCode.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void callback(Integer result, String url, String data) {
		// Only result 0 with non-empty data is parsed. Result -1 or -2 gives a toast and any other
		// result a generic dialog; exceptions thrown while handling a parsed reply end in the
		// data-error dialog.
		if (result == 0 && data != null && !"".equals(data)) {
			try {
				Response response = JsonUtils.fromJson(data, Response.class);
				String stat = response.getHead().getStat();
				String message = response.getHead().getResult();
				// Stat 00 is success, and the url decides which endpoint's handling runs.
				if ("00".equals(stat)) {
					if (url.contains("/commCheckSMSVerifyCode.do")) {

						sendPayRequest();

					} else if (url.contains("/commSendSMSVerifyCode.do")) {
						// Removes the inline indicator started by sendVerifyCode; the 99 and 50
						// branches remove it as well.
						loadingView.removeFromContainer();
						loadingLayout.setVisibility(View.GONE);

						// Cancels any earlier toast, so the shared toast field holds only the new
						// sent notice.
						if (toast != null) {
							toast.cancel();
							toast = null;
						}
						String phoneNum;
						// userInfo is set only by a user info query in this fragment; without it,
						// the phone comes from the navigator, matching the number sendVerifyCode
						// sent to.
						if (userInfo == null || "".equals(userInfo)) {
							phoneNum = activity.navigator.getCellPhone();
						} else {
							phoneNum = userInfo.getCellPhone();
						}

						if (phoneNum == null || "".equals(phoneNum)) {
							toast = ToastUtil.showToastWithIcon(activity,
									"短信验证码已发送！", R.drawable.blue_inbox);
						} else {
							// Masks the middle of the phone number, keeping the first three and
							// last four characters, so 12345678901 shows as 123****8901.
							phoneNum = new StringBuilder(phoneNum.substring(0,
									3)).append("****")
									.append(phoneNum.substring(phoneNum.length() - 4)).toString();
							toast = ToastUtil.showToastWithIcon(activity,
									"验证码已发送至" + phoneNum,
									R.drawable.blue_inbox);
						}
						toast.show();

						// Disables the button and starts a fresh CountdownThread. The handler then
						// shows 58, 57 and so on about once a second, down to 0, and restores the
						// button on the tick after that.
						sendMsgText.setText("59秒后重新获取");
						sendMsgLayout.setClickable(false);
						countdownHandler.sendEmptyMessage(1);
						new CountdownThread(this).start();

					} else if (url.contains("/sociCardPay.do")) {
						// Payment succeeded: opens the success screen with the origin henan and
						// exits through the host.
						Intent intent = new Intent(activity,
								PaySuccessActivity.class);
						intent.putExtra("from", "henan");
						startActivity(intent);
						activity.exit();
					} else if (url.contains("/commUserAppInfoQuery.do")) {
						try {
							// Stores the fetched info in the navigator before checking it. It then
							// shows the bind layout when no cards are bound, or shows the main
							// layout and reloads the cards through initData.
							userInfo = JsonUtils.fromJson(response.getBody(),
									UserInfo.class);
							activity.navigator.setUserInfo(userInfo);
							if (userInfo == null) {
								showQueryFailDialog();
							} else {
								if (userInfo.getList() == null
										|| userInfo.getList().size() == 0) {// 未绑卡
									bindLayout.setVisibility(View.VISIBLE);
									mainLayout.setVisibility(View.GONE);
								} else {
									mainLayout.setVisibility(View.VISIBLE);
									bindLayout.setVisibility(View.GONE);
									initData();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							showQueryFailDialog();
						}
					}
				} else if ("99".equals(stat)) {
					// Stat 99 shows a fixed retry message for each endpoint. The send branch also
					// restores the button text; the button stays clickable because the countdown
					// was not started.
					if (url.contains("/commCheckSMSVerifyCode.do")) {

						DialogHelper.showMessage(activity, "验证失败，请稍后重试");

					} else if (url.contains("/commSendSMSVerifyCode.do")) {

						loadingView.removeFromContainer();
						loadingLayout.setVisibility(View.GONE);

						sendMsgText.setText("获取验证码");

						DialogHelper.showMessage(activity, "获取失败，请稍后重试");

					} else if (url.contains("/sociCardPay.do")) {

						DialogHelper.showMessage(activity, "支付失败，请稍后重试");

					} else if (url.contains("/commUserAppInfoQuery.do")) {

						showQueryFailDialog();

					}

				} else if ("50".equals(stat)) {
					// Stat 50 shows the server's own result text for every endpoint, and the send
					// branch also clears the loading indicator.
					if (url.contains("/commCheckSMSVerifyCode.do")) {

						DialogHelper.showMessage(activity, message);

					} else if (url.contains("/commSendSMSVerifyCode.do")) {

						loadingView.removeFromContainer();
						loadingLayout.setVisibility(View.GONE);

						sendMsgText.setText("获取验证码");

						DialogHelper.showMessage(activity, message);

					} else if (url.contains("/commUserAppInfoQuery.do")) {

						DialogHelper.showMessage(activity, message);

					} else {

						DialogHelper.showMessage(activity, message);

					}
				} else if ("01".equals(stat)) {
					// Stat 01 reveals the bind layout only for the user info query and is ignored
					// for other endpoints.
					if (url.contains("/commUserAppInfoQuery.do")) {
						bindLayout.setVisibility(View.VISIBLE);
					}
				} else if ("98".equals(stat)) {
					SessionHelper.logoutOnTimeout(activity);
				} else {
					// 未知的stat
					DialogHelper.showMessage(activity, message);
				}
			} catch (Exception e) {
				e.printStackTrace();
				DialogHelper.showMessage(activity, "数据异常");
			}
		} else if (result == -1) {
			Toast.makeText(activity.getBaseContext(), "无法访问服务器",
					Toast.LENGTH_LONG).show();
		} else if (result == -2) {
			Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
					Toast.LENGTH_LONG).show();
		} else {
			DialogHelper.showMessage(activity, "请求失败");
		}

	}

	/**
	 * 查询账户信息
	 */
	private void queryUserInfo() {
		// Uses the progress dialog type, whereas sendVerifyCode shows its own inline indicator and
		// passes TYPE_NONE.
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("txnId", "1COM000002"));

		requestParams.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		requestParams.add(new BasicNameValuePair("userId", activity.navigator
				.getUserId()));
		requestParams.add(new BasicNameValuePair("accessToken",
				activity.navigator.getAccessToken()));
		activity.sendPostRequest(requestParams, activity,
				"/commUserAppInfoQuery.do", DialogHelper.TYPE_PROGRESS);
	}

	/**
	 * Shows an inline loading indicator and posts the send request. callback hides the indicator
	 * and, on success, starts the 59-second countdown.
	 */
	public void sendVerifyCode() {

		loadingLayout.setVisibility(View.VISIBLE);
		loadingView = new LoadingIndicator(activity, loadingLayout);
		loadingView.showInContainer();
		sendMsgText.setText("正在获取...");

		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("txnId", "1COM000006"));
		requestParams.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		requestParams.add(new BasicNameValuePair("userId", activity.navigator
				.getUserId()));
		requestParams.add(new BasicNameValuePair("accessToken",
				activity.navigator.getAccessToken()));
		// Sends to the phone in the fetched info when it exists, otherwise to the navigator's
		// phone, the same choice callback makes for the masked notice.
		if (userInfo == null || "".equals(userInfo)) {
			requestParams.add(new BasicNameValuePair("cellPhone",
					activity.navigator.getCellPhone()));
		} else {
			requestParams.add(new BasicNameValuePair("cellPhone", userInfo
					.getCellPhone()));
		}
		activity.sendPostRequest(requestParams, activity,
				"/commSendSMSVerifyCode.do", DialogHelper.TYPE_NONE);

	}

	/**
	 * Reuses the one shared toast: an existing instance only gets the new view and keeps whatever
	 * duration and gravity it already had.
	 */
	private void showToast(String message) {
		View layout = LayoutInflater.from(activity).inflate(R.layout.my_toast,
				null);
		TextView text = (TextView) layout.findViewById(R.id.tv_myToast);
		ImageView imageView = (ImageView) layout.findViewById(R.id.iv_myToast);
		imageView.setBackgroundResource(R.drawable.failed_icon);

		text.setText(message);

		if (toast != null) {
			toast.setView(layout);
		} else {
			toast = new Toast(activity);
			toast.setView(layout);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.show();

	}

	/**
	 * Lists cardNames, which only the non-empty branch of initData fills; a pick is handled by
	 * CardChoiceListener.
	 */
	private void showCardPicker() {
		Dialog dialog = new AlertDialog.Builder(activity)
				.setTitle("请选择付款账户")
				.setItems(cardNames, new CardChoiceListener(this))
				.create();
				
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

	}

	/**
	 * Final payment request, sent only after the code check succeeds. It carries the chosen card's
	 * full number, the id number from the navigator's user info and the orderId from the fragment
	 * arguments.
	 */
	private void sendPayRequest() {
		List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
		requestParams.add(new BasicNameValuePair("txnId", "1SOCIAL013"));
		requestParams.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		requestParams.add(new BasicNameValuePair("userId", activity.navigator
				.getUserId()));
		requestParams.add(new BasicNameValuePair("accessToken",
				activity.navigator.getAccessToken()));
		requestParams.add(new BasicNameValuePair("csp", activity.provinceCode));
		requestParams.add(new BasicNameValuePair("clientKey", "202"));
		requestParams.add(new BasicNameValuePair("idenNo", activity.navigator
				.getUserInfo().getIdenNo()));
		requestParams.add(new BasicNameValuePair("bankCardNo", selectedCardNo));
		requestParams.add(new BasicNameValuePair("orderId", arguments
				.getString("orderId")));
		activity.sendPostRequest(requestParams, activity, "/sociCardPay.do",
				DialogHelper.TYPE_PROGRESS);

	}

	/**
	 * Shown when the user info query fails or parses to null. Its only button finishes the host
	 * activity through FinishClickListener, and touches outside do not dismiss it.
	 */
	private void showQueryFailDialog() {
		Dialog dialog = new AlertDialog.Builder(activity)
				.setMessage("获取银行卡列表失败，请稍后重试")
				.setPositiveButton("确定", new FinishClickListener(this)).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Unregisters any observer left from an earlier view, so recreating the view does not
		// stack two observers on the SMS provider.
		if (smsObserver != null) {
			activity.getContentResolver().unregisterContentObserver(smsObserver);
		}
		smsObserver = new SmsObserver(this, new Handler());
		activity.getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.getContentResolver().unregisterContentObserver(smsObserver);
	}

}
