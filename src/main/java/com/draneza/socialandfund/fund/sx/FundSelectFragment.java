/*
 * Runs the fund query entry screen. It has start and end date fields, a choice between
 * FundDetailsFragment and LoanDetailsFragment, and links to the personal info and personal loan
 * screens. initData seeds the end date with today and the start with three months earlier, then
 * builds both pickers, which write back through DatePickerListener using the shared calendar and
 * dateInitialized fields. Each navigation click first needs a non-empty user id and access token,
 * otherwise it starts login; after login, user info is requested, and callback caches the reply
 * and picks a card or offers card binding. Card binding comes back through onActivityResult, which
 * requests user info again.
 */
package com.draneza.socialandfund.fund.sx;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DateUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.AreaHolder;
import com.draneza.socialandfund.view.DatePickerDialog;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FundSelectFragment extends BaseFragment implements LoginCallback {
	/**
	 * Because click names onClick, both the text view and its surrounding layout open the start
	 * picker; the end date fields work the same way.
	 */
	@ViewInject(id = R.id.tvSDate, click="onClick")
	protected TextView startDateView;
	@ViewInject(id = R.id.tvEDate, click="onClick")
	protected TextView endDateView;
	@ViewInject(id = R.id.tv_card_code)
	protected TextView cardCodeView;
	@ViewInject(id = R.id.lytSDate, click="onClick")
	protected RelativeLayout startDateLayout;
	@ViewInject(id = R.id.lytEDate, click="onClick")
	protected RelativeLayout endDateLayout;
	@ViewInject(id = R.id.ll_context)
	protected LinearLayout contentLayout;

	@ViewInject(id = R.id.ll_personalInfoQuery, click="onClick")
	private LinearLayout personalInfoQueryLayout;
	@ViewInject(id = R.id.ll_personalLoan, click="onClick")
	private LinearLayout personalLoanLayout;
	@ViewInject(id = R.id.rbtnPersonalJFDetail, click="onClick") private RadioButton jfDetailRadio;
	@ViewInject(id = R.id.rbtnPersonalHKDetail, click="onClick") private RadioButton hkDetailRadio;
	@ViewInject(id = R.id.btnSelect, click="onClick") private RelativeLayout selectLayout;
	@ViewInject(id = R.id.lytLoadFail, click="onClick") private LinearLayout loadFailLayout;
	@ViewInject(id = R.id.lytContent) private LinearLayout contentMainLayout;
	@ViewInject(id = R.id.tvNoData) private TextView noDataView;
	@ViewInject(id = R.id.btnRetry, click="onClick") private Button retryButton;

	private TextView cityView;
	/**
	 * Request code used by both bind-card listeners and matched in onActivityResult.
	 */
	public static final int REQUEST_BIND_CARD = 0;

	private UserInfo userInfo;
	private CardList cardList;

	/**
	 * Shared with DatePickerListener. initData leaves it three months before today, and each pick
	 * overwrites its date, so its value reflects whichever adjustment ran last.
	 */
	Calendar calendar;
	DatePickerDialog startDatePicker;
	DatePickerDialog endDatePicker;

	private int pickerState;

	/**
	 * True until the first date pick. DatePickerListener clears it after filling in the other
	 * date, so only that first pick moves both fields.
	 */
	boolean dateInitialized = true;

	/**
	 * 0 sends a search to FundDetailsFragment and 1 to LoanDetailsFragment. The two radio buttons
	 * set it, and it starts at 0.
	 */
	private int paymentType = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			requestUserInfo();
			break;
		case R.id.lytSDate:
		case R.id.tvSDate:
			startDatePicker.show();
			break;
		case R.id.lytEDate:
		case R.id.tvEDate:
			endDatePicker.show();
			break;
		case R.id.btnSelect:
			// A null or empty user id or access token counts as logged out, and this fragment is
			// passed to login as the LoginCallback.
			if (activity.navigator.getUserId() == null || activity.navigator.getUserId().equals("") ||
					activity.navigator.getAccessToken() == null || activity.navigator.getAccessToken().equals("")) {
				AuthManager.login(activity, this);
			} else {
				// Uses the cached UserInfo. A null or empty card list stops here with the bind
				// prompt, before any date checks.
				userInfo = activity.navigator.getUserInfo();
				ArrayList<CardList> cardArrayList = userInfo.getList();
				if(cardArrayList == null || cardArrayList.size() <= 0) {
					showNoCardDialog();
					return;
				}
				// Both dates are parsed from the displayed text, not read from the pickers. A
				// parse failure breaks out of the switch without navigating.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String strStartDate = startDateView.getText().toString();
				String strEndDate = endDateView.getText().toString();
				// 校验时间（不能超过3个月）
				Date date1 = null;
				Date date2 = null;
				try {
					date1 = sdf.parse(strStartDate);
					date2 = sdf.parse(strEndDate);
				} catch (ParseException e) {
					e.printStackTrace();
					break;
				}
				// This local calendar shadows the field and holds the end date minus three
				// months.
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date2);
				calendar.add(Calendar.MONTH, -3);
				Date date = calendar.getTime();
				// Checks run in order: end after now, then a span of more than three months, then
				// start not before end. Each failure shows an alert and breaks out. Now includes
				// the time of day while parsed dates sit at midnight, so an end date of today
				// passes.
				Calendar now = Calendar.getInstance();
				if(date2.after(now.getTime())){
					new AlertDialog.Builder(activity).setMessage("结束日期不能超过当月").setNegativeButton("确定",new EndDateOverMonthListener(this)).show();
					break;
				}else if(date2.after(date1)){
					// before() is strict. An end on day 10 allows a start on day 10 three months
					// earlier; day 9 is refused.
					if(date1.before(calendar.getTime())){
						System.out.println("---------------");
						new AlertDialog.Builder(activity).setMessage("查询的日期间隔不能超过三个月").setNegativeButton("确定",new IntervalOverThreeMonthsListener(this)).show();
						break;
					}
				}else{
					new AlertDialog.Builder(activity).setMessage("起始日期必须早于结束日期").setNegativeButton("确定",new StartAfterEndListener(this)).show();
					break;
				}

				// Both detail screens receive the same beginDate and endDate strings in yyyy-MM-dd
				// form.
				Bundle bundle = new Bundle();
				bundle.putString("beginDate", startDateView.getText().toString());
				bundle.putString("endDate", endDateView.getText().toString());
				if (paymentType == 0) {
					BaseFragment fundDetailsFragment = new FundDetailsFragment();
					fundDetailsFragment.setArguments(bundle);
					activity.replaceFragment(fundDetailsFragment, FundDetailsFragment.class.getName(), "个人缴交明细");
				} else {
					BaseFragment loanDetailsFragment = new LoanDetailsFragment();
					loanDetailsFragment.setArguments(bundle);
					activity.replaceFragment(loanDetailsFragment, LoanDetailsFragment.class.getName(), "个人还款明细");
				}
			}
			break;
			// Personal info and personal loan use the same login and card checks as a search but
			// skip the date checks.
			case R.id.ll_personalInfoQuery:
				if (activity.navigator.getUserId() == null || activity.navigator.getUserId().equals("") ||
						activity.navigator.getAccessToken() == null || activity.navigator.getAccessToken().equals("")) {
					AuthManager.login(activity, this);
				} else {
					userInfo = activity.navigator.getUserInfo();
					ArrayList<CardList> cardArrayList = userInfo.getList();
					if(cardArrayList == null || cardArrayList.size() <= 0) {
						showNoCardDialog();
						return;
					}
					activity.replaceFragment(new PersonalInfoFragment(), PersonalInfoFragment.class.getName(), "个人信息");
				}
				break;
			case R.id.ll_personalLoan:
				if (activity.navigator.getUserId() == null || activity.navigator.getUserId().equals("") ||
						activity.navigator.getAccessToken() == null || activity.navigator.getAccessToken().equals("")) {
					AuthManager.login(activity, this);
				} else {
					userInfo = activity.navigator.getUserInfo();
					ArrayList<CardList> cardArrayList = userInfo.getList();
					if(cardArrayList == null || cardArrayList.size() <= 0) {
						showNoCardDialog();
						return;
					}
					activity.replaceFragment(new FundPersonalLoanFragment(), FundPersonalLoanFragment.class.getName(), "个人贷款");
				}
				break;
			case R.id.rbtnPersonalJFDetail:
				paymentType = 0;
				break;
			case R.id.rbtnPersonalHKDetail:
				paymentType = 1;
				break;
		}
	}

	// 当没有绑定卡时给出提示信息
	private void showNoCardDialog() {
		// setCanceledOnTouchOutside(false) stops outside taps from dismissing the dialog, leaving
		// the two buttons and the back key.
		Dialog dialog = new AlertDialog.Builder(activity)
		.setMessage(R.string.prompt_nocard)
		.setNegativeButton(R.string.cancel, new CancelOnNoCardListener(this))
		.setPositiveButton(R.string.bind, new BindCardOnNoCardListener(this))
		.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Posts a user-info query with the stored user id and access token. callback handles replies
	 * whose url contains this same path.
	 */
	private void requestUserInfo() {
		List<NameValuePair> userDataPairs = new ArrayList<NameValuePair>();
		userDataPairs.add(new BasicNameValuePair("txnId", "1COM000002"));
		userDataPairs.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		userDataPairs.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		userDataPairs.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		activity.sendPostRequest(userDataPairs, activity, "/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void initView() {
		super.initView();
	}

	@Override
	public void initData() {
		contentLayout.setVisibility(View.VISIBLE);
		cityView = (TextView) getActivity().findViewById(R.id.tvCity);
		cityView.setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.GONE);
		// "".equals is null-safe, so a null province fails the second test and the label shows the
		// city instead.
		if (!"".equals(activity.province)
				&& activity.province != null) {
			cityView.setText(activity.province);
		} else {
			cityView.setText(activity.city);
		}
		calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DATE);
		// The end picker is built before the calendar moves, so it opens on today, and the start
		// picker is built after, so it opens three months back. If today is the 31st and the month
		// three back has 30 days, Calendar.add clamps the start to the 30th.
		endDatePicker = new DatePickerDialog(getActivity(), new DatePickerListener(this, 2), year, month, day);
		// 用当前日期减三个月来初始化开始日期
		Date end = calendar.getTime();
		endDateView.setText(DateUtils.formatDate(end, "yyyy-MM-dd"));
		calendar.add(Calendar.MONTH, -3);
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DATE);
		startDatePicker = new DatePickerDialog(getActivity(), new DatePickerListener(this, 1), year, month, day);
		Date start = calendar.getTime();
		startDateView.setText(DateUtils.formatDate(start, "yyyy-MM-dd"));
	}

	@Override
	public void initListener() {
	}

	/**
	 * Handles only replies whose url contains /commUserAppInfoQuery.do. On "00" the body becomes
	 * UserInfo and is cached with the customer name. Other stat values switch between the retry
	 * layout and the no-data text, log out with a toast, or show the server's result text. Codes
	 * -1 and -2 show toasts, and any exception is printed and swallowed.
	 */
	@Override
	public void callback(final Integer code, final String url, final String content) {
		super.callback(code, url, content);
		Message msg = Message.obtain();
		try {
			if (code == 0 && content != null && !"".equals(content)) {
				Response response = JsonUtils.fromJson(content, Response.class);
				String stat = response.getHead().getStat();
				String result = response.getHead().getResult();
				if (url.contains("/commUserAppInfoQuery.do")) {
					if ("00".equals(stat)) {
						loadFailLayout.setVisibility(View.GONE);
						contentLayout.setVisibility(View.VISIBLE);
						userInfo = JsonUtils.fromJson(response.getBody(), UserInfo.class);
						activity.navigator.setUserInfo(userInfo);
						// 缓存客户姓名
						activity.navigator.saveUserName(activity, userInfo.getCustName());
						ArrayList<CardList> cardArrayList = userInfo.getList();
						if (cardArrayList != null && cardArrayList.size() > 0) {
							// The last entry in the card list becomes the current card.
							activity.navigator.setCardList(cardArrayList.get(cardArrayList.size() - 1));
						} else {
							// The same prompt as showNoCardDialog, but wired to the
							// callback-specific listener classes.
							Dialog dialog = new AlertDialog.Builder(activity)
									.setMessage(R.string.prompt_nocard)
									.setNegativeButton(R.string.cancel, new CancelOnNoCardCallbackListener(this))
									.setPositiveButton(R.string.bind, new BindCardOnCallbackListener(this))
									.create();
							dialog.show();
							dialog.setCanceledOnTouchOutside(false);
						}
					} else if ("99".equals(stat)) {
						contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentMainLayout.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					} else if ("01".equals(stat)) {
						contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentMainLayout.setVisibility(View.GONE);
						noDataView.setVisibility(View.VISIBLE);
					} else if ("98".equals(stat)) {
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else {
						DialogHelper.showMessage(activity, result);
					}
				}
			}else if( code == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if( code == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// resultCode is not checked, so user info is requested again even when binding was
		// cancelled.
		case REQUEST_BIND_CARD:
			requestUserInfo();
			break;

		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// rootView is inflated once. Later calls detach it from its old parent, clear the container
		// and return the same view.
		if (rootView == null) {
    		rootView = inflater.inflate(R.layout.sx_fund_select, container, false);
		} else {
			if (rootView.getParent() != null) {
				((ViewGroup) rootView.getParent()).removeView(rootView);
			}
			container.removeAllViews();
		}
		return rootView;
	}
	
	@Override
	public void onLogin() {
		// When no province code is saved for AreaHolder.selectedCode, the activity's current city
		// and province names and codes are saved first. User info is requested in either case.
		if (activity.navigator.getSavedProvinceCode(activity, AreaHolder.selectedCode)==null
				|| "".equals(activity.navigator.getSavedProvinceCode(activity, AreaHolder.selectedCode))) {
			activity.navigator.saveCityName(activity, activity.city);
			activity.navigator.saveProvinceName(activity, activity.province);
			activity.navigator.saveProvinceCode(activity, activity.provinceCode);
			activity.navigator.saveCityCode(activity, activity.cityCode);
		}
		requestUserInfo();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// With no login, nothing is loaded here. Loading waits for a navigation click to start
		// login.
		if (activity.navigator.getUserId() != null && !activity.navigator.getUserId().equals("") &&
				activity.navigator.getAccessToken() != null && !activity.navigator.getAccessToken().equals("")) {
			// A null or empty customer name triggers a fresh request. Otherwise the cached
			// UserInfo selects the last card or shows the bind prompt.
			if ("".equals(activity.navigator.getCustName()) || activity.navigator.getCustName() == null) {
				requestUserInfo();
			} else {
				// 判断卡号是否为空
				userInfo = activity.navigator.getUserInfo();
				ArrayList<CardList> cardArrayList = userInfo.getList();
				if (cardArrayList != null && cardArrayList.size() > 0) {
					activity.navigator.setCardList(cardArrayList.get(cardArrayList.size() - 1));
				} else {
					showNoCardDialog();
				}
			}
		}

	}

}
