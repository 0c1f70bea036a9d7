/*
 * Shows one user's housing-fund entry screen: it loads the fund account for the chosen area, lets
 * the user pick a date range and a tab, and then opens either the account-info screen or the
 * transaction-details screen. onCreate reads the area extras, binds views, then initData sets the
 * default range and starts loading when a session exists. Loading is a two-step chain: if
 * coreCustId is unknown, the user-info query runs first, and its success handler stores the user,
 * picks a card and calls sendFundQuery. Both replies come back through callback, keyed by url. The
 * parsed fund data is handed to the handler as a Message rather than applied here.
 */
package com.draneza.socialandfund.fund.fj;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.CityActivity;
import com.draneza.socialandfund.MainActivity;
import com.draneza.socialandfund.view.DatePickerDialog;
import com.draneza.socialandfund.fund.fj.bean.PersonalInfo;
import com.draneza.socialandfund.fund.fj.bean.PersonalInfoPep;
import com.draneza.socialsecurity.R;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FJFundSelect extends BaseActivity implements View.OnClickListener,
		LoginCallback {

	public static final int REQUEST_REFRESH = 0;
	private TextView backText;
	private TextView titleText;
	private TextView cityText;
	TextView nameText;
	private TextView spareText;
	TextView paperNumText;
	TextView bankNameText;
	TextView belongUnitText; 
	TextView accNumText;
	TextView startDateText;
	TextView endDateText;

	private TextView noDataText;
	LinearLayout contentLayout;
	LinearLayout loadFailLayout;
	private RelativeLayout startDateLayout, endDateLayout,queryLayout;
	private Button retryButton;

	ScrollView mainScroll;
	private LinearLayout accountLayout;
	DatePickerDialog startPicker;
	DatePickerDialog endPicker;
	Calendar calendar;
	private RadioButton tradeDetailsRadio;
	private RadioButton accInfoRadio;
	private RelativeLayout picLayout;
	private LinearLayout accInfoLayout;
	private LinearLayout dateLayout;
	private LinearLayout dateNumberLayout;
	ArrayList<PersonalInfo> personalInfos;

	private String province, city, provinceCode, cityCode;
	boolean firstLoad = true;
	/**
	 * Tab selector read by the query button: 1 (account info, the default) opens FJPersonalInfo,
	 * and any other value opens FJFundDetails.
	 */
	private int selectedTab = 1;
	int pendingCount = 0;
	public final static int CODE_DEFAULT = 0;
	
	String accNo = null;
	/**
	 * Rows of the account list dialog built in confirmExit.
	 */
	String[] bankNames;
	/**
	 * Receives the parsed fund reply from callback as msg.obj, with what set to CODE_DEFAULT.
	 */
	private Handler handler = new FJFundSelectHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fj_fund_select);
		// These extras may be null; provinceCode and cityCode are sent to the server as csp and
		// unitCode, and passed on to the follow-on screens.
		this.province = getIntent().getStringExtra("province");
		this.city = getIntent().getStringExtra("city");
		this.provinceCode = getIntent().getStringExtra("provinceCode");
		this.cityCode = getIntent().getStringExtra("cityCode");
		// initView must run first, because initData and initListener both dereference the view
		// fields it assigns.
		initView();
		initData();
		initListener();
	}

	private void confirmExit() {
		// Tapping outside dismisses this list dialog without a choice; a tapped row goes to
		// FJFundSelectAccountListener.
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setTitle("请选择银行账户").setItems(bankNames, new FJFundSelectAccountListener(this)).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	private void showMessageDialog(String message) {
		// One-button dialog used for the date-range validation messages in onClick.
		new AlertDialog.Builder(this)
				.setMessage(message)
				.setNegativeButton("确定",
						new FJFundSelectDismissListener(this))
				.show();
	}

	/**
	 * Requires userId, accessToken and coreCustId from navigator; the reply is handled by the
	 * "/fundQuery.do" branch of callback, with a loading dialog shown meanwhile.
	 */
	final void sendFundQuery() {
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();

		paramsList.add(new BasicNameValuePair("txnId", "1FUND00001"));
		paramsList.add(new BasicNameValuePair("imei", AppConstants.appPassword));

		paramsList.add(new BasicNameValuePair("userId", navigator.getUserId()));
		paramsList.add(new BasicNameValuePair("accessToken", navigator
				.getAccessToken()));

		paramsList.add(new BasicNameValuePair("csp", provinceCode));
		paramsList.add(new BasicNameValuePair("clientKey", "202"));
		paramsList.add(new BasicNameValuePair("unitCode", cityCode));

		paramsList.add(new BasicNameValuePair("coreCustId", navigator
				.getCoreCustId()));

		sendPostRequest(paramsList,this,"/fundQuery.do",DialogHelper.TYPE_LOADING);
	}

	/**
	 * Its reply, in the "/commUserAppInfoQuery.do" branch of callback, caches the user info and,
	 * when a card exists, chains into sendFundQuery.
	 */
	private void sendUserInfoQuery() {
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();

		paramsList.add(new BasicNameValuePair("txnId", "1COM000002"));
		paramsList.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		paramsList.add(new BasicNameValuePair("userId", navigator.getUserId()));
		paramsList.add(new BasicNameValuePair("accessToken", navigator
				.getAccessToken()));

		sendPostRequest(paramsList,this,"/commUserAppInfoQuery.do",DialogHelper.TYPE_LOADING);
	}

	private void showBindCardDialog() {
		// Shown whenever the user has no bound card, from initData, from callback and from the
		// query button.
		final AlertDialog dialog = new AlertDialog.Builder(this)
				.setMessage(R.string.prompt_nocard)
				.setNegativeButton(R.string.cancel,
						new FJFundSelectNegativeListener(this))
				.setPositiveButton(R.string.bind,
						new FJFundSelectBindCardListener(this)).create();
		dialog.show();
		// Called after show(), but it still applies, so only the two buttons close this dialog.
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void callback(Integer statusCode, String url,String result) {
		Message msg;
		
		// The Message is only sent on fund-query success; on every other path it is simply not
		// used.
		msg = Message.obtain();
		msg.what = CODE_DEFAULT;
		com.draneza.socialsecurity.http.rsponse.Response response = null;
		String stat;
		String err;
		
		if (statusCode == 0 && result != null && !("").equals(result)) {
			if (url.equals("/fundQuery.do")) {
				try {	
					response = JsonUtils.fromJson(result,com.draneza.socialsecurity.http.rsponse.Response.class);
					stat =response.getHead().getStat();
					err= response.getHead().getResult();

					// Success: the body string is parsed again into PersonalInfoPep and displayed
					// by the handler, not here.
					if ("00".equals(stat)) {
						msg.obj = JsonUtils.fromJson(response.getBody(),PersonalInfoPep.class);
						handler.sendMessage(msg);
					}else if ("98".equals(stat)) { 
						// Stat "98" clears the stored fragments, logs out with area info cleared,
						// and shows a long toast.
						UserSession.getInstance().fragments.clear();
						AuthManager.logoutAndClearAreaInfo(this);						
						Toast.makeText(this,"登录超时，请重新登录", Toast.LENGTH_LONG).show();							
					} else if ("01".equals(stat)) {
						// "01" and "99" both show the load-fail panel; "01" hides the content and
						// shows the no-data text, while "99" keeps the content visible and hides
						// that text.
						this.loadFailLayout.setVisibility(View.VISIBLE);
						this.contentLayout.setVisibility(View.GONE);
						this.noDataText.setVisibility(View.VISIBLE);
					} else  if ("99".equals(stat)) {
						this.loadFailLayout.setVisibility(View.VISIBLE);
						this.contentLayout.setVisibility(View.VISIBLE);
						this.noDataText.setVisibility(View.GONE);
					}  else {
						// Any other stat shows the server's result text in a dialog.
						DialogHelper.showMessage(this, err);
					}

				} catch (Exception e) {
					// Covers a null head or body as well as bad JSON; String.valueOf keeps Log.d
					// from receiving a null message.
					Log.d("saf", String.valueOf(e.getMessage()));
					DialogHelper.showMessage(this, "数据解析异常");
				}
			} else if (url.equals("/commUserAppInfoQuery.do")) {
				try {
					response = JsonUtils.fromJson(result, com.draneza.socialsecurity.http.rsponse.Response.class);
			        stat =response.getHead().getStat();
			        err= response.getHead().getResult();
					
					if("00".equals(response.getHead().getStat())){
						// The parsed user is cached on navigator and its name is saved before the
						// card check, so a user without cards is still stored.
						UserInfo userInfo = JsonUtils.fromJson(response.getBody(), UserInfo.class);
						navigator.setUserInfo(userInfo);
						navigator.saveUserName(this, userInfo.getCustName());
						ArrayList<CardList> cardList=userInfo.getList();
						if(cardList != null && cardList.size() >0){//取最后一张银行卡
							
							// The last list entry is taken; for example, with three cards the one
							// at index 2 becomes the current card.
							navigator.setCardList(cardList.get(cardList.size()-1));
							sendFundQuery();
						}
						else{//未绑卡
							showBindCardDialog();
						}
					}
					else if ("98".equals (response.getHead().getStat())) {
						UserSession.getInstance().fragments.clear();
						AuthManager.logoutAndClearAreaInfo(this);						
						Toast.makeText(this,"登录超时，请重新登录", Toast.LENGTH_LONG).show();							
					} 
					 else if ("99".equals(stat)) {
							// Unlike the fund branch, these failure states also hide the whole
							// scroll view.
							this.mainScroll.setVisibility(View.GONE);
							this.loadFailLayout.setVisibility(View.VISIBLE);
							this.contentLayout.setVisibility(View.VISIBLE);
							this.noDataText.setVisibility(View.GONE);
							}
					else if ("01".equals(stat)) {
							this.mainScroll.setVisibility(View.GONE);
							this.loadFailLayout.setVisibility(View.VISIBLE);
							this.contentLayout.setVisibility(View.GONE);
							this.noDataText.setVisibility(View.VISIBLE);
						}
					else{
						DialogHelper.showMessage(this, response.getHead().getResult());
					}
				} catch (Exception e) {
					e.printStackTrace();
					DialogHelper.showMessage(this, "数据异常");
				}
			} 

		} else if(statusCode==-1){
			// -1 and -2 get different toasts; the result body is ignored for these codes.
			Toast.makeText(getBaseContext(), "无法访问服务器",Toast.LENGTH_LONG).show();
		}else if(statusCode==-2){
			Toast.makeText(getBaseContext(), "数据加载失败,请稍后再试",Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void initData() {
		titleText.setText("公积金");
		// "".equals(city) is null-safe, so a null or empty city falls back to the fixed label.
		if (!"".equals(city) && city != null) {
			cityText.setText(city);
		} else {
			cityText.setText("福建");
		}
		cityText.setVisibility(View.VISIBLE);

		// This calendar is shifted back below, so after initData it holds the start date, not
		// today.
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int endYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, and these values go to DatePickerDialog unchanged.
		int endMonth = calendar.get(Calendar.MONTH);
		int endDay = calendar.get(Calendar.DAY_OF_MONTH);
		endPicker = new DatePickerDialog(FJFundSelect.this,
				new FJFundSelectDateListener(this, 2), endYear, endMonth, endDay);
		
		// The end date is formatted before calendar.add moves the same instance back three months.
		Date endDate=calendar.getTime();
		endDateText.setText(DateUtils.formatDate(endDate, "yyyy-MM-dd"));
		// Calendar.add clamps the day: from the 31st into a 30-day month the result is the 30th,
		// so the default range is never longer than three months.
		calendar.add(Calendar.MONTH, -3);
		
		int startYear = calendar.get(Calendar.YEAR);
		int startMonth = calendar.get(Calendar.MONTH);
		int startDay = calendar.get(Calendar.DAY_OF_MONTH);
		startPicker = new DatePickerDialog(FJFundSelect.this,
				new FJFundSelectDateListener(this, 1), startYear, startMonth, startDay);
		Date startDate=calendar.getTime();
		startDateText.setText(DateUtils.formatDate(startDate, "yyyy-MM-dd"));

		// Without a userId and accessToken nothing loads here; login is deferred until the user
		// taps the query button or the account row.
		if ((navigator.getUserId() != null && !navigator.getUserId().equals(""))
				&& (navigator.getAccessToken() != null && !navigator
						.getAccessToken().equals(""))) {
			// This path relies on navigator already holding the user info, because
			// getUserInfo().getList() is called without a null check.
			if(navigator.getCoreCustId()!= null &&!"".equals(navigator.getCoreCustId()))
			{
				ArrayList<CardList> list = navigator.getUserInfo().getList();
				if(list != null && list.size()>0){
					navigator.setCardList(list.get(list.size()-1));
					sendFundQuery();
				}
				else{//未绑卡
					showBindCardDialog();
				}
			}else
				sendUserInfoQuery();
		} 
	}

	@Override
	public void initListener() {
		backText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		
		queryLayout.setOnClickListener(this);
		startDateLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);

		retryButton.setOnClickListener(this);
		loadFailLayout.setOnClickListener(this);
		accountLayout.setOnClickListener(this);
		tradeDetailsRadio.setOnClickListener(this);
		accInfoRadio.setOnClickListener(this);
		startDateLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);
	}

	@Override
	public void initView() {
		mainScroll = (ScrollView) findViewById(R.id.lytMain);
		
		backText = (TextView) findViewById(R.id.tvBack);
		titleText = (TextView) findViewById(R.id.tvTitle);
		cityText = (TextView) findViewById(R.id.tvCity);
		nameText = (TextView) findViewById(R.id.tvName);
		paperNumText = (TextView) findViewById(R.id.tvPaperNum);
		bankNameText = (TextView) findViewById(R.id.tvBankName);
		accNumText = (TextView) findViewById(R.id.tvAccNum);
		startDateText = (TextView) findViewById(R.id.tvSDate);
		endDateText = (TextView) findViewById(R.id.tvEDate);
	
		startDateLayout = (RelativeLayout) findViewById(R.id.lytSDate);
		endDateLayout = (RelativeLayout) findViewById(R.id.lytEDate);
		queryLayout = (RelativeLayout) findViewById(R.id.rl_query);
		
		noDataText = (TextView) findViewById(R.id.tvNoData);
		loadFailLayout = (LinearLayout) findViewById(R.id.lytLoadFail);
		contentLayout = (LinearLayout) findViewById(R.id.lytContent);
		retryButton = (Button) findViewById(R.id.btnRetry);
		accountLayout = (LinearLayout) findViewById(R.id.linearLayoutAccount);
		
		tradeDetailsRadio = (RadioButton) findViewById(R.id.rbtnTradeDetails);
		accInfoRadio = (RadioButton) findViewById(R.id.rbtnAccInfo);
		picLayout = (RelativeLayout) findViewById(R.id.lytPic);
		accInfoLayout = (LinearLayout) findViewById(R.id.ll_accinfo);
		dateLayout = (LinearLayout) findViewById(R.id.ll_date);
		dateNumberLayout = (LinearLayout)findViewById(R.id.ll_dateNumber);
		belongUnitText = (TextView) findViewById(R.id.tvBelongUnit);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result for request code 0 refetches user info, whatever resultCode is, and that
		// reply chains into the fund query.
		switch (requestCode) {
		case REQUEST_REFRESH:
			sendUserInfoQuery();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			// Goes through onKeyDown so the back label behaves like the back key, opening
			// MainActivity and finishing.
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;
		case R.id.tvCity:
			startActivity(new Intent(this,CityActivity.class));
			// Opening the city picker also closes this screen, so returning does not come back
			// here.
			finish();
			break;
		case R.id.btnRetry:
		case R.id.lytLoadFail:
			// Same choice as initData: query the fund directly when coreCustId is known, otherwise
			// fetch user info first.
			if(navigator.getCoreCustId() != null && !"".equals(navigator.getCoreCustId()))
				sendFundQuery();
			else
				sendUserInfoQuery();
			break;
		case R.id.tvSDate:
			startPicker.show();
			break;
		case R.id.lytSDate:
			startPicker.show();
			break;
		case R.id.tvEDate:
			endPicker.show();
			break;
		case R.id.lytEDate:
			endPicker.show();
			break;
		case R.id.rl_query:
			// Without a session, login is started with this activity as callback, and onLogin
			// continues loading after it succeeds.
			if ((navigator.getUserId() != null && !navigator.getUserId().equals(""))
					&& (navigator.getAccessToken() != null && !navigator.getAccessToken().equals(""))) {
				ArrayList<CardList> list = navigator.getUserInfo().getList();
				if(list != null && list.size()>0){
					// The displayed texts are the source of truth for the range; text not in
					// yyyy-MM-dd throws ParseException, which is only printed, so nothing happens
					// for the user.
					SimpleDateFormat df=new SimpleDateFormat("yyyy-MM-dd");
					String dateStart=startDateText.getText().toString();
					String dateEnd=endDateText.getText().toString();
					try {
						Date dStart=df.parse(dateStart);
						Date dEnd=df.parse(dateEnd);
						// cCompareDate is the end date minus three months. The checks run in
						// order: end after now, end not after start (equal dates fail), then start
						// before that limit.
						Calendar cCompareDate=Calendar.getInstance();
						cCompareDate.setTime(dEnd);
						cCompareDate.add(Calendar.MONTH, -3);
						// Parsed dates fall at midnight, so an end date of today passes this
						// check. With the defaults from initData, the start equals end minus three
						// months exactly, which is not before the limit, so the range is accepted.
						if(dEnd.after(new Date())){
							showMessageDialog("结束日期不能超过今天");
						}else if(!dEnd.after(dStart)){
							showMessageDialog("起始日期必须早于结束日期");
						}else if(dStart.before(cCompareDate.getTime())){
							showMessageDialog("查询的日期间隔不能超过三个月");
						}else if (bankNameText.getText().toString() == null || "".equals(bankNameText.getText().toString())) {
							AlertDialog.Builder builder=new AlertDialog.Builder(this);
							builder.setMessage("公积金账号获取失败，是否重新获取？");
							builder.setPositiveButton("重试", new FJFundSelectOkListener(this));
							builder.setNegativeButton("取消", new FJFundSelectNeutralListener(this));
							builder.show();
						}else{
								// Both targets get accNo and the area codes; only the details
								// screen also receives the two date strings as beginDate and
								// endDate.
								if (selectedTab == 1) {
									Intent intent = new Intent(this,
											FJPersonalInfo.class);
									intent.putExtra("accNo", accNo);
									intent.putExtra("provinceCode", provinceCode);
									intent.putExtra("cityCode", cityCode);
									startActivity(intent);
								} else {
									Intent intent = new Intent(this,
											FJFundDetails.class);
									intent.putExtra("beginDate", startDateText
											.getText().toString());
									intent.putExtra("endDate", endDateText
											.getText().toString());
									intent.putExtra("provinceCode", provinceCode);
									intent.putExtra("cityCode", cityCode);
									intent.putExtra("accNo", accNo);
									startActivity(intent);
								}
						}	
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				else{//未绑卡
					showBindCardDialog();
				}
			}
			else
			{
				AuthManager.login(this, this);
			}	
			break;
		case R.id.linearLayoutAccount:
			// Without a session the account row starts login instead of opening the account
			// dialog.
			if ((navigator.getUserId() != null && !navigator.getUserId().equals(""))
					&& (navigator.getAccessToken() != null && !navigator.getAccessToken().equals("")))
			confirmExit();
		else
			AuthManager.login(this, this);
			break;
		case R.id.rbtnAccInfo:
			// The tab buttons only toggle panel visibility and selectedTab; nothing is reloaded.
			selectedTab = 1;
			accInfoLayout.setVisibility(View.VISIBLE);
			dateLayout.setVisibility(View.GONE);
			dateNumberLayout.setVisibility(View.GONE);
			break;
		case R.id.rbtnTradeDetails:
			selectedTab = 2;
			accInfoLayout.setVisibility(View.GONE);
			dateLayout.setVisibility(View.VISIBLE);
			dateNumberLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// 执行返回操作
			startActivity(new Intent(this,MainActivity.class));
			finish();
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLogin() {
		if (navigator.getSavedProvinceCode(this, AreaHolder.selectedCode) == null
				|| "".equals(navigator.getSavedProvinceCode(this,
						AreaHolder.selectedCode))) {
			navigator.saveProvinceName(this, province);
			navigator.saveCityName(this, city);
			navigator.saveProvinceCode(this, provinceCode);
			navigator.saveCityCode(this, cityCode);
		}
		sendUserInfoQuery();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
}
