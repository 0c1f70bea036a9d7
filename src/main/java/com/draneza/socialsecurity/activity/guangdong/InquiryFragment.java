/*
 * Screen that shows a user's medical account (name, social card number, balance) and collects a
 * date range for its transaction details. Once the view exists and a user id and token are stored,
 * it requests user information if no core customer id is saved, then the medical account for the
 * last bound card. callback parses each response and posts account data to InquiryHandler, which
 * updates the views. Picking one date moves the other to three months away, and the detail link
 * checks the range before opening MedicalAccountDetailFragment. Small listener classes handle each
 * dialog button.
 */
package com.draneza.socialsecurity.activity.guangdong;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DateUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialandfund.view.DateSelectListener;
import com.draneza.socialandfund.view.TextDatePickerDialog;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.PersonAccount;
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

/**
 * 社保查询
 * 
 */
public class InquiryFragment extends BaseFragment implements OnClickListener,
		DateSelectListener, LoginCallback {

	/**
	 * Forwarded as it stands into the detail fragment's arguments under "requestHead".
	 */
	private Head requestHead;
	/**
	 * Built in initData, so the date cases of onClick rely on initData having run.
	 */
	private TextDatePickerDialog startDatePicker, endDatePicker;
	/**
	 * Set to now in initData and moved back three months between building the end picker and the
	 * start picker.
	 */
	private Calendar calendar;

	/**
	 * Chooses the field that receives a FullDatePickerDialog result, 0 for start and 1 for end.
	 * DatePickerClickListener sets it and InquiryHandler reads it for what 0.
	 */
	int pickerTarget;

	public static final int MODE_ZERO = 0;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;

	/**
	 * Set to 1 by onCreateView when the kept view is returned again; initData then skips resetting
	 * the city label and dates.
	 */
	private int viewReused = 0;
	private boolean pickerIdle = true; // 仅处理首次日期选择回调

	// 个人信息
	@ViewInject(id = R.id.tv_norecord)
	protected TextView noRecordView;
	@ViewInject(id = R.id.tv_nodata)
	protected TextView noDataView;
	@ViewInject(id = R.id.ll_personInfo)
	protected LinearLayout personInfoLayout;

	@ViewInject(id = R.id.tv_bankcardId)
	protected TextView bankCardIdView;

	@ViewInject(id = R.id.tv_inquire_cardName)
	protected TextView cardNameView;
	@ViewInject(id = R.id.tv_inquire_cardId)
	protected TextView cardIdView;
	@ViewInject(id = R.id.tv_inquire_balance)
	protected TextView balanceView;
	/**
	 * Looked up through the host activity rather than rootView, because the city label belongs to
	 * the activity's layout.
	 */
	private TextView cityView;

	// 请求失败信息
	@ViewInject(id = R.id.rl_request_error)
	protected RelativeLayout requestErrorLayout;
	/**
	 * Shown with requestFailInfoLayout by handler what 2 and hidden again by what 1.
	 */
	@ViewInject(id = R.id.rl_gdfragment_reqfail)
	protected RelativeLayout requestFailLayout;
	@ViewInject(id = R.id.ll_gdfragment_reqfailinfo)
	protected LinearLayout requestFailInfoLayout;
	@ViewInject(id = R.id.ll_content)
	protected LinearLayout contentLayout;
	// 跳转到交易明细
	@ViewInject(id = R.id.rl_toDetail)
	protected RelativeLayout toDetailLayout;
	@ViewInject(id = R.id.tv_inquire_startdate, click = "onClick")
	protected TextView startDateView;
	@ViewInject(id = R.id.tv_inquire_enddate, click = "onClick")
	protected TextView endDateView;

	/**
	 * Shown when the user-information query returns stat "99" or throws; tapping it retries
	 * through onClick.
	 */
	@ViewInject(id = R.id.lytLoadFail, click = "onClick")
	private LinearLayout loadFailLayout;
	@ViewInject(id = R.id.lytContent)
	private LinearLayout innerContentLayout;

	@ViewInject(id = R.id.tvNoData)
	private TextView emptyView;

	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button retryButton;

	/**
	 * Receives picked dates (what 0) and account results (what 1 and 2); see InquiryHandler.
	 */
	Handler handler = new InquiryHandler(this);

	/**
	 * 初始化数据
	 */
	@Override
	public void initData() {
		// A reused view keeps the dates the user already chose and the labels already set.
		if (viewReused != 1) {
			contentLayout.setVisibility(View.VISIBLE);
			cityView = (TextView) getActivity().findViewById(R.id.tvCity);
			// Falls back to the province name when the city is empty or null.
			if ("".equals(activity.city)
					|| activity.city == null) {
				cityView.setText(activity.province);
			} else {
				cityView.setText(activity.city);
			}

			calendar = Calendar.getInstance(); // 用于日期选择器选择
			calendar.setTimeInMillis(System.currentTimeMillis());
			// Built while calendar still holds the current time, before it is moved back.
			endDatePicker = new TextDatePickerDialog(activity, calendar,
					endDateView, "yyyy-MM-dd", 1, this);
			Date currentDate = calendar.getTime();
			endDateView.setText(DateUtils.formatDate(currentDate, "yyyy-MM-dd"));
			// Calendar clamps the day of month, so the 31st moved back three months into a 30-day
			// month becomes the 30th.
			calendar.add(Calendar.MONTH, -3);
			startDatePicker = new TextDatePickerDialog(activity, calendar,
					startDateView, "yyyy-MM-dd", 1, this);
			Date threeMonthsBeforeDate = calendar.getTime();
			startDateView.setText(DateUtils.formatDate(threeMonthsBeforeDate,
					"yyyy-MM-dd"));

			noRecordView.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化组件事件
	 */
	@Override
	public void initListener() {
		// Each date field gets a DatePickerClickListener, which opens FullDatePickerDialog and
		// reports through handler what 0. setOnClickListener keeps only the last listener set on a
		// view.
		startDateView.setOnClickListener(new DatePickerClickListener(this));
		endDateView.setOnClickListener(new DatePickerClickListener(this));
		toDetailLayout.setOnClickListener(this);
		// The failure layout's retry button and tv_request both resend only the medical-account
		// query, not the user-information query.
		rootView.findViewById(R.id.btn_gdfragment_reqretry).setOnClickListener(this);
		rootView.findViewById(R.id.tv_request).setOnClickListener(this);
	}

	/**
	 * Handles the responses to both queries, told apart by resultApi. Only code 0 with a non-empty
	 * body is parsed. Codes -1 and -2 only show a toast, and other codes are ignored. Any
	 * exception, such as a missing head, is printed and handled as that query's "99".
	 */
	@Override
	public void callback(Integer resultCode, String resultApi, String resultBody) {

		super.callback(resultCode, resultApi, resultBody);
		// Obtained before the checks but sent only on the account success path.
		Message msg = Message.obtain();
		try {
			if (resultCode == 0 && resultBody != null
					&& resultBody.equals("") == false) {
				Response response = JsonUtils.fromJson(resultBody,
						Response.class);
				String stat = response.getHead().getStat();
				String result = response.getHead().getResult();
				// The API is matched by a substring of the request path, so each branch handles
				// only the response to its own query.
				if (resultApi.contains("/mediAcctInfoQuery.do")) {
					if ("00".equals(stat)) {
						msg.what = 1;
						PersonAccount personAccount = JsonUtils.fromJson(
								response.getBody(), PersonAccount.class);
						msg.obj = personAccount;
						handler.sendMessage(msg);
						// The handler makes contentLayout visible again only for complete account
						// data; otherwise it stays hidden.
						contentLayout.setVisibility(View.GONE);

					} else if ("98".equals(stat)) {
						// 登录会话超时，请返回到登录界面重新登录
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录",
								Toast.LENGTH_LONG).show();
					} else if ("99".equals(stat)) {
						// Switches to the failure layout through handler what 2, the same path a
						// parse exception takes.
						handler.sendEmptyMessage(2);
					} else if ("01".equals(stat)) {
						// Stat "01" and every unlisted stat show the server's result text in a
						// dialog.
						DialogHelper.showMessage(activity, result);
					} else {
						DialogHelper.showMessage(activity, result);
					}
				} else if (resultApi.contains("/commUserAppInfoQuery.do")) {
					if ("00".equals(stat)) {
						UserInfo userInfo = JsonUtils.fromJson(
								response.getBody(), UserInfo.class);
						activity.navigator.setUserInfo(userInfo); // 保存用户信息
						loadFailLayout.setVisibility(View.GONE); // after a retry
						activity.navigator.saveUserName(activity, userInfo.getCustName());
						ArrayList<CardList> cardList = userInfo.getList();
						if (cardList != null && cardList.size() > 0) {
							// The last card in the list is stored in navigator before
							// queryMediAccount, which reads the bank card number from navigator.
							CardList bank = cardList.get(cardList.size() - 1);
							activity.navigator.setCardList(bank);
							queryMediAccount();
						} else {
							// A missing or empty card list offers binding; a bind returns through
							// onActivityResult with request 0.
							showNoCardDialog();
						}
					} else if ("99".equals(stat)) {
						// The load-failure layout's retry chooses between the two queries by
						// whether a core customer id is saved.
						contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						innerContentLayout.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					} else if ("98".equals(stat)) {
						SessionHelper.logoutOnTimeout(activity);
					} else {
						DialogHelper.showMessage(activity, result);
					}
				}
			} else if (resultCode == -1) {
				Toast.makeText(activity.getBaseContext(),
						"无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (resultCode == -2) {
				Toast.makeText(activity.getBaseContext(),
						"数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (resultApi.contains("/mediAcctInfoQuery.do")) {
				handler.sendEmptyMessage(2);
			} else if (resultApi.contains("/commUserAppInfoQuery.do")) {
				contentLayout.setVisibility(View.GONE);
				loadFailLayout.setVisibility(View.VISIBLE);
				innerContentLayout.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sends the stored user id and token. The answer arrives in callback's commUserAppInfoQuery
	 * branch, which calls queryMediAccount when a card exists.
	 */
	private void queryUserInfo() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1COM000002"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator
				.getAccessToken()));
		activity.sendPostRequest(params, activity,
				"/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);
	}

	/**
	 * Cancel only closes the dialog; bind opens BindCardActivity for request 0.
	 */
	private void showNoCardDialog() {
		Dialog dialog;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(R.string.prompt_nocard);
		builder.setNegativeButton(R.string.cancel,
				new NoCardCancelDialogListener(this));
		builder.setPositiveButton(R.string.bind,
				new BindCardDialogListener(this));
		dialog = builder.create();
		dialog.show();
		// Touches outside the dialog do not dismiss it, so the user must pick a button.
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Offered from the detail link when the balance text is empty, since only a complete account
	 * result fills it; retry resends the account query.
	 */
	public void showRetryDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("信息获取失败，是否重新获取？");

		builder.setPositiveButton("重试", new RetryQueryDialogListener(this));

		builder.setNegativeButton("取消", new RetryCancelDialogListener(this));
		builder.show();

	}

	/**
	 * 查询个人医疗账户信息
	 */
	public void queryMediAccount() {
		// Every identity and card field is read from navigator and the area codes from activity,
		// so these must already be stored by a user-info response or saved state.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC030001"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator
				.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("idenType", activity.navigator.getIdenType()));
		params.add(new BasicNameValuePair("idenNo", activity.navigator.getIdenNo()));
		params.add(new BasicNameValuePair("custName", activity.navigator.getCustName()));
		params.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));
		params.add(new BasicNameValuePair("cityCode", activity.cityCode));
		params.add(new BasicNameValuePair("bankCardNo", activity.navigator
				.getBankCardNo()));
		activity.sendPostRequest(params, activity,
				"/mediAcctInfoQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 comes from the no-card dialog's bind button. Any result code, including
		// cancel, reloads user information to pick up a newly bound card.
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
		// The date cases show the TextDatePickerDialog pickers built in initData.
		switch (v.getId()) {
		case R.id.tv_inquire_startdate:
			startDatePicker.show();
			break;
		case R.id.tv_inquire_enddate:
			endDatePicker.show();
			break;
		case R.id.rl_toDetail:
			// Without a user id and token, login is started; onLogin then queries user information
			// and does not open details.
			if (activity.navigator.getUserId() == null
					|| activity.navigator.getUserId().equals("")
					|| activity.navigator.getAccessToken() == null
					|| activity.navigator.getAccessToken().equals("")) {
				AuthManager.login(activity, this);
				break;
			}
			// The card list comes from the stored user info; an empty list offers binding instead
			// of details.
			ArrayList<CardList> cardList = activity.navigator.getUserInfo().getList();
			if (null == cardList || cardList.size() <= 0) {
				showNoCardDialog();
				break;
			}
			// Dates are parsed again from the field text, so the checks cover exactly the strings
			// passed to the detail screen.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			String startDateStr = startDateView.getText().toString();
			String endDateStr = endDateView.getText().toString();
			try {
				Date startDate = formatter.parse(startDateStr);
				Date endDate = formatter.parse(endDateStr);
				Calendar c = Calendar.getInstance();
				c.setTime(endDate);
				c.add(Calendar.MONTH, -3);
				Date threeMonthsBeforeEnd = c.getTime();
				// A parsed end date falls at midnight, so today passes and only tomorrow or later
				// is refused.
				if (endDate.after(new Date())) { // 终止日期不能在今天之后
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setMessage("结束日期不能超过今天")
							.setNegativeButton("确定",
									new FutureEndDateDialogListener(this))
							.show();
					break;
				} else if (!endDate.after(startDate)) { // 起始日期必须早于终止日期
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setMessage("起始日期必须早于结束日期")
							.setNegativeButton("确定",
									new StartAfterEndDialogListener(this))
							.show();
					break;
				} else if (startDate.before(threeMonthsBeforeEnd)) { // 限制查询时间段
					AlertDialog.Builder builder = new AlertDialog.Builder(
							activity);
					builder.setMessage("查询的日期间隔不能超过三个月")
							.setNegativeButton(
									"确定",
									new RangeTooLongDialogListener(
											InquiryFragment.this)).show();
					break;
				} else if (balanceView.getText().toString() == null
						|| "".equals(balanceView.getText().toString())) {
					showRetryDialog();
					break;
				}
				BaseFragment tmp = new MedicalAccountDetailFragment();
				Bundle bd = new Bundle();
				bd.putSerializable("requestHead", requestHead);
				bd.putString("startDate", startDateView.getText().toString());
				bd.putString("endDate", endDateView.getText().toString());
				// The detail screen receives the encrypted card number rather than the plain one.
				bd.putString("cardCode", activity.navigator.getBankCardNoEncrypt());
				tmp.setArguments(bd);
				activity.replaceFragment(tmp,
						MedicalAccountDetailFragment.class.getName(), "明细查询");
			} catch (ParseException e) {
				e.printStackTrace();
			}
			break;
		case R.id.lytLoadFail:
		// Both restart from user information when no core customer id is saved; otherwise they go
		// straight to the account query.
		case R.id.btnRetry:
			if (activity.navigator.getCoreCustId() == null
					|| "".equals(activity.navigator.getCoreCustId())) {

				queryUserInfo();
			} else {

				queryMediAccount();
			}
			break;
		case R.id.btn_gdfragment_reqretry:
			queryMediAccount();
			break;
		case R.id.tv_request:

			queryMediAccount();
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and kept. A later call takes it out of its old parent and clears
		// the container so the same view can be attached again, and marks it reused for initData.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.guangdong_fragment, container,
					false);
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
			container.removeAllViews();
			viewReused = 1;
		}
		return rootView;
	}

	@Override
	public void onLogin() {

		// The current area is saved as the user's only when none is saved for
		// AreaHolder.selectedCode, so an existing saved area is kept.
		if (activity.navigator.getSavedProvinceCode(activity, AreaHolder.selectedCode) == null
				|| "".equals(activity.navigator.getSavedProvinceCode(activity,
						AreaHolder.selectedCode))) {

			activity.navigator.saveProvinceName(activity, activity.province);
			activity.navigator.saveCityName(activity, activity.city);
			activity.navigator.saveProvinceCode(activity, activity.provinceCode);
			activity.navigator.saveCityCode(activity, activity.cityCode);

		}
		// Login always ends in a user-info query, which chains the account query when a card
		// exists.
		queryUserInfo();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The city label sits in the activity's layout and is made visible for this screen.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.VISIBLE);

		// Nothing is queried while logged out; the detail link prompts for login later.
		if (activity.navigator.getUserId() != null
				&& !activity.navigator.getUserId().equals("")
				&& activity.navigator.getAccessToken() != null
				&& !activity.navigator.getAccessToken().equals("")) {
			// With a saved core customer id, the stored user info is used directly with the same
			// card choice as callback: the last card, or the bind dialog if there is none.
			if (activity.navigator.getCoreCustId() == null
					|| "".equals(activity.navigator.getCoreCustId())) {

				queryUserInfo();
			} else {

				ArrayList<CardList> cardList = activity.navigator.getUserInfo().getList();
				if (null == cardList || cardList.size() <= 0) {
					showNoCardDialog();
				} else {
					CardList bank = cardList.get(cardList.size() - 1);
					activity.navigator.setCardList(bank);
					queryMediAccount();
				}
			}
		}

	}

	@Override
	public void onDateSelected(View view, Calendar c) {
		switch (view.getId()) {
		case R.id.tv_inquire_startdate:

			if (pickerIdle) {
				pickerIdle = false;

				// c is changed in place. For a start on the 15th, the end becomes the 15th three
				// months later, or today if that date lies in the future.
				c.add(Calendar.MONTH, 3);
				Calendar currentTime = Calendar.getInstance();
				currentTime.setTimeInMillis(System.currentTimeMillis());
				if (c.getTime().after(currentTime.getTime())) {

					endDateView.setText(DateUtils.formatDate(
							currentTime.getTime(), "yyyy-MM-dd"));
					// The month passed is Calendar's zero-based value, so January is 0.
					endDatePicker.setDate(currentTime.get(Calendar.YEAR),
							currentTime.get(Calendar.MONTH),
							currentTime.get(Calendar.DATE));
				} else {

					endDateView.setText(DateUtils.formatDate(c.getTime(),
							"yyyy-MM-dd"));
					endDatePicker.setDate(c.get(Calendar.YEAR),
							c.get(Calendar.MONTH),
							c.get(Calendar.DATE));
				}

			}

			break;
		case R.id.tv_inquire_enddate:
			if (pickerIdle) {
				pickerIdle = false;
				// The start is set exactly three months before the picked end, with no check
				// against today.
				c.add(Calendar.MONTH, -3);
				startDateView.setText(DateUtils.formatDate(c.getTime(),
						"yyyy-MM-dd"));
				startDatePicker.setDate(c.get(Calendar.YEAR),
						c.get(Calendar.MONTH), c.get(Calendar.DATE));
			}
			break;
		}
	}

}
