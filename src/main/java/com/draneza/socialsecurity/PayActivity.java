/*
 * Lets a user pay an order from a chosen bank card after confirming an SMS code. A successful
 * send-code request starts CountdownThread, whose messages CountdownHandler turns into a 59-second
 * label. Confirming posts a code check, and that check's success posts the pay request, whose
 * success opens PaySuccessActivity. Each request is answered in callback, which dispatches on the
 * URL it is given and the response head's stat. CardSelectListener, CountdownHandler,
 * CountdownThread and SmsObserver read and write this activity's package-visible fields directly.
 */
package com.draneza.socialsecurity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.BaseActivity;
import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.BindCardActivity;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Made non-clickable while a countdown runs and clickable again by CountdownHandler when it
	 * ends, so no second code can be requested until then.
	 */
	LinearLayout sendMsgLayout;
	private RelativeLayout confirmPayLayout;
	private LinearLayout cardLayout,bindLayout,mainLayout;
	private Button bindButton;
	TextView cardView, sendMsgText;
	private TextView backText,titleText,addCardText;
	private LoadingIndicator loadingIndicator;
	private RelativeLayout loadingLayout;
	/**
	 * Set only from a user-info query response; while it is null, the phone number for the code
	 * comes from navigator instead.
	 */
	private UserInfo userInfo;
	/**
	 * Unmasked number of the chosen card, sent as bankCardNo with the pay request; initData and
	 * CardSelectListener keep it in step with selectedIndex.
	 */
	String selectedCardNo;
	List<CardList> cardList;
	/**
	 * Parallel to cardList by index: entry i is the masked number shown for card i in the chooser
	 * and in cardView.
	 */
	String[] maskedCardNos;
	int selectedIndex = 0;
	/**
	 * Filled by SmsObserver with the code taken from an incoming message, and read when payment is
	 * confirmed.
	 */
	EditText verifyCodeInput;
	private String extraTextA, extraTextW, extraTextX, extraTextY, extraTextZ;
	/**
	 * Seconds left before a new code may be requested; CountdownHandler lowers it by one per tick
	 * and sets it back to 59 at the end, while CountdownThread stops ticking once it reaches zero.
	 */
	int countdownSeconds = 59;
	private Toast toast;
	private SmsObserver smsObserver;
	/**
	 * Built during construction on the main thread, so its messages run there and may touch views
	 * even though CountdownThread sends them from its own thread.
	 */
	Handler countdownHandler = new CountdownHandler(this);
	/**
	 * Both are written only by CountdownThread, which compares them to decide when a second has
	 * passed.
	 */
	long lastTickMillis;
	long nowMillis;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// initView must run first, because initData and initListener use the view fields it fills;
		// initData also needs navigator to hold user info.
		setContentView(R.layout.pay_money);
		initView();
		initData();
		initListener();
		// The observer gets a Handler bound to the main thread, so its onChange runs there and can
		// write to verifyCodeInput.
		smsObserver = new SmsObserver(this, new Handler());
		//注册短信变化监听
		getContentResolver().registerContentObserver(
				Uri.parse("content://sms/"), true, smsObserver);
	}

	/**
	 * Shows a centered short toast with the failure icon; an existing toast is reused and only
	 * given the new view, keeping the duration and gravity it already has.
	 */
	private void showFailedToast(String text) {
		final LayoutInflater inflater = LayoutInflater.from(this);
		View toastView = inflater.inflate(R.layout.my_toast, null);
		TextView tv = (TextView) toastView.findViewById(R.id.tv_myToast);
		ImageView imageView = (ImageView) toastView
				.findViewById(R.id.iv_myToast);
		imageView.setBackgroundResource(R.drawable.failed);
		tv.setText(text);

		if (toast != null) {
			toast.setView(toastView);
		} else {
			toast = new Toast(PayActivity.this);
			toast.setView(toastView);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		}

		toast.show();
	}

	/**
	 * Shows the masked card numbers as a dialog list, and tapping one lets CardSelectListener
	 * change the selected card. It needs maskedCardNos, which initData fills only when the card
	 * list is non-empty.
	 */
	private void confirmExit() {
		Dialog dialog = new AlertDialog.Builder(this).setTitle("请选择付款账户")
				.setItems(maskedCardNos, new CardSelectListener(this)).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	/**
	 * Posted only from callback after the code check succeeds; it pays the order named by the
	 * launching intent's orderId extra with the unmasked selectedCardNo.
	 */
	private void requestOrderPay() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOCIAL006"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", navigator
				.getAccessToken()));
		params.add(new BasicNameValuePair("csp", navigator.getSavedProvinceCode(this, AreaHolder.selectedCode)));
		params.add(new BasicNameValuePair("clientKey",
				"202"));
		params.add(new BasicNameValuePair("bankCardNo", selectedCardNo));
		params.add(new BasicNameValuePair("orderId", getIntent()
				.getStringExtra("orderId")));
		sendPostRequest(
				params,
				PayActivity.this,
				"/orderPay.do",
				DialogHelper.TYPE_PROGRESS);
	}
	
	
	private void requestVerifyCheck(String verifyCode){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId",
				"1COM000007"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", navigator
				.getAccessToken()));
		params.add(new BasicNameValuePair("verifyCode", verifyCode));
		sendPostRequest(
				params,
				PayActivity.this,
				"/commCheckSMSVerifyCode.do",
				DialogHelper.TYPE_PROGRESS);
	}

	private void requestUserAppInfo(){
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId",
				"1COM000002"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", navigator
				.getAccessToken()));
		sendPostRequest(
				params,
				PayActivity.this,
				"/commUserAppInfoQuery.do",
				DialogHelper.TYPE_PROGRESS);
	}
	
	@Override
	public void callback(Integer id, String requestUrl, String responseBoday) {
		// Only id 0 with a non-empty body is parsed; anything else ends in the request-failed
		// dialog, after the send-code loader is reset.
		if (id == 0 && responseBoday != null && !"".equals(responseBoday)) {
			try{
				// Any exception from parsing onward, such as a missing head, is caught below and
				// shown as a data error.
				final Response response = JsonUtils.fromJson(responseBoday,
						Response.class);
				String stat = response.getHead().getStat();
				String result = response.getHead().getResult();
				if ("00".equals(stat)) { // 成功

					// The code check succeeded, so the payment is sent next; this chaining is what
					// makes confirm both verify and pay.
					if (requestUrl.contains("/commCheckSMSVerifyCode.do")) { // 验证消息验证码
						requestOrderPay();
					} else if (requestUrl.contains("/commSendSMSVerifyCode.do")) { // 获取消息验证码
						// Hides the loader, cancels any toast still showing and reports where the
						// code went, masking the middle of the phone number: 13812345678 becomes
						// 138****5678.
						loadingIndicator.removeFromContainer();
						loadingLayout.setVisibility(View.GONE);
						if (toast != null) {
							toast.cancel();
							toast = null;
						}
						String cellPhone = null;
						if(userInfo!=null && !"".equals(userInfo)){
							cellPhone = userInfo.getCellPhone();
						}else{
							cellPhone = navigator.getCellPhone();
						}
						if(cellPhone!=null && !"".equals(cellPhone)){
							toast = ToastUtil.showToastWithIcon(PayActivity.this,
									new StringBuilder("验证码已发送至").append(cellPhone.substring(0, 3))
								    .append("****").append(cellPhone.substring(cellPhone.length() - 4))
								    .toString(), R.drawable.blue_inbox);
						}else{
							toast = ToastUtil.showToastWithIcon(PayActivity.this,"短信验证码已发送！", R.drawable.blue_inbox);
						}
						toast.show();
						// The label starts at 59 to match countdownSeconds, and the first tick
						// about a second later shows 58. Message 1 falls to CountdownHandler's
						// default case and changes nothing.
						sendMsgText.setText("59秒后重新获取");
						sendMsgLayout.setClickable(false);
						countdownHandler.sendEmptyMessage(1);
						new CountdownThread(this).start();
					} else if (requestUrl.contains("/orderPay.do")) { // 订单支付
						// This activity is not finished here; PaySuccessActivity reads the from
						// extra to decide where the back key leads.
						startActivity(new Intent(this, PaySuccessActivity.class).putExtra("from", "liaoning"));
						Log.i("saf", "支付成功");
					} else if(requestUrl.contains("/commUserAppInfoQuery.do")){
						try{
							// The body is stored in navigator first, so the initData call below
							// reads the fresh card list from there. With an empty list the bind
							// layout shows and initData is not called again, so the query does not
							// repeat.
							userInfo = JsonUtils.fromJson(response.getBody(),
									UserInfo.class);
							navigator.setUserInfo(userInfo);
							if(userInfo==null){
								showCardListError();
							}else{
								if(userInfo.getList()!=null && userInfo.getList().size()!=0){
									mainLayout.setVisibility(View.VISIBLE);
									bindLayout.setVisibility(View.GONE);
									initData();
								}else{
									bindLayout.setVisibility(View.VISIBLE);
									mainLayout.setVisibility(View.GONE);
								}
							}
						}catch(Exception e){
							e.printStackTrace();
							showCardListError();
						}
					}
				} else if ("99".equals(stat)) {
					// For stat 99 each request gets its own fixed failure message; the send-code
					// case also hides the loader and restores the label.
					if (requestUrl.contains("/commCheckSMSVerifyCode.do")) { // 验证消息验证码
						DialogHelper.showMessage(PayActivity.this, "验证失败，请稍后重试");
					} else if (requestUrl.contains("/commSendSMSVerifyCode.do")) { // 获取消息验证码
						loadingIndicator.removeFromContainer();
						loadingLayout.setVisibility(View.GONE);
						sendMsgText.setText("获取验证码");
						DialogHelper.showMessage(
								PayActivity.this,
								"获取失败，请稍后重试");
					} else if (requestUrl.contains("/orderPay.do")) { // 订单支付
						DialogHelper.showMessage(PayActivity.this, "支付失败，请稍后重试");
					} else if(requestUrl.contains("/commUserAppInfoQuery.do")){
						showCardListError();
					}
				} else if ("50".equals(stat)) {
					// For stat 50 the server's result text is shown as is, whatever the request.
					if (requestUrl.contains("/commCheckSMSVerifyCode.do")) { // 验证消息验证码
						DialogHelper.showMessage(PayActivity.this, result);
					} else if (requestUrl.contains("/commSendSMSVerifyCode.do")) { // 获取消息验证码
						loadingIndicator.removeFromContainer();
						loadingLayout.setVisibility(View.GONE);
						sendMsgText.setText("获取验证码");
						DialogHelper.showMessage(PayActivity.this, result);
					} else if(requestUrl.contains("/commUserAppInfoQuery.do")){
						DialogHelper.showMessage(PayActivity.this, result);
					} else {
						DialogHelper.showMessage(PayActivity.this, result);
					}
				} else if ("01".equals(stat)) {
					// For stat 01 only the user-info query reacts, by showing the bind layout;
					// other requests get no feedback.
					if(requestUrl.contains("/commUserAppInfoQuery.do")){
						bindLayout.setVisibility(View.VISIBLE);
					}
				} else {
					resetSendCodeLoading(requestUrl);
					DialogHelper.showMessage(PayActivity.this, result);
				}
			}catch(Exception e){
				e.printStackTrace();
				resetSendCodeLoading(requestUrl);
				DialogHelper.showMessage(PayActivity.this, "数据异常");
			}
			
		} else {
			resetSendCodeLoading(requestUrl);
			DialogHelper.showMessage(PayActivity.this, "请求失败");
		}
	}

	/**
	 * Undoes the send-code loading state only when the URL is the send-code request and the loader
	 * is still visible, so failure paths can call it for any request. loadingIndicator stays null
	 * until the first send-code request creates it.
	 */
	private void resetSendCodeLoading(String requestUrl) {
		if (requestUrl != null && requestUrl.contains("/commSendSMSVerifyCode.do")
				&& loadingIndicator != null && loadingLayout.getVisibility() == View.VISIBLE) {
			loadingIndicator.removeFromContainer();
			loadingLayout.setVisibility(View.GONE);
			sendMsgText.setText("获取验证码");
		}
	}

	/**
	 * OK closes the activity through FinishOnClickListener, and touching outside does not dismiss
	 * the dialog.
	 */
	private void showCardListError() {
		Dialog dialog = new AlertDialog.Builder(this).setMessage(
				"获取银行卡列表失败，请稍后重试")
				.setPositiveButton("确定", new FinishOnClickListener(this)).create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void initData() {
		titleText.setText("付款");
		// Requires navigator to hold user info. A non-empty list fills maskedCardNos and
		// selectedCardNo, while a null or empty one sends the user-info query instead.
		cardList=navigator.getUserInfo().getList();
		if(cardList!=null && !cardList.isEmpty()){
			maskedCardNos = new String[cardList.size()];
			for (int i = 0; i < cardList.size(); i++) {
				maskedCardNos[i] = cardList.get(i).getBankCardNoEncrypt();
				// Each pass assigns the number of the card at selectedIndex, which is 0 on first
				// load.
				selectedCardNo = cardList.get(selectedIndex).getBankCardNo();
			}
			cardView.setText(maskedCardNos[0]);
		}else{
			requestUserAppInfo();
		}
		
	}

	@Override
	public void initListener() {
		sendMsgLayout.setOnClickListener(this);
		cardLayout.setOnClickListener(this);
		bindButton.setOnClickListener(this);
		confirmPayLayout.setOnClickListener(this);
		addCardText.setOnClickListener(this);
		backText.setOnClickListener(this);
	}

	@Override
	public void initView() {
		cardView = (TextView) findViewById(R.id.tvCard);
		verifyCodeInput = (EditText) findViewById(R.id.etVerifyCode);
		sendMsgLayout = (LinearLayout) findViewById(R.id.lltSendMsg);
		cardLayout = (LinearLayout) findViewById(R.id.lltCard);
		loadingLayout = (RelativeLayout) findViewById(R.id.rltLoading);
		sendMsgText = (TextView) findViewById(R.id.tvSendMsg);
		confirmPayLayout = (RelativeLayout) findViewById(R.id.btnConfirmPay);
		backText = (TextView) findViewById(R.id.tvBack);
		titleText = (TextView) findViewById(R.id.tvTitle);
		addCardText = (TextView) findViewById(R.id.tvAddBankCard);
		bindLayout = (LinearLayout) findViewById(R.id.lltBind);
		mainLayout = (LinearLayout) findViewById(R.id.lltMain);
		bindButton = (Button) findViewById(R.id.btnBind);
		
	}

	@Override
	public void onClick(View arg0) {
		// Both the add-card text and the bind button open BindCardActivity; back goes through
		// onKeyDown with a null event.
		switch (arg0.getId()) {
		case R.id.tvBack:
			onKeyDown(KeyEvent.KEYCODE_BACK,null);
			break;
		case R.id.tvAddBankCard:
			Intent intent = new Intent(this,BindCardActivity.class);
			startActivity(intent);
			break;
		case R.id.btnBind:
			Intent intent2 = new Intent(this,BindCardActivity.class);
			startActivity(intent2);
			break;
		case R.id.lltSendMsg:
			requestSendVerifyCode();
			break;
		case R.id.lltCard:
			confirmExit();
			break;
		// The code must be exactly six characters: an empty field gives one toast and, say, 12345
		// gives another. Only a six-character code hides the keyboard and is sent for checking.
		case R.id.btnConfirmPay:
			// the order is paid from the callback once the code has been verified
			if (TextUtils.isEmpty(verifyCodeInput.getText())) {
				showFailedToast("请填写短信验证码");
			} else if (verifyCodeInput.getText().length() != 6) {
				showFailedToast("请填写正确的验证码");
			} else {
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(verifyCodeInput.getWindowToken(), 0);
				requestVerifyCheck(verifyCodeInput.getText().toString());
			}
			break;
		default:
			break;
		}

	}

	/**
	 * Shows an inline loader, replacing any earlier LoadingIndicator, and sets the label before
	 * posting; callback or resetSendCodeLoading takes the loader down again. The phone comes from
	 * userInfo once a query has filled it, else from navigator, and this request passes TYPE_NONE
	 * rather than TYPE_PROGRESS.
	 */
	public void requestSendVerifyCode() {
		loadingLayout.setVisibility(View.VISIBLE);
		loadingIndicator = new LoadingIndicator(this, loadingLayout);
		loadingIndicator.showInContainer();
		sendMsgText.setText("正在获取...");
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId",
				"1COM000006"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", navigator
				.getAccessToken()));
		if(userInfo!=null && !"".equals(userInfo)){
			params.add(new BasicNameValuePair("cellPhone", userInfo.getCellPhone()));
		}else{
			params.add(new BasicNameValuePair("cellPhone", navigator.getCellPhone()));
		}
		sendPostRequest(
				params,
				PayActivity.this,
				"/commSendSMSVerifyCode.do",
				DialogHelper.TYPE_NONE);
	}
	
	/**
	 * Only delegates to BaseActivity; onClick calls it with a null event for the back text.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		return super.onKeyDown(keyCode, event);
		
	}
	@Override
	protected void onDestroy() {
		// Unregistering stops the observer from writing into this activity's views once it is
		// destroyed.
		super.onDestroy();
		//取消短信变化监听
		getContentResolver().unregisterContentObserver(smsObserver);
	}
}
