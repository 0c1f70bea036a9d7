/*
 * Entry screen for the fund query. It shows the chosen city, a default date range that ends today
 * and starts three months earlier, and the account number and balance. On open, when a user id and
 * token exist, it either sends the user info query (if no core customer id is stored) or picks the
 * last card in the stored list and sends the account query through confirmExit. Both replies
 * arrive in callback and are told apart by URL path; a successful info query stores the user info
 * and then chains into the same account query. The search button checks login, cards and the date
 * range before it opens GDFundDetails with the dates and area codes. An empty balance text means
 * the account query has not yet succeeded.
 */
package com.draneza.socialandfund.fund.guangdong;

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

/**
 * 广东公积金查询
 */
public class GDFundSelect extends BaseActivity implements View.OnClickListener, LoginCallback {

	private TextView backView;
	private TextView titleView;
	private TextView cityView;
	private TextView nameView;
	private TextView cardNoView;
	private TextView accountView;
	private TextView balanceView;
	/**
	 * Not private, so other classes in this package can reach them; the search check parses their
	 * text as yyyy-MM-dd.
	 */
	TextView startDateView;
	TextView endDateView;
	private ScrollView scrollView;

	private RelativeLayout startDateLayout;
	private RelativeLayout endDateLayout;
	private RelativeLayout selectButton;

	private LinearLayout failLayout;
	private LinearLayout contentLayout;
	private TextView noDataView;
	private Button retryButton;

	/**
	 * Both pickers are built in initData from the shared calendar, with the end picker built
	 * first.
	 */
	DatePickerDialog startPicker;
	DatePickerDialog endPicker;

	/**
	 * After initData this calendar holds the date three months before today.
	 */
	Calendar calendar;

	/**
	 * Area names and codes from the launching intent; onLogin may save them, and the account and
	 * details requests send the codes.
	 */
	private String province;
	private String city;
	private String provinceCode;
	private String cityCode;

	boolean firstLoad = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gd_fund_select);

		// The extras are read before initData, because initData shows city and the later requests
		// use the codes.
		province = getIntent().getStringExtra("province");
		city = getIntent().getStringExtra("city");
		provinceCode = getIntent().getStringExtra("provinceCode");
		cityCode = getIntent().getStringExtra("cityCode");

		initView();
		initData();
		initListener();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void initView() {
		scrollView = (ScrollView) findViewById(R.id.lytMain);

        backView = (TextView) findViewById(R.id.tvBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        cityView = (TextView) findViewById(R.id.tvCity);
        nameView = (TextView) findViewById(R.id.tvName);
        cardNoView = (TextView) findViewById(R.id.tvCardNo);
        accountView = (TextView) findViewById(R.id.tvAccount);
        balanceView = (TextView) findViewById(R.id.tvBalance);

        startDateView = (TextView) findViewById(R.id.tvSDate);
        endDateView = (TextView) findViewById(R.id.tvEDate);

        startDateLayout = (RelativeLayout) findViewById(R.id.lytSDate);
        endDateLayout = (RelativeLayout) findViewById(R.id.lytEDate);
        selectButton = (RelativeLayout) findViewById(R.id.btnSelect);
        noDataView = (TextView) findViewById(R.id.tvNoData);

       failLayout = (LinearLayout) findViewById(R.id.lytLoadFail);
        contentLayout = (LinearLayout) findViewById(R.id.lytContent);
        retryButton = (Button) findViewById(R.id.btnRetry);
	}

	@Override
	public void initData() {
		titleView.setText("公积金");

		// Falls back to a fixed label when the city extra is null or empty; "".equals(null) is
		// false, so the null case reaches the null check.
		if (!"".equals(city) && city != null)
			cityView.setText(city);
		else
			cityView.setText("广东");

		cityView.setVisibility(View.VISIBLE);

		cardNoView.setVisibility(View.GONE);

		/* 初始化日期、日历 */
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());

		// The end picker and end text are set from today before the calendar moves back, so the
		// start picker and start text get the earlier date.
		endPicker = new DatePickerDialog(GDFundSelect.this, new GDDateListener(GDFundSelect.this, 2), calendar);
		Date endTime = calendar.getTime();
		endDateView.setText(DateUtils.formatDate(endTime, "yyyy-MM-dd"));
		// Calendar clamps the day when needed: day 31 of a month becomes day 30 when the month
		// three months earlier has only 30 days.
		calendar.add(Calendar.MONTH, -3);
		startPicker = new DatePickerDialog(GDFundSelect.this, new GDDateListener(GDFundSelect.this, 1), calendar);
		Date startTime = calendar.getTime();
		startDateView.setText(DateUtils.formatDate(startTime, "yyyy-MM-dd"));

		// A saved user name is shown only when it is non-empty.
		if (navigator.getSavedUserName(GDFundSelect.this) != null && !"".equals(navigator.getSavedUserName(GDFundSelect.this))) {
			nameView.setText(navigator.getSavedUserName(GDFundSelect.this));
		}

		// With no user id or token nothing is requested here; the search button starts the login
		// instead.
		if (navigator.getUserId() == null || navigator.getUserId().equals("") || navigator.getAccessToken() == null || navigator.getAccessToken().equals("")) {
		} else {
			// With no core customer id the info query runs first, and its successful callback
			// chains into confirmExit.
			if (navigator.getCoreCustId() == null || "".equals(navigator.getCoreCustId())) {
				sendUserInfoQuery();
			} else {
				// The stored user info supplies the card list, and the last card in it becomes the
				// active one.
				ArrayList<CardList> cardList = navigator.getUserInfo().getList();
				if (cardList != null && cardList.size() > 0) {
					navigator.setCardList(cardList.get(cardList.size() - 1));
					confirmExit();
				} else {
					showNoCardDialog();
				}
			}
		}
	}

	@Override
	public void initListener() {
		backView.setOnClickListener(this);
		cityView.setOnClickListener(this);

		selectButton.setOnClickListener(this);
		startDateLayout.setOnClickListener(this);
		endDateLayout.setOnClickListener(this);

		retryButton.setOnClickListener(this);
		failLayout.setOnClickListener(this);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch(keyCode){
		case KeyEvent.KEYCODE_BACK:
			// Back always returns to MainActivity rather than to whichever screen opened this one.
			startActivity(new Intent(this, MainActivity.class));
			this.finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request code 0 reruns the user info query whatever the result code is.
		case 0:		// 重新查询用户信息
				sendUserInfoQuery();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvBack:
			onKeyDown(KeyEvent.KEYCODE_BACK, null);
			break;
		case R.id.tvCity:
			// 重新选择城市
			startActivity(new Intent(this, CityActivity.class));
			this.finish();
			break;
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			// Retry repeats the step that can still be pending: the info query when no core
			// customer id is stored, otherwise the account query.
			if (navigator.getCoreCustId() == null || "".equals(navigator.getCoreCustId())) {
				sendUserInfoQuery();
			} else {
				confirmExit();
			}

			break;
		case R.id.lytSDate:
			startPicker.show();
			break;
		case R.id.lytEDate:
			endPicker.show();
			break;
		case R.id.btnSelect:

			if (navigator.getUserId() == null || navigator.getUserId().equals("") || navigator.getAccessToken() == null || navigator.getAccessToken().equals("")) {
				// This activity is passed as the LoginCallback, so a successful login continues in
				// onLogin.
				AuthManager.login(GDFundSelect.this, this);

			} else {
				ArrayList<CardList> cardList = navigator.getUserInfo().getList();
				if (cardList != null && cardList.size() > 0) {

                    // Dates parse to midnight, so an end date of today falls before new Date() and
                    // passes the first check.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String drqt1 = startDateView.getText().toString();
                    String drqt2 = endDateView.getText().toString();
                    try {
                        Date startDate = sdf.parse(drqt1);
                        Date endDate = sdf.parse(drqt2);
                        // This local calendar hides the field; it holds the end date moved back
                        // three months.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(endDate);
                        // This is the earliest allowed start. For example, an end on day 15 of month
                        // M allows a start from day 15 of month M-3, inclusive, since only before()
                        // is rejected.
                        calendar.add(Calendar.MONTH, -3);

                        if(endDate.after(new Date())) {
                            showAlert("结束日期不能超过今天");
                        } else if (!endDate.after(startDate)) {
                            showAlert("起始日期必须早于结束日期");
                        } else if (startDate.before(calendar.getTime())){
                            showAlert("查询的日期间隔不能超过三个月");
                        }else if(balanceView.getText().toString() == null || "".equals(balanceView.getText().toString())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(GDFundSelect.this);
                            builder.setMessage("信息获取失败，是否重新获取？");
                            builder.setPositiveButton("重试", new SelectRetryListener(GDFundSelect.this));
                            builder.setNegativeButton("取消", new SelectCancelListener(GDFundSelect.this));
                            builder.show();
                        }else {
                            // The dates are passed as the displayed yyyy-MM-dd text; GDFundDetails
                            // removes the dashes itself.
                            Intent intent = new Intent(GDFundSelect.this, GDFundDetails.class);
                            intent.putExtra("beginDate", startDateView.getText().toString());
                            intent.putExtra("endDate", endDateView.getText().toString());
                            intent.putExtra("provinceCode", provinceCode);
                            intent.putExtra("cityCode", cityCode);

                            startActivity(intent);
                        }

                    } catch (ParseException e) {
                        // A date that fails to parse only prints a stack trace; no message is
                        // shown.
                        e.printStackTrace();
                    }
                } else {
					// A logged-in user with no cards gets the bind prompt instead of a search.
					showNoCardDialog();
				}
			}

			break;
		}
	}

	/**
	 * 提示信息
	 * @param msg 提示内容
	 */
	private void showAlert(String msg){
		// Used for the date-range errors; the only button is the negative one.
		new AlertDialog.Builder(this)
		.setMessage(msg)
		.setNegativeButton("确定", new NoCardCancelListener(GDFundSelect.this))
		.show();
	}

	/**
	 * 查询公积金账户信息
	 */
	final void confirmExit() {

		// Sends the account info query with the same identity and area fields as the details
		// query, but without dates or a page number.
		String txnId="1ACC000001";
		List<NameValuePair> postData = new ArrayList<NameValuePair>();
		postData.add(new BasicNameValuePair("txnId", txnId));									//交易代码
		postData.add(new BasicNameValuePair("imei", AppConstants.appPassword));									//imei号
		postData.add(new BasicNameValuePair("userId", navigator.getUserId()));									//userId
		postData.add(new BasicNameValuePair("accessToken", navigator.getAccessToken()));						//token
		postData.add(new BasicNameValuePair("csp", provinceCode));												//省代码
		postData.add(new BasicNameValuePair("idenType", navigator.getIdenType()));  							//证件类型
		postData.add(new BasicNameValuePair("idenNo", navigator.getIdenNo()));                            		//证件号码
		postData.add(new BasicNameValuePair("custName", navigator.getCustName()));                         		//证件姓名
		postData.add(new BasicNameValuePair("coreCustId", navigator.getCoreCustId()));                     		//核心客户号
		postData.add(new BasicNameValuePair("cityCode", cityCode));                             					//城市代码
		postData.add(new BasicNameValuePair("bankCardNo", navigator.getBankCardNo()));            					//账户卡号

		sendPostRequest(postData, this, "/accuAcctInfoQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void callback(Integer tag, String url, String data) {
		// Tags -1 and -2 only show toasts; other nonzero tags and empty data are ignored.
		if (tag == 0 && data != null && !"".equals(data)) {
			if (url.equals("/accuAcctInfoQuery.do")) {
				try {
					Map<String, Object> head = JsonUtils.parseNestedMap(data, "head");		// 返回头信息
					Map<String, Object> body = JsonUtils.parseNestedMap(data, "body");		// 返回主体信息

					String stat = FormatUtils.toSafeString(head.get("stat"));
					String result = FormatUtils.toSafeString(head.get("result"));
					if ("00".equals(stat)) {
						// On success the form is shown and both failure and content layouts are
						// hidden.
						scrollView.setVisibility(View.VISIBLE);
						failLayout.setVisibility(View.GONE);
						contentLayout.setVisibility(View.GONE);

						// Filling the balance here is what lets the search button open the details
						// screen.
						accountView.setText(FormatUtils.toSafeString(body.get("accuAcctNo")));
						balanceView.setText(FormatUtils.formatCurrency(body.get("accuAcctBalance")));
					}else if("98".equals(stat)) {
						// 登录超时，清除会话并重新登录
						UserSession.getInstance();
                        UserSession.fragments.clear();
                        AuthManager.logoutAndClearAreaInfo(this);
                        Toast.makeText(GDFundSelect.this, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					}
					else if("01" .equals(stat)){
						// For the account query, stat "01" shows the server message; the info
						// query below shows the no-data layout for "01" instead.
						DialogHelper.showMessage(this, result);	// 显示出错信息

					}else if("99".equals(stat)){
						// Stat "99" shows the failure and content layouts together, with the
						// no-data text hidden.
						failLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);

						noDataView.setVisibility(View.GONE);
					}else {
						DialogHelper.showMessage(this, result);	// 显示出错信息
					}
				} catch (Exception e) {
					Log.d("saf", String.valueOf(e.getMessage()));
					DialogHelper.showMessage(this, "数据解析异常");
				}
			} else if (url.equals("/commUserAppInfoQuery.do")) {		// 绑定信息查询
				try {
					// The info reply is parsed into typed Response and UserInfo beans, not the raw
					// maps used for the account reply.
					Response res = JsonUtils.fromJson(data, Response.class);
					if ("00".equals(res.getHead().getStat())) {

						UserInfo info = JsonUtils.fromJson(res.getBody(), UserInfo.class);
						navigator.setUserInfo(info);

						// The customer name is saved so initData can show it the next time the
						// screen opens.
						navigator.saveUserName(this, info.getCustName());

						ArrayList<CardList> cardList = info.getList();
						if (cardList != null && cardList.size() > 0) {
							// As in initData, the last card becomes the active one before the
							// account query is sent.
							navigator.setCardList(cardList.get(cardList.size() - 1));
							confirmExit();
						} else {
							// This no-card prompt uses different button listeners from
							// showNoCardDialog.
							Dialog dialog = new AlertDialog.Builder(this)
							.setMessage(R.string.prompt_nocard)
							.setNegativeButton(R.string.cancel, new LoadFailCancelListener(GDFundSelect.this))
							.setPositiveButton(R.string.bind, new NoCardBindListener(GDFundSelect.this))
							.create();
							dialog.show();
							// Outside touches cannot dismiss it, so the user must pick one of the
							// two buttons.
							dialog.setCanceledOnTouchOutside(false);
						}
					}else if("98".equals(res.getHead().getStat())) {
						// 登录超时，清除会话并重新登录
						UserSession.getInstance();
						UserSession.fragments.clear();
                        AuthManager.logoutAndClearAreaInfo(this);
						Toast.makeText(GDFundSelect.this, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					}
					else if("01" .equals(res.getHead().getStat())){
						// Stat "01" shows the failure layout with the no-data text and hides the
						// content layout.
						failLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.GONE);
						noDataView.setVisibility(View.VISIBLE);
					}else if("99".equals(res.getHead().getStat())){
						failLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					}else {
						DialogHelper.showMessage(this, res.getHead().getResult());	// 显示出错信息
					}

				} catch (Exception e) {
					// Any parse failure falls through to a generic data-error message.
					e.printStackTrace();
					DialogHelper.showMessage(this, "数据异常");
				}
			}

		} else if (tag == -1) {
			// Network failures leave the layouts unchanged; the retry button or the search button
			// must be used again.
			Toast.makeText(getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
		} else if (tag == -2) {
			Toast.makeText(getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
		}
	}

	 /**
	  * Carries only the credential fields, because its answer supplies the identity and card data
	  * that the account query needs.
	  */
	 private void sendUserInfoQuery() {

	        String txnId = "1COM000002";
	        List<NameValuePair> postData = new ArrayList<NameValuePair>();
			postData.add(new BasicNameValuePair("txnId", txnId));				//交易代码
	        postData.add(new BasicNameValuePair("imei", AppConstants.appPassword));							//imei号
	        postData.add(new BasicNameValuePair("userId", navigator.getUserId()));							//userId
	        postData.add(new BasicNameValuePair("accessToken", navigator.getAccessToken()));				//token

	        sendPostRequest(postData, this, "/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);
	    }

	/**
	 * Bind prompt for a logged-in user with an empty card list; it can be dismissed only through
	 * its buttons.
	 */
	private void showNoCardDialog() {
		Dialog dialog = new AlertDialog.Builder(this)
		.setMessage(R.string.prompt_nocard)
		.setNegativeButton(R.string.cancel, new ExitCancelListener(GDFundSelect.this))
		.setPositiveButton(R.string.bind, new LoadFailBindListener(GDFundSelect.this))
		.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void onLogin() {
		// Area names and codes are saved only when no province code is saved for
		// AreaHolder.selectedCode; the user info query follows either way.
		if (navigator.getSavedProvinceCode(GDFundSelect.this, AreaHolder.selectedCode) == null
				|| "".equals(navigator.getSavedProvinceCode(GDFundSelect.this, AreaHolder.selectedCode))) {
			navigator.saveProvinceName(GDFundSelect.this, province);
			navigator.saveCityName(GDFundSelect.this, city);

			navigator.saveProvinceCode(GDFundSelect.this, provinceCode);
			navigator.saveCityCode(GDFundSelect.this, cityCode);
		}

		sendUserInfoQuery();
	}
}
