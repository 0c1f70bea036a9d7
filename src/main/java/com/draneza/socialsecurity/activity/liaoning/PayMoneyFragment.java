/*
 * Liaoning payment screen: the user picks a bound bank card, requests an SMS code, enters it and
 * confirms; the code is checked and, on success, the order is paid. Requests go out through
 * activity.sendPostRequest, and their replies are handled in callback, which branches on the
 * response stat code and on the endpoint in the URL. Because of this, a successful code check
 * itself sends the payment request. If no cards are cached, initData first queries user info, and
 * the reply shows either the bind-card panel or the main panel. The countdown classes and the SMS
 * observer read and write this fragment's package-private fields directly.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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

public class PayMoneyFragment extends BaseFragment implements View.OnClickListener {

	private RelativeLayout backLayout;
	TextView cardNumberView;
	EditText verifyCodeInput;
	TextView sendCodeText;
	
	/**
	 * Replaced in initData by getArguments(). requestOrderPay reads orderId from it, so the
	 * arguments must carry orderId.
	 */
	private Bundle arguments = new Bundle();
	/**
	 * Cards from the navigator's UserInfo. Their indices line up with cardNoArray and with the
	 * index the picker reports.
	 */
	List<CardList> cardList;
	int selectedIndex = 0;// 选择银行卡直接默认为第一张
	/**
	 * Display strings from getBankCardNoEncrypt, used for the picker and the card row;
	 * selectedCardNo holds the getBankCardNo value that is sent with the payment.
	 */
	String[] cardNoArray;
	String selectedCardNo;
	
	private RelativeLayout confirmPayLayout;
	private UserInfo userInfo;
	private RelativeLayout loadingLayout;
	private LoadingIndicator loadingDialog;
	LinearLayout sendCodeLayout;
	private LinearLayout cardListLayout;
	private SmsObserver smsObserver;

	/**
	 * 初始化View
	 */
	@Override
	public void initView() {
		super.initView();
		// Hides title-bar controls of the activity that don't apply here and shows its back
		// button, which onClick routes through handleKey.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.GONE);
		backLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_back);
		backLayout.setVisibility(View.VISIBLE);

		cardNumberView = (TextView) rootView.findViewById(R.id.tvCard);
		verifyCodeInput = (EditText) rootView.findViewById(R.id.etVerifyCode);
		sendCodeLayout = (LinearLayout) rootView
				.findViewById(R.id.lltSendMsg);
		cardListLayout = (LinearLayout) rootView
				.findViewById(R.id.lltCard);
		loadingLayout = (RelativeLayout) rootView.findViewById(R.id.rltLoading);
		sendCodeText = (TextView) rootView
				.findViewById(R.id.tvSendMsg);
		confirmPayLayout = (RelativeLayout) rootView
				.findViewById(R.id.btnConfirmPay);
		addBankCardText = (TextView) rootView.findViewById(R.id.tvAddBankCard);
		bindLayout = (LinearLayout)rootView.findViewById(R.id.lltBind);
		mainLayout = (LinearLayout)rootView.findViewById(R.id.lltMain);
		bindButton = (Button)rootView.findViewById(R.id.btnBind);
		
	}

	/**
	 * 对KeyDown事件进行处理
	 */
	@Override
	public boolean handleKey(int keyCode, KeyEvent event) {
		// The keyboard is hidden for every key, before the key is passed on to the activity.
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(verifyCodeInput.getWindowToken(), 0);
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			return activity.backOrExit();
		default:
			return activity.onKeyDown(keyCode, event);
		}
	}

	
	/**
	 * 初始化相关的Model数据
	 */
	@Override
	public void initData() {
		arguments = getArguments();
		cardList = activity.navigator.getUserInfo().getList();
		// With no cached cards the list is fetched first. callback then shows the bind panel, or
		// calls initData again once cards arrive.
		if(cardList==null || cardList.isEmpty()){
			requestUserInfo();
		}else{
			cardNoArray = new String[cardList.size()];
			for(int i =0;i<cardList.size();i++){
				cardNoArray[i] = cardList.get(i).getBankCardNoEncrypt();
				// Gives the same value on every pass, since selectedIndex doesn't change inside
				// the loop; on first load that is the first card.
				selectedCardNo = cardList.get(selectedIndex).getBankCardNo();
			}
			// The row shows the first card, which matches selectedIndex's default of 0.
			cardNumberView.setText(cardNoArray[0]);
		}
	}

	/**
	 * 加载事件
	 */
	@Override
	public void initListener() {
		sendCodeLayout.setOnClickListener(this);
		cardListLayout.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		confirmPayLayout.setOnClickListener(this);
		addBankCardText.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	/**
	 * 完成web service访问返回的结果
	 * 
	 * @param status
	 *            web服务返回的状态码，0代表成功
	 * @param url
	 *            请求的地址
	 * @param vale
	 *            web服务返回的数据
	 */

	@Override
	public void callback(Integer status, String url, String vale) {
		// Only a status of 0 with a non-empty body is parsed. -1 and -2 get toasts, and any other
		// status gets a generic dialog.
		if (status == 0 && vale != null && !"".equals(vale)) {
			try {
				Response response = JsonUtils.fromJson(vale, Response.class);
				// stat selects the branch below. result is the server's message text, shown as is
				// for 50 and for unlisted codes.
				String head = response.getHead().getStat();
				String result = response.getHead().getResult();
				if ("00".equals(head)) {
					// A code that passes the check leads straight to payment, so the pay request
					// is only sent after the server accepts the SMS code.
					if (url.contains("/commCheckSMSVerifyCode.do")) {
						requestOrderPay();
					} else if (url.contains("/commSendSMSVerifyCode.do")) {
						loadingDialog.removeFromContainer();
						loadingLayout.setVisibility(View.GONE);
						String message;
						// The shared toast may still hold an error toast from showErrorToast; it
						// is cancelled and dropped so that a fresh icon toast replaces it.
						if (toast != null) {
							toast.cancel();
							toast = null;
						}
						
						String phone = "";
						// Without fetched user info, the navigator's phone number is used, the
						// same choice requestSendSms makes.
						if (userInfo == null || "".equals(userInfo)) {
							phone = activity.navigator.getCellPhone();
						} else {
							phone = userInfo.getCellPhone();
						}
						if (phone != null && !"".equals(phone)) {
							// Masks the middle digits, e.g. 13812345678 becomes 138****5678. A
							// phone shorter than four characters makes substring throw, which
							// lands in the outer catch.
							String prefix = phone.substring(0, 3);
							String suffix = phone.substring(phone.length() - 4);
							phone = prefix + "****" + suffix;
							message = "短信验证码已发送至" + phone;
							toast = ToastUtil.showToastWithIcon(activity, message,R.drawable.blue_inbox);
						} else {
							message = "短信验证码已发送！";
							toast = ToastUtil.showToastWithIcon(activity, message,R.drawable.blue_inbox);
						}
						toast.show();
						sendCodeText.setText("59秒后重新获取");
						// 此处进行短信验证码返回处理
						sendCodeLayout.setClickable(false);
						// The button stays disabled until CountdownThread, ticking about once a
						// second, has brought countdownSeconds down from 59 to 0 and
						// CountdownHandler restores it.
						countdownHandler.sendEmptyMessage(1);
						new CountdownThread(this).start();
					} else if (url.contains("/orderPay.do")) {
						// Payment succeeded: PaySuccessActivity learns the source through the from
						// extra, and activity.exit() ends this flow.
						Intent intent = new Intent(activity,
								PaySuccessActivity.class);
						intent.putExtra("from", "liaoning");
						startActivity(intent);
						activity.exit();
					} else if(url.contains("/commUserAppInfoQuery.do")){
						try{
							// The body is parsed again as UserInfo and cached in the navigator, so
							// the initData call below finds the card list there.
							userInfo = JsonUtils.fromJson(response.getBody(), UserInfo.class);
							activity.navigator.setUserInfo(userInfo);
							if(userInfo == null){
								showQueryFailedDialog();
							}else if(userInfo.getList() == null||userInfo.getList().size() ==0){
								bindLayout.setVisibility(View.VISIBLE);
								mainLayout.setVisibility(View.GONE);
							}else{
								mainLayout.setVisibility(View.VISIBLE);
								bindLayout.setVisibility(View.GONE);
								initData();
							}
						}catch (Exception e) {
							e.printStackTrace();
							showQueryFailedDialog();
						}
					}
				} else if ("99".equals(head)) {
					if (url.contains("/commCheckSMSVerifyCode.do")) {
						DialogHelper.showMessage(activity, "验证失败，请稍后重试");
					} else if (url.contains("/commSendSMSVerifyCode.do")) {
						// 发送验证码失败
						loadingDialog.removeFromContainer();
						// On send failure the loading indicator is cleared and the button text
						// restored; the button was never disabled, because that only happens on
						// success.
						loadingLayout.setVisibility(View.GONE);
						sendCodeText.setText("获取验证码");
						DialogHelper.showMessage(activity, "获取失败，请稍后重试");

					} else if (url.contains("/orderPay.do")) {
						DialogHelper.showMessage(activity, "支付失败，请稍后重试");
					} else if (url.contains("/commUserAppInfoQuery.do")){
						showQueryFailedDialog();
					}
				} else if("50".equals(head)){
					if(url.contains("/commCheckSMSVerifyCode.do")){
						DialogHelper.showMessage(activity, result);
					}else if (url.contains("/commSendSMSVerifyCode.do")) {
						// 发送验证码失败
						loadingDialog.removeFromContainer();
						loadingLayout.setVisibility(View.GONE);
						sendCodeText.setText("获取验证码");
						DialogHelper.showMessage(activity, result);
					} else if (url.contains("/commUserAppInfoQuery.do")) {
						DialogHelper.showMessage(activity, result);
					} else {
						DialogHelper.showMessage(activity, result);
					}
				
				}else if("01".equals(head)){
					// For the user-info query, 01 is handled like an empty card list; for other
					// URLs it does nothing.
					if(url.contains("/commUserAppInfoQuery.do")){
						bindLayout.setVisibility(View.VISIBLE);
						mainLayout.setVisibility(View.GONE);
					}
				}else if("98".equals(head)){
					// 98 ends the session through SessionHelper, whichever request it answers.
					SessionHelper.logoutOnTimeout(activity);
				}else {
					DialogHelper.showMessage(activity, result);
				}
			} catch (Exception e) {
				// Any exception while parsing or handling, including a reply without a head, ends
				// in the 数据异常 dialog.
				e.printStackTrace();
				DialogHelper.showMessage(activity, "数据异常");
			}
		} else if (status == -1) {
			Toast.makeText(activity.getBaseContext(), "无法访问服务器",
					Toast.LENGTH_LONG).show();
		} else if (status == -2) {
			Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
					Toast.LENGTH_LONG).show();
		} else {
			DialogHelper.showMessage(activity, "请求失败");
		}
	}

	/**
	 * 发送验证码请求
	 */
	public void requestSendSms() {
		// 此处等待短信返回
		loadingLayout.setVisibility(View.VISIBLE);
		// A new indicator is created for each request and kept in loadingDialog; callback removes
		// it when the send-SMS reply has stat 00, 99 or 50.
		loadingDialog = new LoadingIndicator(activity, loadingLayout);
		loadingDialog.showInContainer();
		sendCodeText.setText("正在获取...");
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("txnId", "1COM000006"));
		nameValuePairs.add(new BasicNameValuePair("imei",
				AppConstants.appPassword));
		nameValuePairs.add(new BasicNameValuePair("userId", activity.navigator
				.getUserId()));
		nameValuePairs.add(new BasicNameValuePair("accessToken",
				activity.navigator.getAccessToken()));
		// The phone number comes from fetched user info when present, otherwise from the
		// navigator.
		if (userInfo == null || "".equals(userInfo)) {
			nameValuePairs.add(new BasicNameValuePair("cellPhone", activity.navigator
					.getCellPhone()));
		} else {
			nameValuePairs.add(new BasicNameValuePair("cellPhone", userInfo
					.getCellPhone()));
		}
		// The reply is handled by the /commSendSMSVerifyCode.do branches of callback.
		activity.sendPostRequest(nameValuePairs, activity,
				"/commSendSMSVerifyCode.do", DialogHelper.TYPE_NONE);

	}

	/**
	 * view点击事件
	 * 
	 * @param v
	 *            点击的对象
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_back:
			// The on-screen back button takes the same path as the hardware back key, with a null
			// event.
			handleKey(KeyEvent.KEYCODE_BACK, null);
			break;
		case R.id.lltCard:
			showCardPicker();
			
			break;
		case R.id.lltSendMsg:// 请求短信验证码
			requestSendSms();
			break;
		case R.id.btnConfirmPay:// 发起支付请求
			// The code must be non-empty and exactly six characters; for example, 12345 is
			// rejected with the second message.
			if (TextUtils.isEmpty(verifyCodeInput.getText())) {
				showErrorToast("请填写短信验证码");
				return;
			}
			if (verifyCodeInput.getText().length()!=6) {
				showErrorToast("请填写正确的验证码");
				return;
			}
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(verifyCodeInput.getWindowToken(), 0);
			// Only the code check is sent here; payment follows from callback once the server
			// accepts the code.
			requestCheckSmsCode(verifyCodeInput.getText().toString());
			break;
		case R.id.tvAddBankCard:
		case R.id.btnBind:
			// Both the add-card link and the bind button open BindCardActivity.
			startActivity(new Intent(activity, BindCardActivity.class));
			break;
		}
	}
	
	/**
	 * A single toast shared by showErrorToast and the SMS-sent message, so a new message replaces
	 * the old one instead of stacking on it.
	 */
	private Toast toast;
	
	private void showErrorToast(String message) { // 封装个Toast，带失败图标
		LayoutInflater inflater = LayoutInflater.from(activity);
		View layout = inflater.inflate(R.layout.my_toast, null);
		TextView textView = (TextView) layout.findViewById(R.id.tv_myToast);
		ImageView imageView = (ImageView) layout.findViewById(R.id.iv_myToast);
		imageView.setBackgroundResource(R.drawable.failed_icon);
		textView.setText(message);

		// An existing toast only gets the new view and keeps the duration and gravity it was built
		// with, including a toast built by ToastUtil.
		if (toast != null) {
			toast.setView(layout);
		} else {
			toast = new Toast(activity);
			toast.setView(layout);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0); // 显示的位置
		}
		toast.show();
	}
	
	private void requestCheckSmsCode(String verifyCode) { // 校验短信验证码
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("txnId", "1COM000007"));
		nameValuePairs.add(new BasicNameValuePair("imei",
				AppConstants.appPassword));
		nameValuePairs.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		nameValuePairs
				.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		// verifyCode is the six-character input that onClick has already checked.
		nameValuePairs.add(new BasicNameValuePair("verifyCode", verifyCode));
		activity.sendPostRequest(nameValuePairs, activity,
				"/commCheckSMSVerifyCode.do", DialogHelper.TYPE_PROGRESS);
	}

	/**
	 * 加载View，在代码里加载
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.pay_money, container, false);
		return rootView;
	}

	private void showCardPicker(){ // 选卡
		Dialog dialog = new AlertDialog.Builder(activity)
				.setTitle("请选择付款账户")
				.setItems(cardNoArray, new CardSelectListener(this)).create();
		// Choosing an item goes to CardSelectListener, which updates selectedIndex, selectedCardNo
		// and the card row; a tap outside closes the dialog with no change.
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	private void requestOrderPay(){ // 请求支付
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("txnId", "1SOCIAL006"));
		nameValuePairs.add(new BasicNameValuePair("imei",
				AppConstants.appPassword));
		nameValuePairs.add(new BasicNameValuePair("userId", activity.navigator
				.getUserId()));
		nameValuePairs.add(new BasicNameValuePair("accessToken",
				activity.navigator.getAccessToken()));
		nameValuePairs.add(new BasicNameValuePair("csp", activity.provinceCode));
		nameValuePairs.add(new BasicNameValuePair("clientKey","202")); 
		// bankCardNo is the plain number of the chosen card; orderId comes from the fragment
		// arguments.
		nameValuePairs.add(new BasicNameValuePair("bankCardNo", selectedCardNo));
		nameValuePairs.add(new BasicNameValuePair("orderId", arguments
				.getString("orderId")));
		activity.sendPostRequest(nameValuePairs, activity,
				"/orderPay.do", DialogHelper.TYPE_PROGRESS);
	}
	
	/**
	 * The reply is handled in the /commUserAppInfoQuery.do branches of callback; the phone in the
	 * resulting UserInfo is then used for the SMS request and its toast.
	 */
	private void requestUserInfo(){ // 获取用户信息(并在此处获取用户手机号码)
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("txnId", "1COM000002"));
		nameValuePairs.add(new BasicNameValuePair("imei",
				AppConstants.appPassword));
		nameValuePairs.add(new BasicNameValuePair("userId", activity.navigator
				.getUserId()));
		nameValuePairs.add(new BasicNameValuePair("accessToken",
				activity.navigator.getAccessToken()));
		activity.sendPostRequest(nameValuePairs, activity,
				"/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onViewCreated, so the SMS observer doesn't outlive the
		// fragment.
		activity.getContentResolver().unregisterContentObserver(smsObserver);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// When the view is recreated the old observer is dropped first, so only one observer fills
		// the code field.
		if (smsObserver != null) {
			activity.getContentResolver().unregisterContentObserver(smsObserver);
		}
		smsObserver = new SmsObserver(this, new Handler());
		activity.getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
	}
	
	private LinearLayout bindLayout;
	private LinearLayout mainLayout;
	private Button bindButton;
	private TextView addBankCardText;
	/**
	 * Shown when user info can't be fetched. Its only button finishes the activity, and a tap
	 * outside doesn't dismiss it.
	 */
	private void showQueryFailedDialog(){
		Dialog dialog = new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("获取银行卡列表失败，请稍后重试")
				.setPositiveButton("确定", new ExitOnClickListener(this))
				.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}
	
	// 获取短信验证码倒计时
	long lastTickTime;
	/**
	 * Timestamps written by CountdownThread; nowTime is compared with lastTickTime to detect when
	 * more than 1000 ms have passed.
	 */
	long nowTime;

	/**
	 * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
	 * constructs the fragment; CountdownThread posts to it.
	 */
	Handler countdownHandler = new CountdownHandler(this);

	/**
	 * Seconds left. CountdownHandler takes one off per tick and resets the count to 59 when it
	 * runs out, ready for the next request.
	 */
	int countdownSeconds = 59;
}
