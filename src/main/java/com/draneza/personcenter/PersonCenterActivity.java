/*
 * Personal-center screen: onCreate finds the views, fills them according to login state, attaches
 * click handling and configures sharing. Login state means navigator holds a non-empty user id and
 * access token. Server work goes out through sendPostRequest or sendJsonPostRequestVER and returns
 * in callback, which dispatches on the request URL: the user-info query stores the user and card,
 * then asks for the avatar, and the avatar reply starts a download thread. PersonCenterHandler
 * carries avatar, user-info and update work as messages back into this activity, and the static
 * avatar bitmaps are shared with MainActivity.
 */
package com.draneza.personcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.BaseActivity;
import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.ChannelUtils;
import com.draneza.saf.utils.DebugOutput;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.saf.utils.UpdateChecker;
import com.draneza.socialandfund.About;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialandfund.view.RoundImageView;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoginCallback;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class PersonCenterActivity extends BaseActivity implements
		View.OnClickListener, LoginCallback {

	/**
	 * Static, so it outlives this activity; the avatarMessage handler draws it when non-null and
	 * otherwise calls requestImage, and releaseAvatars recycles and clears it.
	 */
	public static Bitmap cachedAvatar; // 缓存登录后台获取到的头像

	/**
	 * Message codes read by PersonCenterHandler: avatarMessage shows or fetches the avatar,
	 * userInfoMessage re-runs the user-info query, and updateMessage checks for a newer version.
	 */
	public static final int avatarMessage = 0;
	public static final int userInfoMessage = 1;
	public static final int updateMessage = 2;

	private TextView bankCardView;
	private TextView normalQuestionView;
	private TextView toFriendsView;
	private TextView recommendView;
	private TextView updateVersionView;
	private TextView aboutView;
	private TextView backView;
	private TextView titleView;
	private Intent pendingIntent;
	private Button exitButton;
	private TextView loginGreetView;

	/**
	 * Shown while logged out; this bitmap and the default one are decoded once in initView and are
	 * always drawn through FormatUtils.toCircleBitmap.
	 */
	private Bitmap guestAvatar;
	private Bitmap defaultUserAvatar; // 已登录,但未取得头像时显示的默认头像
	/**
	 * Package-visible so PersonCenterHandler can set the avatar and its background directly.
	 */
	RoundImageView avatarImage;
	LinearLayout avatarBackground;

	/**
	 * Package-visible so ShareClickListener can reach it; initShare fills its share content and
	 * onActivityResult hands results to its SSO handler.
	 */
	final UMSocialService shareService = UMServiceFactory
			.a("com.umeng.share");

	/**
	 * Must run after setContentView, because every findViewById here reads the personal_center
	 * layout; onCreate keeps that order.
	 */
	@Override
	public void initView() {
		defaultUserAvatar = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon_user);
		guestAvatar = BitmapFactory.decodeResource(getResources(),
				R.drawable.geren_touxiang);

		bankCardView = (TextView) findViewById(R.id.tvMyBankCard);
		normalQuestionView = (TextView) findViewById(R.id.tvNormalQuestion);
		toFriendsView = (TextView) findViewById(R.id.tvToFriends);
		recommendView = (TextView) findViewById(R.id.tvRecommend);
		updateVersionView = (TextView) findViewById(R.id.tvUpdateVersion);
		backView = (TextView) findViewById(R.id.tvBack);
		aboutView = (TextView) findViewById(R.id.tvAbout);
		titleView = (TextView) findViewById(R.id.tvTitle);
		exitButton = (Button) findViewById(R.id.btnExit);
		avatarImage = (RoundImageView) findViewById(R.id.imLogin);
		loginGreetView = (TextView) findViewById(R.id.tvLoginGreet);
		avatarBackground = (LinearLayout) findViewById(R.id.llTouxiangBj);

	}

	@Override
	public void initData() {
		titleView.setText("个人中心");

		// The same null-or-empty test on user id and access token gates login in onClick, so the
		// two must stay in step.
		if (navigator.getUserId() == null || navigator.getUserId().equals("")
				|| navigator.getAccessToken() == null
				|| navigator.getAccessToken().equals("")) // 未登录
		{
			loginGreetView.setText("登录");
			avatarImage.setImageBitmap(FormatUtils
					.toCircleBitmap(guestAvatar));
			exitButton.setVisibility(View.GONE);
		} else {
			loginGreetView.setText(getGreeting()
					+ navigator.getSavedUserName(this));
			avatarImage.setImageBitmap(FormatUtils
					.toCircleBitmap(defaultUserAvatar));
			// MainActivity's bitmap is preferred; otherwise avatarMessage lets the handler show
			// cachedAvatar or ask the server, and until then the default avatar set above stays
			// visible.
			if (MainActivity.avatarBitmap != null) {
				// 显示已缓存的头像
				avatarImage.setImageBitmap(FormatUtils
						.toCircleBitmap(MainActivity.avatarBitmap));
				avatarBackground.setBackgroundResource(R.drawable.bj_touxiang);
			} else {
				messageHandler.sendEmptyMessage(avatarMessage);
			}
			exitButton.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void initListener() {
		bankCardView.setOnClickListener(this);
		normalQuestionView.setOnClickListener(this);
		updateVersionView.setOnClickListener(this);
		recommendView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		backView.setOnClickListener(this);
		exitButton.setOnClickListener(this);
		avatarImage.setOnClickListener(this);
		loginGreetView.setOnClickListener(this);
	}

	/**
	 * A field initializer runs during construction on the main thread, so the handler is bound to
	 * the main looper and already exists when onCreate calls initData.
	 */
	Handler messageHandler = new PersonCenterHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center);
		// initView comes first because initData and initListener both use the views it finds;
		// initShare runs last and adds the listener for the to-friends row.
		initView();
		initData();
		initListener();

		initShare();

	}

	/**
	 * Builds one shared image and text and registers WeChat circle, WeChat and Sina share content
	 * with shareService, then sets up two UMWXHandler instances. The to-friends row gets its click
	 * listener here rather than in initListener.
	 */
	public void initShare() {
		UMImage image = new UMImage(this, BitmapFactory.decodeResource(
				getResources(), R.drawable.icon_share_app));
		image.b("社保公积金");
		image.d("http://open.bank.example/apps-10565.html");
		shareService.a().b(SHARE_MEDIA.RENREN,
				SHARE_MEDIA.DOUBAN);
		shareService.a().b(
				SHARE_MEDIA.TENCENT);

		// 微信朋友圈

		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.a("社保公积金（示例公司出品的生活服务类应用）");
		circleMedia.a(image);
		circleMedia
				.d("示例公司推出的生活服务类应用，提供社保和公积金信息查询、卡片挂失等服务。");
		circleMedia.b("http://open.bank.example/apps-10565.html");
		shareService.a(circleMedia);

		// 设置微信分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.a(image);
		weixinContent.b("http://open.bank.example/apps-10565.html");
		weixinContent.d("示例公司推出的生活服务类应用，提供社保和公积金信息查询、卡片挂失等服务。");
		weixinContent.a("社保公积金（示例公司出品的生活服务类应用）");
		shareService.a(weixinContent);

		// 设置分享内容
		SinaShareContent sinaShareContent = new SinaShareContent();
		sinaShareContent.a(image);
		sinaShareContent
				.c("http://open.bank.example/appdownbyqrcode.php?id=10564");

		sinaShareContent
				.b("http://open.bank.example/appdownbyqrcode.php?id=10564");
		sinaShareContent
				.d("社保公积金是示例公司推出的生活服务类应用，为示例公司客户提供社保和公积金信息查询、卡片挂失等服务。详情见官网：http://open.bank.example/apps-10565.html");
		sinaShareContent.a("社保公积金（示例公司出品的生活服务类应用）");
		shareService.a(sinaShareContent);

		UMWXHandler wxHandler = new UMWXHandler(this,
				"YOUR_WECHAT_APP_ID");
		wxHandler.e();
		UMWXHandler wxCircleHandler = new UMWXHandler(this,
				"YOUR_WECHAT_APP_ID");
		wxCircleHandler.d(true);
		wxCircleHandler.e();

		toFriendsView.setOnClickListener(new ShareClickListener(this));

	}

	/**
	 * Returns false only when UpdateChecker.compareVersions finds UpdateChecker.version not above
	 * the installed version; a higher value, or any exception thrown while comparing, falls
	 * through to true.
	 */
	public boolean needUpdate() {
		String version = ChannelUtils.getAppVersion(this);
		String newVersion = UpdateChecker.version;
		try {
			if (UpdateChecker.compareVersions(newVersion, version) <= 0) {
				DebugOutput.showDebugMessage(this, DebugOutput.LOG,
						"GMM", "newVer:version" + newVersion + "---" + version);
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	@Override
	public void onLogin() {
		loginGreetView.setText(getGreeting() + navigator.getSavedUserName(this));
		avatarImage.setImageBitmap(FormatUtils
				.toCircleBitmap(defaultUserAvatar));
		exitButton.setVisibility(View.VISIBLE);
		// 登录时请求userInfo信息
		confirmExit();
	}

	/**
	 * Undoes initData's logged-in state: it clears navigator's user info, restores the guest
	 * avatar and transparent backgrounds, hides the exit button and recycles both static avatars,
	 * so the next login fetches them again.
	 */
	public void onLogout() {
		navigator.setUserInfo(null);

		loginGreetView.setText("登录");
		avatarImage.setImageBitmap(FormatUtils
				.toCircleBitmap(guestAvatar));
		avatarBackground.setBackgroundResource(R.color.transparent);
		avatarImage.setBackgroundColor(getResources().getColor(
				R.color.transparent));
		exitButton.setVisibility(View.GONE);
		releaseAvatars();
	}

	// 释放头像图片资源
	public static void releaseAvatars() {
		// Each bitmap is recycled and then nulled; initData and the avatar handler test for null,
		// so they fall back to a fresh request rather than drawing a recycled bitmap.
		if (PersonCenterActivity.cachedAvatar != null) {
			PersonCenterActivity.cachedAvatar.recycle();
			PersonCenterActivity.cachedAvatar = null;
		}
		if (MainActivity.avatarBitmap != null) {
			MainActivity.avatarBitmap.recycle();
			MainActivity.avatarBitmap = null;
		}
	}

	/**
	 * Posts the user-info query (txnId 1COM000002) with the stored user id and access token under
	 * DialogHelper.TYPE_LOADING; callback's /commUserAppInfoQuery.do branch handles the reply.
	 * onLogin, onActivityResult for request 0 and userInfoMessage call it.
	 */
	final void confirmExit() {
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("txnId", "1COM000002"));
		parameters.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		parameters.add(new BasicNameValuePair("userId", navigator.getUserId()));
		parameters.add(new BasicNameValuePair("accessToken", navigator
				.getAccessToken()));
		sendPostRequest(parameters, this, "/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);

	}

	/**
	 * Builds the time as hour:minute without zero padding, so 7:05 becomes "7:5", and tests the
	 * ranges in order, the first match winning.
	 */
	private String getGreeting() {
		// 获取当前时间
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(System.currentTimeMillis());
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		String currentDate = hour + ":" + minute;
		String greet = "上午好,"; // 默认大众化标准称呼
		// isLaterTime is strict at both ends, so each range runs from the minute before its start
		// to its end: 0:00-5:59, 6:00-7:59, 8:00-11:59, 12:00-13:59, 14:00-17:59, 18:00-23:59.
		if (FormatUtils.isLaterTime(currentDate, "6:00")) {
			greet = "凌晨了,";
		} else if (FormatUtils.isLaterTime("5:59", currentDate)
				&& FormatUtils.isLaterTime(currentDate, "8:00")) {
			greet = "早上好,";
		} else if (FormatUtils.isLaterTime("7:59", currentDate)
				&& FormatUtils.isLaterTime(currentDate, "12:00")) {
			greet = "上午好,";
		} else if (FormatUtils.isLaterTime("11:59", currentDate)
				&& FormatUtils.isLaterTime(currentDate, "14:00")) {
			greet = "中午好,";
		} else if (FormatUtils.isLaterTime("13:59", currentDate)
				&& FormatUtils.isLaterTime(currentDate, "18:00")) {
			greet = "下午好,";
		} else if (FormatUtils.isLaterTime("17:59", currentDate)
				&& FormatUtils.isLaterTime(currentDate, "24:00")) {
			greet = "晚上好,";
		} else {
			// 不在以上时间区间的时候
			greet = "上午好,";
		}
		return greet;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Avatar and greeting act only while logged out; a tap while logged in does nothing.
		case R.id.imLogin:
		case R.id.tvLoginGreet:
			if (navigator.getUserId() == null
					|| navigator.getUserId().equals("")
					|| navigator.getAccessToken() == null
					|| navigator.getAccessToken().equals("")) // 未登录
			{
				AuthManager.login(this, this);
			}
			break;
		case R.id.tvMyBankCard:

			// Bank card needs a login first, and the return skips the card lookup below.
			if (navigator.getUserId() == null
					|| navigator.getUserId().length() <= 0
					|| navigator.getAccessToken() == null
					|| navigator.getAccessToken().length() <= 0) {
				AuthManager.login(this, this);
				return;
			}

			UserInfo user = navigator.getUserInfo();
			// With no user info yet, userInfoMessage runs confirmExit; callback stores the reply,
			// and a later tap takes the branches below.
			if (user == null || user.getList() == null) {
				messageHandler.sendEmptyMessage(userInfoMessage);
			} else {
				if (user.getList().size() == 0) {
					AlertDialog dialog = new AlertDialog.Builder(this)
							.setMessage(R.string.prompt_nocard)
							.setNegativeButton(R.string.cancel,
									new CancelDialogListener(this))
							.setPositiveButton(R.string.bind,
									new BindCardDialogListener(this)).create();
					dialog.show();
					// Set after show: tapping outside no longer dismisses it, so the user must
					// pick cancel or bind.
					dialog.setCanceledOnTouchOutside(false);
				} else {
					Intent intent = new Intent(this, CardandadviceActivity.class);
					// Request code 0 makes onActivityResult re-run the user-info query when the
					// card screen returns.
					startActivityForResult(intent, 0);
				}
			}
			break;
		case R.id.tvNormalQuestion:
			startActivity(new Intent(this, NormalQuestionActivity.class));
			break;
		case R.id.tvRecommend:
			startActivity(new Intent(this, RecommendApp.class));
			break;
		case R.id.tvUpdateVersion:
			messageHandler.sendEmptyMessage(updateMessage);
			break;
		case R.id.tvAbout:
			startActivity(new Intent(this, About.class));
			break;
		case R.id.tvBack:
			finish();
			break;
		case R.id.btnExit:
			AuthManager.confirmLogout(this);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, pendingIntent);
		// Request 0 comes from both the card screen and the bind dialog, so the stored user info
		// and card list are refreshed after either one.
		if (requestCode == 0) {
			confirmExit();
		}
		// Every result is also offered to the UMSsoHandler that shareService returns for this
		// request code, if there is one.
		UMSsoHandler ssoHandler = shareService.a().a(
				requestCode);
		if (ssoHandler != null) {
			ssoHandler.a(requestCode, resultCode, data);
		}
	}

	// 连接服务器返回交易状态success 或 error
	@Override
	public void callback(Integer status, String url, String jsonString) {
		// Only status 0 with a non-empty body reaches the URL dispatch; for example, status 0 with
		// an empty body skips it and the -1 and -2 toasts and ends in the final request-failed
		// dialog.
		if (status == 0 && jsonString != null && !"".equals(jsonString)) {
			if (url.equals("/commUserAppInfoQuery.do")) {
				try {

					Response response = JsonUtils.fromJson(jsonString,
							Response.class);
					// Stat "00" is success, "98" runs SessionHelper.logoutOnTimeout and drops
					// cachedAvatar, and any other stat shows the server's result text.
					if ("00".equals(response.getHead().getStat())) {

						UserInfo uInfo = JsonUtils.fromJson(
								response.getBody(), UserInfo.class);
						navigator.setUserInfo(uInfo);
						// 保存用户姓名
						navigator.saveUserName(this,
								uInfo.getCustName());

						// 保存卡列表
						ArrayList<CardList> cards = uInfo.getList();
						if (cards != null && cards.size() > 0) {
							// The last card in the list becomes the current card: with three
							// cards, index 2 is stored.
							navigator.setCardList(cards.get(cards.size() - 1));
						} else {
							AlertDialog dialog = new AlertDialog.Builder(this)
									.setMessage(R.string.prompt_nocard)
									.setNegativeButton(R.string.cancel,
											new CancelDialogListener2(this))
									.setPositiveButton(R.string.bind,
											new BindCardClickListener(this)).create();
							dialog.show();
							dialog.setCanceledOnTouchOutside(false);
						}
						// The avatar is requested only after user info succeeds, so a fresh login
						// shows the default avatar until that reply is handled.
						messageHandler.sendEmptyMessage(avatarMessage);
						loginGreetView.setText(getGreeting()
								+ navigator.getSavedUserName(this));
					} else if ("98".equals(response.getHead().getStat())) {
						SessionHelper.logoutOnTimeout(this);
						cachedAvatar = null;
					} else {
						DialogHelper.showMessage(this, response.getHead()
								.getResult());
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogHelper.showMessage(this, "数据异常");
				}
			} else if (url.startsWith("http://")) {
				try {
					JSONObject json = new JSONObject(jsonString);
					if (json.has("uri")) {
						String pathString = json.getString("uri");
						AvatarDownloadThread downloadThread = new AvatarDownloadThread(
								this, pathString);
						downloadThread.start();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (url.equals("/getAppUpdate.php")) {
				// UpdateChecker.checkVersion judges the reply: true opens the update dialog, false
				// shows a long toast.
				if (UpdateChecker.checkVersion(this, jsonString)) {
					UpdateChecker.showUpdateDialog(this, null);
				} else {
					Toast.makeText(this, "当前已是最新版本，无需更新",
							Toast.LENGTH_LONG).show();
				}
			}
		} else if (status == -1) {
			Toast.makeText(getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG)
					.show();
		} else if (status == -2) {
			Toast.makeText(getBaseContext(), "数据加载失败,请稍后再试",
					Toast.LENGTH_LONG).show();
		} else {
			DialogHelper.showMessage(this, "请求失败");
		}
	}

	// 请求头像
	public void requestImage() {
		Log.d("saf", "\u5728\u8bf7\u6c42\u5934\u50cf\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
		// The body is JSON with size and usrid; if serialising fails, the empty string is still
		// sent.
		Map<String, String> map = new HashMap<String, String>();
		map.put("size", "middle");
		map.put("usrid", navigator.getUserId());
		String request = "";
		try {
			request = JsonUtils.toJson(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent with DialogHelper.TYPE_NONE, unlike the TYPE_LOADING user-info query, and the reply
		// comes back to callback under this full URL.
		sendJsonPostRequestVER(false, request, this,
				System.getProperty("saf.bank", "http://open.bank.example")
						+ "/ucs/public/userinterface/getavatar?", DialogHelper.TYPE_NONE);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens MainActivity and finishes this screen, then still passes the key to super;
		// any other key goes straight to super.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			startActivity(new Intent(PersonCenterActivity.this,
					MainActivity.class));
			this.finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

}
