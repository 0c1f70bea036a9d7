/*
 * Home screen that sends the user to the fund or insurance service; it starts location on creation
 * and passes a matched province and city to the login screen. A service button sets
 * AreaHolder.selectedCode and calls navigateByService, which uses a cached region list or posts a
 * query whose reply arrives in callback and is routed the same way. The province and city fields
 * and AreaHolder's static caches are the state those paths share. onResume separately shows the
 * avatar, reusing a cached bitmap or requesting its address, which callback hands to a download
 * thread.
 */
package com.draneza.socialandfund;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.draneza.personcenter.PersonCenterActivity;
import com.draneza.saf.BaseActivity;
import com.draneza.saf.UserSession;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.bean.EntityCity;
import com.draneza.socialandfund.bean.EntityProvince;
import com.draneza.socialandfund.bean.ProvinceRsp;
import com.draneza.socialandfund.helper.ApiHelper;
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.view.FragmentRemoveListener;
import com.draneza.socialsecurity.view.LoginCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener,
		LoginCallback {

	// 声明LocationClient类
	private LocationClient locationClient = null;
	// 定位结果的回调监听器
    private BDLocationListener locationListener = new LocationReceiver(this);// 初始化自定义的“定位监听器类实例”

	/**
	 * Passed to the location client in setLocationOption together with coordType.
	 */
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String coordType = "gcj02";

	private RelativeLayout centerLayout;
	/**
	 * Static, so a downloaded avatar outlives this activity instance and later resumes reuse it
	 * instead of requesting again.
	 */
	public static Bitmap avatarBitmap = null;
	ImageView avatarView;
	private Button fundButton;
	private Button insuButton;
	private ImageView logoView;
	AlertDialog locationDialog;
	/**
	 * Empty until set from outside this class; navigateByService and callback treat an empty
	 * province as no location and open CityActivity instead.
	 */
	String province = "";
	String city = "";
	private Toast toast;
	/**
	 * The province list of whichever cached region response is current; isCitySupported searches
	 * it.
	 */
	private List<EntityProvince> provinces;
	/**
	 * Filled by isCitySupported on a match and passed to LoginActivity.
	 */
	private String provinceCode;
	private String cityCode;
	private boolean loggedIn = false;
	private UserSession userStore = UserSession.getInstance();
	// 用于显示下载的头像的布局，整个套装是头像切图+此布局+网络上下载的圆形头像
	LinearLayout avatarLayout;
	// 用于显示下载的头像
	Handler handler = new AvatarHandler(this);

	/**
	 * Posts a region-list query for AreaHolder.selectedCode. The reply comes back through
	 * callback under "/queryCitys.do", which then routes the user the same way navigateByService
	 * does.
	 */
	final void confirmExit() { // 请求当前服务支持的地区列表
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1COM000011"));
		// The reply is cached under provinceRsp or cityRsp according to selectedCode when it
		// arrives, so selectedCode must not change while the query is pending.
		params.add(new BasicNameValuePair("serviceId", AreaHolder.selectedCode));
		sendPostRequest(params, this, "/queryCitys.do", DialogHelper.TYPE_LOADING);

	}

	/**
	 * A stored area summary with at least four "#"-separated parts (the test LoginActivity uses)
	 * goes straight to login. A shorter one, or none, falls through to region matching.
	 */
	private void navigateByService(String service) { // 根据服务在sp中的信息以及区域支持判断，向对应页面跳转
		/* 判断sp中是否记录了有效的区域信息 **/
		String areaInfo = userStore.getAreaInfoSummary(MainActivity.this,
				AreaHolder.selectedCode);
		// For example "a#b#c#d" splits into 4 parts and opens login directly, while an empty
		// summary splits into one part and falls through.
		if (areaInfo.split("#").length >= 4) {
			Intent intent = new Intent(MainActivity.this, LoginActivity.class);
			startActivity(intent);
		} else {
			// The fund and insurance branches differ only in which cached response they read,
			// provinceRsp or cityRsp; a service matching neither does nothing.
			if (service.equals(AreaHolder.defaultCodeB)) {
				if (AreaHolder.provinceRsp != null && !"".equals(AreaHolder.provinceRsp)) {
					provinces = AreaHolder.provinceRsp.getProvinceList();
					// No province known: the user picks one in CityActivity, marked as coming from
					// main.
					if (province == null || "".equals(province)) {
						Intent intent = new Intent(MainActivity.this,
								CityActivity.class);
						intent.putExtra("from", "main");
						startActivity(intent);
					} else {
						if (isCitySupported()) {
							Intent intent = new Intent(MainActivity.this,
									LoginActivity.class);
							intent.putExtra("province", province);
							intent.putExtra("provinceCode", provinceCode);
							intent.putExtra("city", city);
							intent.putExtra("cityCode", cityCode);
							startActivity(intent);
						} else {
							showToast("暂不支持您当前所在地区");
							Intent intent = new Intent(MainActivity.this,
									CityActivity.class);
							intent.putExtra("from", "main");
							startActivity(intent);
						}
					}
				} else {
					// Nothing cached yet: fetch the list, and callback repeats this routing once
					// it arrives.
					confirmExit();
				}
			} else if (service.equals(AreaHolder.defaultCodeA)) {
				if (AreaHolder.cityRsp != null && !"".equals(AreaHolder.cityRsp)) {
					provinces = AreaHolder.cityRsp.getProvinceList();
					if (province == null || "".equals(province)) {
						Intent intent = new Intent(MainActivity.this,
								CityActivity.class);
						intent.putExtra("from", "main");
						startActivity(intent);
					} else {
						if (isCitySupported()) {
							Intent intent = new Intent(MainActivity.this,
									LoginActivity.class);
							intent.putExtra("province", province);
							intent.putExtra("provinceCode", provinceCode);
							intent.putExtra("city", city);
							intent.putExtra("cityCode", cityCode);
							startActivity(intent);
						} else {
							showToast("暂不支持您当前所在地区");
							Intent intent = new Intent(MainActivity.this,
									CityActivity.class);
							intent.putExtra("from", "main");
							startActivity(intent);
						}
					}
				} else {
					confirmExit();
				}
			}
		}
	}

	/**
	 * Shows a centred short toast with a failure icon and the given text; each call inflates a
	 * fresh view, but the single Toast keeps the duration and gravity set on first use.
	 */
	private void showToast(String text) {
		View myToast = LayoutInflater.from(MainActivity.this).inflate(
				R.layout.my_toast, null);
		TextView tv = (TextView) myToast.findViewById(R.id.tv_myToast);
		ImageView iv = (ImageView) myToast.findViewById(R.id.iv_myToast);
		iv.setBackgroundResource(R.drawable.failed_icon);
		tv.setText(text);
		if (toast != null) {
			toast.setView(myToast);
		} else {
			toast = new Toast(MainActivity.this); // 保证Toast成为单一的
			toast.setView(myToast);
			toast.setDuration(Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.show();
	}

	/**
	 * Returns true when the province name and one of its city names both match exactly, or when
	 * the province matches and has no cities. On a match it saves the names and sets provinceCode
	 * and cityCode. The provinces field must be non-null before this is called.
	 */
	private boolean isCitySupported() {
		for (int i = 0; i < provinces.size(); i++) {
			// A province whose cities exist but none match does not end the search; later entries
			// with the same name are still checked.
			if (provinces.get(i).getProvinceName().equals(province)) {
				List<EntityCity> cities = provinces.get(i).getCityList();
				if (cities != null && cities.size() > 0) {
					for (int j = 0; j < cities.size(); j++) {
						if (cities.get(j).getCityName().equals(city)) {
							userStore.saveProvinceName(MainActivity.this,
									province);
							provinceCode = provinces.get(i).getProvinceCode();
							cityCode = cities.get(j).getCityCode();
							userStore.saveCityName(MainActivity.this, city);
							return true;
						}
					}
				}
			}
				// Reached when no city matched. The null test comes first, so the size() call
				// below only runs on a non-null list.
				if (provinces.get(i).getProvinceName().equals(province)
						&& provinces.get(i).getCityList() == null) {
					userStore.saveProvinceName(MainActivity.this, province);
					userStore.saveCityName(MainActivity.this, "");
					provinceCode = provinces.get(i).getProvinceCode();
					cityCode = "";
					return true;
				} else if (provinces.get(i).getProvinceName().equals(province)
						&& provinces.get(i).getCityList().size() == 0) {
					userStore.saveProvinceName(MainActivity.this, province);
					userStore.saveCityName(MainActivity.this, "");
					provinceCode = provinces.get(i).getProvinceCode();
					cityCode = "";
					return true;
				}
		}
		return false;
	}

	// 设置相关参数
	private void setLocationOption() {
		// Must run after locationClient is created and before start(), as getLocation does.
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(locationMode);// 设置定位模式
		option.setCoorType(coordType);// 设置坐标类型
		option.setIsNeedAddress(true);// 返回省市信息
		locationClient.setLocOption(option);
	}

	@Override
	public void callback(Integer status, String url, String result) {
		// The base class sees every reply before the screen-specific handling below.
		super.callback(status, url, result);
		try {
			// Status 0 with a body is dispatched by request URL; -1 and -2 get toasts, and any
			// other status is ignored.
			if (status == 0 && result != null && !"".equals(result)) {
				if (url.equals("/queryCitys.do")) { // 获取地区
					try {
						Response rsp = JsonUtils.fromJson(result,
								Response.class);
						String stat = rsp.getHead().getStat();
						String errorMsg = rsp.getHead().getResult();
						// Stat "00" is success, "99" offers a retry dialog, and any other stat
						// shows the server's message.
						if ("00".equals(stat)) {
							ProvinceRsp proRsp = JsonUtils.fromJson(
									rsp.getBody(), ProvinceRsp.class);
							if (proRsp != null
									&& proRsp.getProvinceList() != null) {
								// 对获取到的数据进行排序
								if (proRsp != null) {
									List<EntityProvince> provinces = proRsp
											.getProvinceList(); // 获取省份列表
									Log.i("saf", provinces.toString());
									// Provinces and then each province's cities are sorted in
									// place before caching, so every later read of the cached
									// lists sees the sorted order.
									ApiHelper.sortProvinces(provinces); // 对省份排序
									proRsp.setProvinceList(provinces);
									for (int i = 0; i < provinces.size(); i++) {
										// 对城市进行排序
										List<EntityCity> cities = provinces
												.get(i).getCityList();
										if (cities != null
												&& cities.size() > 0) { // 对城市排序
											ApiHelper.sortCities(cities);
											provinces.get(i).setCityList(
													cities);
										}
									}
								}
								// This is a reference comparison. It holds because onClick assigns
								// selectedCode straight from defaultCodeB. An equal string
								// from anywhere else would land in the insurance branch.
								if (AreaHolder.selectedCode == AreaHolder.defaultCodeB) {
									AreaHolder.provinceRsp = proRsp;
									provinces = AreaHolder.provinceRsp.getProvinceList();
								} else {
									AreaHolder.cityRsp = proRsp;
									provinces = AreaHolder.cityRsp.getProvinceList();
								}

								// Same routing as navigateByService, now that the list is cached;
								// an empty province here counts as a failed location.
								if (province == null || "".equals(province)) {
									Toast.makeText(MainActivity.this, "定位失败",
											Toast.LENGTH_SHORT).show();
									Intent intent = new Intent(
											MainActivity.this,
											CityActivity.class);
									intent.putExtra("from", "main");
									startActivity(intent);
								} else {
									if (isCitySupported()) {
										Intent intent = new Intent(
												MainActivity.this,
												LoginActivity.class);
										intent.putExtra("province",
												province);
										intent.putExtra("provinceCode",
												provinceCode);
										intent.putExtra("city", city);
										intent.putExtra("cityCode",
												cityCode);
										startActivity(intent);
									} else {
										showToast("暂不支持您当前所在地区");
										Intent intent = new Intent(
												MainActivity.this,
												CityActivity.class);
										intent.putExtra("from", "main");
										startActivity(intent);
									}
								}
							} else {
								Toast.makeText(MainActivity.this, "获取地区列表为空",
										Toast.LENGTH_SHORT).show();
							}
						} else if ("99".equals(stat)) {
							DialogHelper.showRetryCancel(MainActivity.this, 
									"加载失败，请稍后重试", new MainCallback(this),
									new FragmentRemoveListener(this, 0));

						} else {
							DialogHelper.showMessage(MainActivity.this,
									errorMsg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(MainActivity.this, "解析地区出现异常",
								Toast.LENGTH_SHORT).show();
					}
				} else if (url.equals("/commUserAppInfoQuery.do")) {// 获取用户身份证、姓名
					try {
						Response rsp = JsonUtils.fromJson(result,
								Response.class);
						String stat = rsp.getHead().getStat();
						String errorMsg = rsp.getHead().getResult();
						// Stat "00" stores the user info and name, "98" logs out on session
						// timeout and clears the avatar background, and anything else shows the
						// server message.
						if ("00".equals(rsp.getHead().getStat())) {
							UserInfo userInfo = JsonUtils.fromJson(
									rsp.getBody(), UserInfo.class);
							userStore.setUserInfo(userInfo);
							userStore.saveUserName(MainActivity.this,
									userInfo.getCustName());

							// 缴费时卡信息
							ArrayList<CardList> list = userInfo.getList();
							if (list != null && list.size() > 0) {
								// The last card in the list is used; with three cards that is
								// index 2.
								userStore.setCardList(list.get(list.size() - 1));
							} else {
								Dialog dialog = new AlertDialog.Builder(
										MainActivity.this)
										.setMessage(R.string.prompt_nocard)
										.setNegativeButton(
												R.string.cancel,
												new MainCancelListener(this))
										.setPositiveButton(
												R.string.bind,
												new MainBindCardListener(this))
										.create();
								dialog.show();
								// Outside taps are ignored, leaving the buttons or back to close
								// the dialog.
								dialog.setCanceledOnTouchOutside(false);
							}
							// 获取头像
							if (MainActivity.avatarBitmap == null) {
								requestImage();
							} else {
								avatarView
										.setImageBitmap(FormatUtils
												.toCircleBitmap(MainActivity.avatarBitmap));
								avatarLayout
										.setBackgroundResource(R.drawable.bj_touxiang);
								Log.d("saf", "\u4e0b\u8f7d\u7684\u5934\u50cf\u663e\u793a\u4e86\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
							}
						} else if ("98".equals(stat)) {
							SessionHelper.logoutOnTimeout(this);
							avatarLayout.setBackgroundResource(R.color.transparent);

						} else {
							DialogHelper
									.showMessage(MainActivity.this, errorMsg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						DialogHelper.showMessage(MainActivity.this, "数据异常");
					}
				} else if (url.startsWith("http://")) { // 获取到图片的url
					try {
						JSONObject json = new JSONObject(result);
						if (json.has("uri")) { // 如果请求成功，则执行下载
							String uriString = json.getString("uri");
							new AvatarDownloadThread(this, uriString).start();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// 连接失败
			} else if (status == -1) {
				Toast.makeText(getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG)
						.show();
			} else if (status == -2) {
				Toast.makeText(getBaseContext(), "数据加载失败,请稍后再试",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// An exception anywhere in handling is printed and not rethrown.
			e.printStackTrace();
		}

	}

	// 获取定位信息
	public void getLocation() {
		// A new client each call; the listener is registered and options set before start() so the
		// first result carries the address.
		locationClient = new LocationClient(getApplicationContext()); // 创建定位客户端

		locationClient.registerLocationListener(locationListener); // 注册定位监听器

		setLocationOption();

		locationClient.start();
		// Cancelling this dialog does not stop the location client in this class.
		locationDialog = new AlertDialog.Builder(MainActivity.this).create();
		locationDialog.setMessage("定位中...");
		locationDialog.setCancelable(true);
		locationDialog.show();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListener() {
		centerLayout.setOnClickListener(this);
		fundButton.setOnClickListener(this);
		insuButton.setOnClickListener(this);
		avatarView.setOnClickListener(this);
	}

	@Override
	public void initView() {
		centerLayout = (RelativeLayout) findViewById(R.id.rlCenter);
		avatarView = (ImageView) findViewById(R.id.btnCenter);
		fundButton = (Button) findViewById(R.id.btnFund);
		insuButton = (Button) findViewById(R.id.btnInsu);
		logoView = (ImageView) findViewById(R.id.ivLogo);
		avatarLayout = (LinearLayout) findViewById(R.id.llTouxiangBj);

		// logo的高度跟随屏幕大小
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int metricsWidth = metrics.widthPixels;
		int metricsHeight = metrics.heightPixels;
		// The logo's height tracks the screen: on a 1920-pixel-high screen the maximum is 960 and
		// the minimum is 1920 / 2.1 = 914 after truncation.
		logoView.setMaxHeight(metricsHeight / 2);
		logoView.setMinimumHeight((int) (metricsHeight / 2.1));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Views must be found before initListener attaches click handlers to them.
		initView();
		initListener();
		// Location runs only while no service is chosen. selectedCode is static, so it
		// survives recreation of this screen.
		if (AreaHolder.selectedCode == null || "".equals(AreaHolder.selectedCode)) {
			getLocation();
		}

	}

	@Override
	protected void onDestroy() {
		// Unregister and stop before the base teardown, and only if getLocation created a client.
		if (locationClient != null) {
			locationClient.unRegisterLocationListener(locationListener);
			locationClient.stop();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 如果登录过了，则请求图像，在未下载完成前表现为默认图像
		if (userStore.getUserId() == null || userStore.getUserId().equals("")
				|| userStore.getAccessToken() == null
				|| userStore.getAccessToken().equals("")) { // 未登录
			loggedIn = false;
			// Logged out: show the default avatar selector with no frame.
			avatarView.setImageResource(R.drawable.center_selector);
			avatarLayout.setBackgroundResource(R.color.transparent);
		} else { // 已登录
			loggedIn = true;
			// A network request is made only when neither this class nor PersonCenterActivity
			// holds an avatar.
			if (MainActivity.avatarBitmap == null
					&& PersonCenterActivity.cachedAvatar == null) {
				requestImage();
			} else {
				if (MainActivity.avatarBitmap != null) { // 如果MainActivity获取过头像，则优先显示MainActivity的
					avatarView.setImageBitmap(FormatUtils
							.toCircleBitmap(MainActivity.avatarBitmap));
					avatarLayout.setBackgroundResource(R.drawable.bj_touxiang);
				} else if (PersonCenterActivity.cachedAvatar != null) {
					avatarView.setImageBitmap(FormatUtils
							.toCircleBitmap(PersonCenterActivity.cachedAvatar));
					avatarLayout.setBackgroundResource(R.drawable.bj_touxiang);
				}

			}
		}
	}

	// 请求头像地址
	public void requestImage() {
		Log.d("saf", "\u5728\u8bf7\u6c42\u5934\u50cf\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
		// ********************************头像获取实现*******************************************//
		Map<String, String> map = new HashMap<String, String>();
		map.put("size", "middle"); // 头像尺寸
		map.put("usrid", userStore.getUserId());
		String json = "";
		try {
			json = JsonUtils.toJson(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The base URL comes from the saf.bank system property with a built-in default; the reply
		// reaches callback under this full URL.
		sendJsonPostRequestVER(false, json, this,
				System.getProperty("saf.bank", "http://open.bank.example")
						+ "/ucs/public/userinterface/getavatar?", DialogHelper.TYPE_NONE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnFund:
			// selectedCode is set before navigating, because both navigateByService and the
			// region callback read it.
			AreaHolder.selectedCode = AreaHolder.defaultCodeB;
			navigateByService(AreaHolder.selectedCode);
			break;
		case R.id.btnInsu:
			AreaHolder.selectedCode = AreaHolder.defaultCodeA;
			navigateByService(AreaHolder.selectedCode);
			break;
		case R.id.btnCenter:
		// Both the avatar and the layout around it open the personal centre.
		case R.id.rlCenter:
			Intent intent = new Intent(this, PersonCenterActivity.class);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Required by LoginCallback; this screen takes no action on login.
	 */
	@Override
	public void onLogin() {
	}
}
