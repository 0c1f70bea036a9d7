/*
 * Android screen that loads a user's medical account name and balance for a Shandong area and lets
 * them pick a date range before opening a detail screen. onCreate reads the area extras and binds
 * views. initData then seeds the dates and, when a user id and access token exist, either runs the
 * card check and account query from cached user info or first fetches user info. Both network
 * replies arrive in callback, which tells them apart by URL; a successful user-info reply stores
 * the user and chains into the account query. The query button checks login, card, date range and
 * a loaded balance before starting ShandongInsuDetails.
 */
package com.draneza.socialsecurity.activity.shandong;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.BaseActivity;
import com.draneza.saf.UserSession;
import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DateUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.CityActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialandfund.view.DatePickerDialog;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoginCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShandongInsu extends BaseActivity implements View.OnClickListener, LoginCallback {
	
	boolean initialized = true;

	private String province;
	private String city;
	/**
	 * Both codes come from the launching intent. provinceCode is sent as csp in the account query
	 * and passed to the detail screen, and all four area values are saved on login only if none
	 * was saved before.
	 */
	private String provinceCode;
	private String cityCode;
	
	private TextView backView;
	private TextView titleView;
	private TextView cityView;
	private TextView nameView;
	private TextView cardNoView;
	private TextView placeholderView;
	private TextView balanceView;
	private TextView placeholderText;
	private TextView medicCardRemain;
	
	private ScrollView mainScrollView;
	private RelativeLayout selectLayout;
	private RelativeLayout startDateLayout;
	private RelativeLayout endDateLayout;
	
	/**
	 * onClick parses the yyyy-MM-dd text these views show, not the pickers, to get the chosen
	 * range.
	 */
	TextView startDateView;
	TextView endDateView;
	
	private TextView noDataView;
	private LinearLayout loadFailLayout;
	private LinearLayout contentLayout;
	private Button retryButton;
	
	DatePickerDialog startDatePicker;
	DatePickerDialog endDatePicker;

	/**
	 * Shared by initData for both pickers; after setup it holds the moment three months before the
	 * screen opened.
	 */
	Calendar calendar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sd_fragment);
		province = getIntent().getStringExtra("province");
		city = getIntent().getStringExtra("city");
		provinceCode = getIntent().getStringExtra("provinceCode");
		cityCode = getIntent().getStringExtra("cityCode");
		// Order matters: initData reads views bound by initView and may send a request at once,
		// and clicks are wired only afterwards.
		initView();
		initData();
		initListener();
	}

	/** 查询医保账户信息 */
	final void confirmExit() {
		// Callers reach this only with a non-empty coreCustId or right after a successful
		// user-info reply has stored the user and picked a card.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC030001"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", provinceCode));
		params.add(new BasicNameValuePair("clientKey", "202"));
		params.add(new BasicNameValuePair("coreCustId", navigator.getCoreCustId()));
		sendPostRequest(params, this, "/mediAcctInfoQuery.do", DialogHelper.TYPE_LOADING);
	}
	
	/**
	 * Used by the date checks in onClick; each failed check shows it and then leaves the switch.
	 */
	private void showAlert(String message) {
		new AlertDialog.Builder(ShandongInsu.this).setMessage(message)
				.setNegativeButton("确定", new DismissClickListener(ShandongInsu.this)).show();
	}

	private void queryUserAppInfo() {
		// Sends only user id and token; the reply fills navigator's user info, which later card
		// checks read.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1COM000002"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", navigator.getAccessToken()));
		sendPostRequest(params, this, "/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);
	}
	
	private void showNoCardDialog() {
		// Shown instead of the account query whenever the user has no card, so no balance is
		// loaded on that path.
		Dialog dialog = new AlertDialog.Builder(this).setMessage(R.string.prompt_nocard)
				.setNegativeButton(R.string.cancel, new CloseClickListener(this))
				.setPositiveButton(R.string.bind, new BindCardClickListener(this))
				.create();
		dialog.show();
		// 不允许点击外部关闭
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void callback(Integer statResult, String url, String result) {
		// statResult is unboxed here, so it must not be null; a zero status with an empty body
		// falls through every branch and shows nothing.
		if (statResult == 0 && result != null && !"".equals(result)) {
			if (url.equals("/mediAcctInfoQuery.do")) {
				try {
					Map<String, Object> head = JsonUtils.parseNestedMap(result, "head");
					Map<String, Object> body = JsonUtils.parseNestedMap(result, "body");
					String stat = FormatUtils.toSafeString(head.get("stat"));
					String resultMessage = FormatUtils.toSafeString(head.get("result"));

					// A filled balance text is what the query button later checks before opening
					// details.
					if ("00".equals(stat)) {
						mainScrollView.setVisibility(View.VISIBLE);
						loadFailLayout.setVisibility(View.GONE);
						contentLayout.setVisibility(View.GONE);
						
						nameView.setText((String) body.get("customerName"));
						medicCardRemain.setText(FormatUtils.formatCurrency(body.get("accountBalance")));
					} else if ("98".equals(stat)) {
						// Status 98 ends the session: cached fragments are cleared and the user is
						// logged out before the toast.
						UserSession.getInstance();
						UserSession.fragments.clear();
						AuthManager.logoutAndClearAreaInfo(this);
						Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else if ("01".equals(stat)) {
						// 不做任何提示
						mainScrollView.setVisibility(View.GONE);
						// Status 01 swaps the main view for the failure layout with the no-data
						// text; contentLayout stays hidden.
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.GONE);
						noDataView.setVisibility(View.VISIBLE);
					} else if ("99".equals(stat)) {
						// 提示服务端异常
						mainScrollView.setVisibility(View.GONE);
						// Status 99 shows the failure layout with contentLayout instead of the
						// no-data text.
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					} else {
						// Any other status shows the server's own result text.
						DialogHelper.showMessage(this, resultMessage);
					}
				} catch (Exception e) {
					Log.d("saf", String.valueOf(e.getMessage()));
					DialogHelper.showMessage(this, "数据解析异常");
				}
			} else if (url.equals("/commUserAppInfoQuery.do")) {
				try {
					Response messageResponse = JsonUtils.fromJson(result, Response.class);
					String stat = messageResponse.getHead().getStat();
					messageResponse.getHead().getResult();
					// This branch has no 01 case, so status 01 here ends in the message dialog.
					if ("00".equals(messageResponse.getHead().getStat())) {
						UserInfo userInfo = JsonUtils.fromJson(messageResponse.getBody(), UserInfo.class);
						navigator.setUserInfo(userInfo);
						navigator.saveUserName(this, userInfo.getCustName());
						// 校验是否绑过卡
						ArrayList<CardList> cardList = userInfo.getList();
						if (cardList != null && cardList.size() > 0) {
							// The last card in the list becomes the current card; the account
							// query runs only after it is set.
							navigator.setCardList(cardList.get(cardList.size() - 1));
							confirmExit();
						} else {
							showNoCardDialog();
						}
					} else if ("98".equals(stat)) {
						UserSession.getInstance();
						UserSession.fragments.clear();
						AuthManager.logoutAndClearAreaInfo(this);
						Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else if ("99".equals(stat)) {
						// 提示服务端异常
						mainScrollView.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					} else {
						DialogHelper.showMessage(this, messageResponse.getHead().getResult());
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogHelper.showMessage(this, "数据异常");
				}
			}
		} else if (statResult == -1) {
			// Only -1 and -2 show a toast; any other non-zero status is ignored.
			Toast.makeText(getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
		} else if (statResult == -2) {
			Toast.makeText(getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void initData() {
		titleView.setText("社保");
		if (city != null && !"".equals(city)) {
			cityView.setText(city);
		} else {
			// A missing or empty city extra falls back to a fixed province label.
			cityView.setText("山东");
		}
		cityView.setVisibility(View.VISIBLE);
		cardNoView.setVisibility(View.GONE);
		
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		endDatePicker = new DatePickerDialog(this, new DatePickerListener(this, 2), calendar);
		Date date = calendar.getTime();
		// Formatted before the shift below, so the end field shows today and the start field shows
		// the same day three months earlier.
		endDateView.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
		
		// Calendar.add pins the day to the target month's length, so a 31st whose month three back
		// has 30 days gives a start on the 30th.
		calendar.add(Calendar.MONTH, -3);
		startDatePicker = new DatePickerDialog(this, new DatePickerListener(this, 1), calendar);
		Date dateStart = calendar.getTime();
		startDateView.setText(DateUtils.formatDate(dateStart, "yyyy-MM-dd"));
        
		mainScrollView.setVisibility(View.VISIBLE);
		// Nothing is requested without login; the query button then starts login, and onLogin
		// resumes the flow.
		if (navigator.getUserId() != null && !navigator.getUserId().equals("")
				&& navigator.getAccessToken() != null && !navigator.getAccessToken().equals("")) {
			// With a coreCustId, the card list is read from cached user info; without one, user
			// info is fetched first and its reply performs the same card check.
			if (navigator.getCoreCustId() != null && !"".equals(navigator.getCoreCustId())) {
				// 校验是否绑过卡
				ArrayList<CardList> cardLists = navigator.getUserInfo().getList();
				if (cardLists != null && cardLists.size() > 0) {
					navigator.setCardList(cardLists.get(cardLists.size() - 1));
					confirmExit();
				} else {
					showNoCardDialog();
				}
			} else {
				queryUserAppInfo();
			}	
		}
	}

	@Override
	public void initListener() {
		backView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		
		selectLayout.setOnClickListener(this);
		startDateLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);
		startDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		// The whole failure layout acts like the retry button.
		loadFailLayout.setOnClickListener(this);
	}

	@Override
	public void initView() {
		mainScrollView = (ScrollView) findViewById(R.id.lytMain);
		backView = (TextView) findViewById(R.id.tvBack);
		titleView = (TextView) findViewById(R.id.tvTitle);
		cityView = (TextView) findViewById(R.id.tvCity);
        nameView = (TextView) findViewById(R.id.tvName);
        medicCardRemain = (TextView) findViewById(R.id.tvMedicCardRemain);
        balanceView = (TextView) findViewById(R.id.tvBalance);
        startDateView = (TextView) findViewById(R.id.tvSDate);
        endDateView = (TextView) findViewById(R.id.tvEDate);
        cardNoView = (TextView) findViewById(R.id.tvCardNo);
        startDateLayout = (RelativeLayout) findViewById(R.id.lytSDate);
        endDateLayout = (RelativeLayout) findViewById(R.id.lytEDate);
        selectLayout = (RelativeLayout) findViewById(R.id.btnSelect);
        noDataView = (TextView) findViewById(R.id.tvNoData );
        loadFailLayout = (LinearLayout) findViewById(R.id.lytLoadFail);
        contentLayout = (LinearLayout) findViewById(R.id.lytContent);
		retryButton = (Button) findViewById(R.id.btnRetry);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 reloads user info, which reruns the card check and account query.
        if (requestCode == 0) {
            queryUserAppInfo();
        }
    }


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;
		case R.id.tvCity:
			startActivity(new Intent(this, CityActivity.class));
			finish();
			break;
        case R.id.lytLoadFail:
		case R.id.btnRetry:
			// Retry sends the account query directly when coreCustId is known; otherwise it sends
			// the user-info query, whose successful reply chains into it.
			if (navigator.getCoreCustId() != null && !"".equals(navigator.getCoreCustId())) {
				confirmExit();
			} else {
				queryUserAppInfo();
			}
			break;
		case R.id.lytSDate:
			startDatePicker.show();
			break;
		case R.id.tvSDate:
			startDatePicker.show();
			break;
		case R.id.lytEDate:
			endDatePicker.show();
			break;
		case R.id.tvEDate:
			endDatePicker.show();
			break;
		
		case R.id.btnSelect:
			if (navigator.getUserId() == null || navigator.getUserId().equals("")
					|| navigator.getAccessToken() == null || navigator.getAccessToken().equals("")) {
				// Login reports back through onLogin, since this screen is passed as the callback.
				AuthManager.login(this, this);
				return;
			}
			ArrayList<CardList> list = navigator.getUserInfo().getList();
			if (list == null || list.size() <= 0) {
				showNoCardDialog();
				return;
			}
			// Both dates parse to midnight, so an end date of today passes the not-after-now test,
			// and equal start and end dates fail the ordering test.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	        String startDateStr = startDateView.getText().toString();
	        String endDateStr = endDateView.getText().toString();
	        // 计算允许的最早开始日期
			try {
				Date sd = simpleDateFormat.parse(startDateStr);
		        Date ed = simpleDateFormat.parse(endDateStr);
		        Calendar sdCalendar = Calendar.getInstance();
		        sdCalendar.setTime(ed);
		        // Earliest allowed start is the end minus three months. An end on the 15th allows a
		        // start from the 15th three months earlier, because before() is strict.
		        sdCalendar.add(Calendar.MONTH, -3);
		        // 结束日期不能超过今天
				if (ed.after(new Date())) {
					showAlert("结束日期不能超过今天");
					break;
				}
				// 结束日期必须晚于开始日期
				if (!ed.after(sd)) {
					showAlert("起始日期必须早于结束日期");
					break;
				}
		        if (sd.before(sdCalendar.getTime())) {
		        	showAlert("查询的日期间隔不能超过三个月");
		        	break;
		        }
		        // The balance stays empty until the account query returns 00, so details are not
		        // opened and a retry prompt appears instead.
		        if (medicCardRemain.getText().toString() == null
		        		|| "".equals(medicCardRemain.getText().toString())) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setMessage("信息获取失败，是否重新获取？");
					builder.setPositiveButton("重试", new ConfirmClickListener(this));
					builder.setNegativeButton("取消", new CancelClickListener(this));
					builder.show();
		        	break;
		        }
				
				// The detail screen receives the two date texts exactly as shown, plus the
				// province code.
				Intent intent = new Intent(ShandongInsu.this, ShandongInsuDetails.class);
	            intent.putExtra("beginDate", startDateView.getText().toString());
	            intent.putExtra("endDate", endDateView.getText().toString());
				intent.putExtra("provinceCode", provinceCode);
	            startActivity(intent);
				
			} catch (ParseException e) {
				// A text that does not parse as yyyy-MM-dd is only logged, and nothing opens.
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back always returns to the main screen and finishes this one, also when reached from
			// the back text view with a null event.
			startActivity(new Intent(this, MainActivity.class));
			finish();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLogin() {
		// The intent's area is saved only if no province code is stored yet under the selected
		// area key, so an earlier choice is kept.
		if (navigator.getSavedProvinceCode(this, AreaHolder.selectedCode) == null
				|| "".equals(navigator.getSavedProvinceCode(this, AreaHolder.selectedCode))) {
			// 未选择过城市，保存城市参数
			navigator.saveProvinceName(this, province);
			navigator.saveCityName(this, city);
			navigator.saveProvinceCode(this, provinceCode);
			navigator.saveCityCode(this, cityCode);
		}
		// After login, user info is fetched, which leads to the card check and the account query.
		queryUserAppInfo();
	}

	@Override
	protected void onResume() {
		// Only delegates; data loads once from onCreate, not on each resume.
		super.onResume();
	}
}
