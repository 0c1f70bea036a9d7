/*
 * Shows the user's housing fund account and balance, and lets them pick a date range of at most
 * three months before opening SCFundDetails. onCreate reads the area from the intent, then runs
 * initView, initData and initListener in that order, because each step needs the views or pickers
 * made by the one before. Data arrives through two POST requests whose replies come back to
 * callback. The user info query stores the user and their last card and then chains into the
 * account query, which fills in the account and balance. The login, card-binding and retry paths
 * all rejoin that same chain.
 */
package com.draneza.socialandfund.fund.sc;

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
import com.draneza.socialandfund.CityActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoginCallback;
import com.draneza.socialandfund.view.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SCFundSelect extends BaseActivity implements View.OnClickListener,LoginCallback {

	private TextView backView;
	private TextView titleView;
	private TextView cityView;
	private TextView nameView;
	private TextView cardNoView;
	private TextView accountView;
	private TextView balanceView;
	/**
	 * Package-visible so DatePickerListener can write picked dates into them. The search button
	 * parses their yyyy-MM-dd text back.
	 */
	TextView startDateView;
	TextView endDateView;
	private RelativeLayout startDateLayout;
	private RelativeLayout endDateLayout;
	private RelativeLayout selectLayout;
	private LinearLayout loadFailLayout;
	private ScrollView mainScroll;
	private LinearLayout contentLayout;
	private TextView noDataView;
	private Button retryButton;
	/**
	 * Created in initData, before initListener wires up the layouts that show them.
	 * DatePickerListener moves one of them when the other is picked for the first time.
	 */
	DatePickerDialog startDatePicker;
	DatePickerDialog endDatePicker;
	/**
	 * Shared with DatePickerListener. After initData it holds the date three months back, and each
	 * pick overwrites its year, month and day.
	 */
	Calendar calendar;
	/**
	 * Taken from the launching intent. provinceCode goes into the account query and the details
	 * screen, and all four are saved on login when no area is stored yet.
	 */
	private String province;
	private String city;
	private String provinceCode;
	private String cityCode;
	/**
	 * Cleared by the first pick from either picker, so only that pick syncs the other end of the
	 * range.
	 */
	boolean firstSelection = true;
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Sends the housing fund account query with the session user, the bank card number from
	 * navigator and provinceCode as the area field. callback handles the reply under the
	 * /accuAcctInfoQuery.do path.
	 */
	final void confirmExit() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId","1ACC000001"));
		params.add(new BasicNameValuePair("imei",AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", provinceCode));
		params.add(new BasicNameValuePair("bankCardNo", navigator.getBankCardNo()));
		sendPostRequest(params, this, "/accuAcctInfoQuery.do",DialogHelper.TYPE_LOADING);
	}
	
	/**
	 * Shows a message with a single button that only closes the dialog. The search button's date
	 * checks use it.
	 */
	private void showAlert(String text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(text);
		builder.setNegativeButton("确定", new AlertOkListener(this));
		builder.show();
	}
	
	/**
	 * Requests the user's app info. On success, callback stores it and picks a card, then either
	 * continues with confirmExit or shows the no-card dialog.
	 */
	private void queryUserInfo() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId","1COM000002"));
		params.add(new BasicNameValuePair("imei",AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", navigator.getAccessToken()));
		sendPostRequest(params, this, "/commUserAppInfoQuery.do",DialogHelper.TYPE_LOADING);
	}
	
	private void showNoCardDialog() {
		Dialog dialog = new AlertDialog.Builder(this).setMessage(R.string.prompt_nocard)
				.setNegativeButton(R.string.cancel, new NoCardCancelListener(this))
				.setPositiveButton(R.string.bind, new BindCardListener(this)).create();
		
		dialog.show();
		// Touching outside no longer closes the dialog, so the user has to choose cancel or bind.
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Dispatches replies to both requests by path. Status 0 with a non-empty body is parsed, and
	 * -1 and -2 show toasts. Any other status, or an empty body, is ignored.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void callback(Integer statusCode,String path, String result) {
		if (statusCode == 0 && result != null && !"".equals(result)) {
			
			if(path.equals("/accuAcctInfoQuery.do")) {
				try {
					// Any exception while reading the reply ends up in the catch and shows a parse
					// error message. A missing stat key, for example, makes toString throw.
					Map<String, Object> head = JsonUtils.parseNestedMap(result,"head");
					
					Map<String, Object> body = JsonUtils.parseNestedMap(result,"body");
					String stat = head.get("stat").toString();
					String resultContent = head.get("result").toString();
					// Stat 00 is success: the main scroll shows and the account number and balance
					// are written. The search button later reads the account text to decide
					// whether this query worked.
					if ("00".equals(stat)) {
						mainScroll.setVisibility(View.VISIBLE);
						loadFailLayout.setVisibility(View.GONE);
						contentLayout.setVisibility(View.GONE);
						accountView.setText(FormatUtils.toSafeString(body.get("accuAcctNo")));
						balanceView.setText(FormatUtils.formatCurrency(body.get("accuAcctBalance")));
					} else if ("98".equals(stat)) {
						UserSession.getInstance().fragments.clear();
						AuthManager.logoutAndClearAreaInfo(this);
						Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else if ("01".equals(stat)) {
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.GONE);
						noDataView.setVisibility(View.VISIBLE);
					} else if ("99".equals(stat)) {
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					} else {
						DialogHelper.showMessage(this, resultContent);
					}
				} catch(Exception e) {
					Log.d("saf", String.valueOf(e.getMessage()));
					DialogHelper.showMessage(this, "数据解析异常");
				}
			} else if(path.equals("/commUserAppInfoQuery.do")) {
				try {
					// The raw reply is read as a Response first, and its body is then parsed again
					// into UserInfo.
					Response response = JsonUtils.fromJson(result, Response.class);
					if("00".equals(response.getHead().getStat())) {
						UserInfo userInfo = JsonUtils.fromJson(response.getBody(), UserInfo.class);
						navigator.setUserInfo(userInfo);
						navigator.saveUserName(this, userInfo.getCustName());
						ArrayList<CardList> cardLists =  userInfo.getList();
						// Only the last card in the list is used. With a card the chain continues
						// to the account query; with none the bind dialog appears.
						if(cardLists!=null&&cardLists.size()>0) {
							navigator.setCardList(cardLists.get(cardLists.size()-1));
							confirmExit();
						} else {
							showNoCardDialog();
						}
					} else if ("98".equals(response.getHead().getStat())) {
						UserSession.getInstance().fragments.clear();
						AuthManager.logoutAndClearAreaInfo(this);
						Toast.makeText(this, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else if ("01".equals(response.getHead().getStat())) {
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.GONE);
						noDataView.setVisibility(View.VISIBLE);
					} else if ("99".equals(response.getHead().getStat())) {
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					} else {
						DialogHelper.showMessage(this, response.getHead().getResult());
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogHelper.showMessage(SCFundSelect.this,"数据异常");
				}
			}
		} else if (statusCode == -1) {// 无法访问服务端
			Toast.makeText(getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
		} else if (statusCode == -2) {
			Toast.makeText(getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
		}
	}


	/**
	 * Fills in the header, sets up the default range of today back to three months earlier, and
	 * starts loading if a session exists.
	 */
	@Override
	public void initData() {
		titleView.setText("公积金");
		cardNoView.setVisibility(View.GONE);
		// A null or empty city falls back to the fixed province name.
		if (!"".equals(city) && city != null) {
			cityView.setText(city);
		} else {
			cityView.setText("四川");
		}
		cityView.setVisibility(View.VISIBLE);
		// 初始化当前日期
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		// The end picker is built from today before the calendar moves. Moving the calendar back
		// three months afterwards gives the start date, so the 15th of month M yields the 15th of
		// M-3.
		endDatePicker = new DatePickerDialog(this, new DatePickerListener(this, 2), year, monthOfYear, dayOfMonth);
		Date now = calendar.getTime();
		endDateView.setText(DateUtils.formatDate(now, "yyyy-MM-dd"));
		calendar.add(Calendar.MONTH, -3);
		int year2 = calendar.get(Calendar.YEAR);
		int monthOfYear2 = calendar.get(Calendar.MONTH);
		int dayOfMonth2 = calendar.get(Calendar.DAY_OF_MONTH);
		startDatePicker = new DatePickerDialog(this, new DatePickerListener(this, 1), year2, monthOfYear2, dayOfMonth2);
		Date beforeThreeMonth = calendar.getTime();
		startDateView.setText(DateUtils.formatDate(beforeThreeMonth, "yyyy-MM-dd"));

		nameView.setText(navigator.getCustName());
		// Loading starts only with a non-empty userId and accessToken. Otherwise the screen waits
		// until the search button triggers login.
		if (navigator.getUserId() != null
				&& !navigator.getUserId().equals("")
				&& navigator.getAccessToken() != null
				&& !navigator.getAccessToken().equals("")) {
			
			// An empty getCoreCustId value means user info still has to be fetched. Otherwise the
			// cached user info supplies the card list directly.
			if(navigator.getCoreCustId()==null||"".equals(navigator.getCoreCustId())) {
				queryUserInfo();
			} else {
				ArrayList<CardList> cardLists =  navigator.getUserInfo().getList();
				if(cardLists!=null&&cardLists.size()>0) {
					navigator.setCardList(cardLists.get(cardLists.size()-1));
					confirmExit();
				} else {
					showNoCardDialog();
				}
			}
		}
	}

	@Override
	public void initListener() {
		// Every clickable view routes to onClick, which dispatches on the view id.
		backView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		selectLayout.setOnClickListener(this);
		startDateLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);
		retryButton.setOnClickListener(this);
		loadFailLayout.setOnClickListener(this);
	}

	@Override
	public void initView() {

		// 主界面
		mainScroll=(ScrollView) findViewById(R.id.lytMain);
		// 返回
		backView = (TextView) findViewById(R.id.tvBack);
		// 标题
		titleView = (TextView) findViewById(R.id.tvTitle);
		// 城市
		cityView = (TextView) findViewById(R.id.tvCity);
		// 姓名
		nameView = (TextView) findViewById(R.id.tvName);
		// 卡号
		cardNoView = (TextView) findViewById(R.id.tvCardNo);
		// 账号
		accountView = (TextView) findViewById(R.id.tvAccount);
		// 余额
		balanceView = (TextView) findViewById(R.id.tvBalance);
		startDateView = (TextView) findViewById(R.id.tvSDate);
		endDateView = (TextView) findViewById(R.id.tvEDate);
		startDateLayout = (RelativeLayout) findViewById(R.id.lytSDate);
		endDateLayout = (RelativeLayout) findViewById(R.id.lytEDate);
		selectLayout = (RelativeLayout) findViewById(R.id.btnSelect);
		// 无数据
		noDataView = (TextView) findViewById(R.id.tvNoData);
		// 加载失败
		loadFailLayout = (LinearLayout) findViewById(R.id.lytLoadFail);
		contentLayout = (LinearLayout) findViewById(R.id.lytContent);
		// 重试
		retryButton = (Button) findViewById(R.id.btnRetry);
	}

	/**
	 * Request code 0 comes from BindCardListener. Whatever the result code, user info is fetched
	 * again so the card list is reloaded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			queryUserInfo();
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			// Goes through onKeyDown so the on-screen back and the back key share the same
			// navigation to MainActivity.
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;

		case R.id.tvCity:
			// Picking another city opens CityActivity and closes this screen.
			startActivity(new Intent(this,CityActivity.class));
			finish();
			break;

		case R.id.lytSDate:
			startDatePicker.show();
			break;

		case R.id.lytEDate:
			endDatePicker.show();
			break;

		case R.id.btnSelect:
			// Without a session the user is sent to login, and onLogin resumes loading. With a
			// session, the range is checked before the details open.
			if (navigator.getUserId() != null
			&& !navigator.getUserId().equals("")
			&& navigator.getAccessToken() != null
			&& !navigator.getAccessToken().equals("")) {
				// The card list comes from the cached user info. A null or empty list shows the
				// bind dialog instead of searching.
				ArrayList<CardList> cardLists =  navigator.getUserInfo().getList();
				if(cardLists!=null&&cardLists.size()>0) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				String startDate = startDateView.getText().toString();
				String endDate = endDateView.getText().toString();
				try {
					Date sDate = dateFormat.parse(startDate);
					Date eDate = dateFormat.parse(endDate);
					Calendar tempCalendar = Calendar.getInstance();
					tempCalendar.setTime(eDate);
					// Earliest allowed start date is end minus three months. For an end on the 15th
					// of month M the limit is the 15th of M-3. A start on that day passes, and one
					// day earlier fails.
					tempCalendar.add(Calendar.MONTH, -3);
					// Parsed dates fall at midnight, so an end date of today is not after the
					// current time and passes, while tomorrow fails.
					if (eDate.after(new Date())) {
						showAlert("结束日期不能超过今天");
						return;
					}

					// Equal start and end dates also fail, because eDate has to be strictly after
					// sDate.
					if (!eDate.after(sDate)) {
						showAlert("起始日期必须早于结束日期");
						return;
					}

					if (sDate.before(tempCalendar.getTime())) {
						showAlert("查询的日期间隔不能超过三个月");
						return;
					}
					// Empty account text means the account query has not succeeded. The dialog's
					// retry sends that query again through confirmExit.
					if (accountView.getText().toString() == null || "".equals(accountView.getText().toString())) {
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setMessage("公积金账号获取失败，是否重新获取？");
						builder.setPositiveButton("重试", new RetryClickListener(this));
						builder.setNegativeButton("取消", new CancelClickListener(this));
						builder.show();

					} else {
						// The details screen gets the range exactly as shown, together with the
						// province code from the intent.
						Intent intent=new Intent(this, SCFundDetails.class);
						intent.putExtra("beginDate", startDateView.getText().toString());
						intent.putExtra("endDate", endDateView.getText().toString());
						intent.putExtra("provinceCode", provinceCode);
						startActivity(intent);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
				} else {
					showNoCardDialog();
				}
			} else {
				AuthManager.login(this, this);
			}
			break;

		case R.id.lytLoadFail:
		case R.id.btnRetry:
			// Repeats whichever step is missing: the full user info query if that info was never
			// loaded, otherwise only the account query.
			if(navigator.getCoreCustId()==null||"".equals(navigator.getCoreCustId())) {
				queryUserInfo();
			} else {
				confirmExit();
			}
			break;

		default:
			break;
		}
	}

	
	/**
	 * Back opens MainActivity and closes this screen. The event is still passed on to the
	 * superclass afterwards.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			startActivity(new Intent(this,MainActivity.class));
			finish();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Extras have to be read before initData, which uses city and, through confirmExit,
	 * provinceCode.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sc_fund_select);

		province = this.getIntent().getStringExtra("province");
		city = this.getIntent().getStringExtra("city");
		provinceCode = this.getIntent().getStringExtra("provinceCode");
		cityCode = this.getIntent().getStringExtra("cityCode");

		initView();
		initData();
		initListener();
	}

	/**
	 * Runs after a successful login. The launch area is saved only when no province code is stored
	 * for AreaHolder.selectedCode, and loading then starts with the user info query.
	 */
	@Override
	public void onLogin() {
		if (navigator.getSavedProvinceCode(this, AreaHolder.selectedCode) == null
				|| "".equals(navigator.getSavedProvinceCode(this, AreaHolder.selectedCode))) {
			navigator.saveProvinceName(this,province);
			navigator.saveCityName(this,city);
			navigator.saveProvinceCode(this,provinceCode);
			navigator.saveCityCode(this, cityCode);
		}
		queryUserInfo();
	}
}
