/*
 * Drives the insurance query screen: card number, city label, a month range and menu entries that
 * open account, card-loss and detail pages. On entry it sends part of a chain of server queries
 * through the host activity: user info when no core customer id is stored, then the social
 * function statuses, then the insurance types. Each reply arrives in callback, which stores
 * results in the navigator and sends the next request. The pension and medical statuses kept in
 * the navigator decide whether a page opens, the activation page is shown or a message appears.
 * Date picks keep the two months about three apart, and the query button checks the range before
 * opening a detail page.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.draneza.socialandfund.view.DateSelectListener;
import com.draneza.socialandfund.view.TextDatePickerDialog;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.activity.FormsActivity;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.ActivedInfo;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.SociFuncQueryResp;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.http.rsponse.bean.shanxi.InsureInfo;
import com.draneza.socialsecurity.http.rsponse.bean.shanxi.InsureTypeRep;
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
 * 社保查询-陕西
 */
public class InsuranceQueryFragment extends BaseFragment implements DateSelectListener, LoginCallback {
	/**
	 * Request code checked in onActivityResult; a result carrying it re-runs the user info query.
	 */
	public static final int REQUEST_LOGIN = 0;
	private UserInfo userInfo;
	private CardList cardList;
	/**
	 * Read by DateTextHandler: 0 sends a date text to beginDateView, any other value sends it to
	 * endDateView.
	 */
	int dateTarget;
	/**
	 * Cleared on the first date pick and never set back to true in this class, so only that first
	 * pick moves the paired date.
	 */
	private boolean dateEnabled = true;
	private TextView cityView;
	@ViewInject(id = R.id.tv_card_code)
	protected TextView cardCodeView;
	@ViewInject(id = R.id.tv_norecord)
	protected TextView noRecordView; // 不存在记录
	@ViewInject(id = R.id.ll_context)
	protected LinearLayout contextLayout; // 功能布局（社保信息，就医费用）
	@ViewInject(click = "onClick", id = R.id.ll_insuInfoQuery)
	private LinearLayout insuInfoQueryLayout; // 参保信息
	@ViewInject(click = "onClick", id = R.id.ll_cardLossReport)
	private LinearLayout cardLossReportLayout; // 社保卡挂失
	@ViewInject(click = "onClick", id = R.id.ll_mediAcctInfoQuery)
	private LinearLayout mediAcctInfoQueryLayout; // 医疗保险账户信息
	@ViewInject(click = "onClick", id = R.id.ll_endowAcctInfoQuery)
	private LinearLayout endowAcctInfoQueryLayout; // 养老保险账户信息
	@ViewInject(click = "onClick", id = R.id.rl_query)
	private RelativeLayout queryLayout;
	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout; // 加载失败的布局
	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout; // 显示查询结果的布局
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataView; // 未查询到数据要显示的提示
	@ViewInject(click = "onClick", id = R.id.btnRetry)
	private Button retryButton; // 重试
	private Bundle savedState;

	private SociFuncQueryResp sociFuncQueryResp; // 社保功能查询响应信息
	
	@ViewInject(click = "onClick", id = R.id.tv_beginDate)
	protected TextView beginDateView;
	@ViewInject(click = "onClick", id = R.id.tv_endDate)
	protected TextView endDateView;
	@ViewInject(click = "onClick", id = R.id.rbtnYLJFDetail)
	private RadioButton ylJfDetailRadio; // 养老缴费明细
	@ViewInject(click = "onClick", id = R.id.rbtnYLDYDetail)
	private RadioButton ylDyDetailRadio; // 养老待遇明细
	@ViewInject(click = "onClick", id = R.id.rbtnYBFYDetail)
	private RadioButton ybFyDetailRadio; // 医保报销就医费用明细

	/**
	 * Chooses the page the query button opens: 0 pension payments (through the type query), 1
	 * medical reimbursements, 2 pension treatment. The three radio buttons set it.
	 */
	private int selectedType = 0;
	/**
	 * Set when the user asks for the payment details: only then does the insurance type reply open them (the
	 * query on entry, or again on coming back, only loads the types).
	 */
	private boolean paymDetailAsked;
	/**
	 * beginDatePicker is built on endDateView and endDatePicker on beginDateView; onDateSelected
	 * moves each picker to the date it writes into that picker's view.
	 */
	private TextDatePickerDialog beginDatePicker, endDatePicker;
	private Calendar calendar;
	/**
	 * Start as empty objects and are replaced by matching entries of each function query reply;
	 * when no entry matches, the earlier value stays and is still handed to the navigator.
	 */
	private ActivedInfo endowInfo = new ActivedInfo();
	private ActivedInfo medicalInfo = new ActivedInfo();

	/**
	 * Inflates the layout only once and returns the same rootView afterwards; on reuse it first
	 * empties the group at the top of rootView's hierarchy and the container.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.shanxi_fragment, container, false);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getRootView();
			parent.removeAllViews();
			container.removeAllViews();
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Does nothing unless both the user id and the access token are non-empty.
		if (activity.navigator.getUserId() != null && !activity.navigator.getUserId().equals("")
				&& activity.navigator.getAccessToken() != null && !activity.navigator.getAccessToken().equals("")) {
			// With a core customer id, the last card in the user's list becomes the current card;
			// without one, the user info query fetches the user, and its reply continues the
			// chain.
			if(activity.navigator.getCoreCustId()!=null&&!"".equals(activity.navigator.getCoreCustId())){
				ArrayList<CardList> userList=activity.navigator.getUserInfo().getList();
				if (userList!=null&&userList.size()>0 ) {
					activity.navigator.setCardList(userList.get(userList.size()-1));
					// Status 1 for either pension or medical goes straight to the type query;
					// otherwise the function query fetches the statuses first.
					if (activity.navigator.getYanglaoIsActived() == 1 || activity.navigator.getYiliaoIsActived() == 1) {
						sendInsuTypeQuery(); // 首先获取可以查询缴费明细的险种类型
					} else {
						sendSociFuncQuery();
					}
				} else {
					showBindCardDialog();
				}
			}else {
				sendUserAppInfoQuery();
			}
		}
	}

	@Override
	public void onLogin() {
		// The activity's province and city names and codes are saved only when no province code is
		// stored for the selected area, so an earlier choice is kept.
		if(activity.navigator.getSavedProvinceCode(activity,AreaHolder.selectedCode)==null||"".equals(activity.navigator.getSavedProvinceCode(activity,AreaHolder.selectedCode))){
			activity.navigator.saveProvinceName(activity,activity.province);
			activity.navigator.saveCityName(activity,activity.city);
			activity.navigator.saveProvinceCode(activity,activity.provinceCode);
			activity.navigator.saveCityCode(activity,activity.cityCode);
		}
		sendUserAppInfoQuery();
	}

	/**
	 * 用户信息查询接口
	 */
	private void sendUserAppInfoQuery() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1COM000002"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		activity.sendPostRequest(params, activity, "/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);
	}

	/**
	 * 弹出绑卡提示
	 */
	private void showBindCardDialog() {
		// Touches outside do not close the dialog; the cancel button only closes it, and the bind
		// button is handled by BindCardClickListener.
		Dialog dialog = new AlertDialog.Builder(activity).setMessage(R.string.prompt_nocard)
			.setNegativeButton(R.string.cancel, new NoCardDialogListener(this))
			.setPositiveButton(R.string.bind, new BindCardClickListener(this))
			.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public void initView() {
		super.initView();
	};

	@Override
	public void initListener() {
		beginDateView.setOnClickListener(new DateClickListener(this));
		endDateView.setOnClickListener(new DateClickListener(this));
	}

	@Override
	public void initData() {
		activity.app.setPageStatus(1);
		userInfo = activity.navigator.getUserInfo();
		cardList = activity.navigator.getCardList();
		// Dereferences the navigator's card list, so a current card must already be set before
		// initData runs.
		cardCodeView.setText(cardList.getBankCardNoEncrypt());
		contextLayout.setVisibility(View.VISIBLE);
		// The city label belongs to the host activity's layout rather than rootView, so it is
		// looked up through getActivity().
		cityView=(TextView) getActivity().findViewById(R.id.tvCity);
		cityView.setVisibility(View.VISIBLE);
		// Falls back to the province when the city is empty or null.
		if("".equals(activity.city)||activity.city==null){
			cityView.setText(activity.province );
		}else {
			cityView.setText(activity.city );
		}
		
		
		// Default range: the end shows the current month and the begin three months earlier. The
		// same calendar is moved back between the two steps, so the end text must be taken before
		// the subtraction.
		calendar = Calendar.getInstance();
		// 截止日期
		calendar.setTimeInMillis(System.currentTimeMillis());
		beginDatePicker = new TextDatePickerDialog(activity, calendar, endDateView, "yyyy-MM", Calendar.MONTH, InsuranceQueryFragment.this);
		Date date = calendar.getTime();
		endDateView.setText(DateUtils.formatDate(date, "yyyy-MM"));
		// 起始日期
		calendar.add(Calendar.MONTH, -3);
		endDatePicker = new TextDatePickerDialog(activity, calendar, beginDateView, "yyyy-MM", Calendar.MONTH, InsuranceQueryFragment.this);
		Date realDate = calendar.getTime();
		beginDateView.setText(DateUtils.formatDate(realDate, "yyyy-MM"));
	}

	@Override
	public void onDateSelected(View view, Calendar cal) {
		Calendar now;
		switch (view.getId()) {
		case R.id.tv_beginDate: // 起始日期
			if (dateEnabled) {
				dateEnabled = false;
				// 截止日期取起始日期后三个月，但不晚于当前日期
				cal.add(Calendar.MONTH, 3);
				now = Calendar.getInstance();
				now.setTimeInMillis(System.currentTimeMillis());
				// Example: a begin two months before the current month plus three lands one month
				// ahead, which is after now, so the end shows the current month instead. The
				// picker on endDateView is set to the same date so it reopens there.
				if (cal.getTime().after(now.getTime())) {
					endDateView.setText(DateUtils.formatDate(now.getTime(), "yyyy-MM"));
					beginDatePicker.setDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
				} else {
					endDateView.setText(DateUtils.formatDate(cal.getTime(), "yyyy-MM"));
					beginDatePicker.setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
				}
			}
			break;
		case R.id.tv_endDate: // 截止日期
			if (dateEnabled) {
				dateEnabled = false;
				// The begin month is the end month minus three, with no lower bound.
				cal.add(Calendar.MONTH, -3);
				beginDateView.setText(DateUtils.formatDate(cal.getTime(), "yyyy-MM"));
				endDatePicker.setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
			}
			break;
		}
	}

	/**
	 * Handler bound to this fragment that writes date strings into the begin or end view.
	 */
	Handler handler = new DateTextHandler(this);

	@Override
	public void callback(Integer rspCode, String url, String rspBody) {
		super.callback(rspCode, url, rspBody);
		try {
			if (rspCode == 0 && rspBody != null && !"".equals(rspBody)) {
				Response response = JsonUtils.fromJson(rspBody, Response.class);
				if (url.contains("/insuTypeQuery.do")) { // 险种信息查询
					String stat = response.getHead().getStat();// 响应状态
					String result = response.getHead().getResult();// 响应信息
					if ("00".equals(stat)) {
						InsureTypeRep insuTypeRep = JsonUtils.fromJson(response.getBody(), InsureTypeRep.class);
						List<InsureInfo> infos = insuTypeRep.getList();
						if (!paymDetailAsked) {
							// Loaded on entry: the details open when the user asks for them.
						} else if (infos != null && infos.size() > 0) {
							// Collects each type name in reply order and passes them, with the
							// current begin and end texts, to the payment details page.
							List<String> types = new ArrayList<String>();
							for (InsureInfo info : infos) {
								types.add(info.getInsuType());
							}
							Bundle args = new Bundle();
							args.putString("beginDate", beginDateView.getText().toString());
							args.putString("endDate", endDateView.getText().toString());
							// The cast holds because types was created as an ArrayList.
							args.putStringArrayList("list", (ArrayList<String>) types);
							BaseFragment fragment = new SociPaymDetailFragment();
							fragment.setArguments(args);
							activity.replaceFragment(fragment, SociPaymDetailFragment.class.getName(), "缴费明细");
						} else {
							DialogHelper.showMessage(activity, "险种类型获取失败");
						}
					} else if ("99".equals(stat)) {
						// Unlike the 99 branches of the other two queries, the function layout
						// stays visible here next to the retry layout.
						contextLayout.setVisibility(View.VISIBLE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					} else if ("98".equals(stat)) {
						// Status 98 logs out, clears the stored area and asks the user to log in
						// again.
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录",Toast.LENGTH_LONG ).show();;
					} else {
						DialogHelper.showMessage(activity, result);
					}
					// The ask is answered, except by "99", whose retry still answers it.
					if (!"99".equals(stat)) {
						paymDetailAsked = false;
					}
				} else if (url.contains("/commUserAppInfoQuery.do")) {
					String stat = response.getHead().getStat();// 响应状态
					String result = response.getHead().getResult();// 响应信息
					if ("00".equals(stat)) {
						// Stores the user, saves the customer name and makes the last card
						// current, as onViewCreated does, then goes to the function query, or
						// shows the bind prompt when there is no card.
						UserInfo userInfo = JsonUtils.fromJson(response.getBody(), UserInfo.class);
						activity.navigator.setUserInfo(userInfo);
						activity.navigator.saveUserName(activity, userInfo.getCustName());
						final ArrayList<CardList> userList = userInfo.getList();
						if (userList != null && userList.size() > 0) {
							activity.navigator.setCardList(userList.get(userList.size() - 1));
							sendSociFuncQuery();
						} else {
							showBindCardDialog();
						}
					} else if ("99".equals(stat)) {
						contextLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					} else if ("98".equals(stat)) {
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录",Toast.LENGTH_LONG ).show();;
					} else {
						DialogHelper.showMessage(activity, result);
					}
				} else if (url.equals("/sociFuncQuery.do")) {
					try {
						if ("00".equals(response.getHead().getStat())) {
							sociFuncQueryResp = JsonUtils.fromJson(response.getBody(), SociFuncQueryResp.class);
							// Every entry is checked against both words, so the last entry naming
							// pension and the last naming medical win; one entry containing both
							// words fills both.
							for (ActivedInfo info : sociFuncQueryResp.getList()) {
								if (info.getInsuType().contains("养老")) {
									endowInfo = info;
								}
								if (info.getInsuType().contains("医疗")) {
									medicalInfo = info;
								}
							}
							activity.navigator.setSociRelaNo(sociFuncQueryResp.getSociRelaNo());
							activity.navigator.setYanglaoActivedInfo(endowInfo);
							activity.navigator.setYiliaoActivedInfo(medicalInfo);

							// With neither status at 1, the activation page is registered in the
							// navigator, FormsActivity is started and this activity finishes.
							if (activity.navigator.getYanglaoIsActived() == 1 || activity.navigator.getYiliaoIsActived() == 1) {
								// 首先获取可以查询缴费明细的险种类型
								sendInsuTypeQuery();
							} else {
								activity.navigator.setFragmentInfo(new SociFuncActiveFragment(), SociFuncActiveFragment.class.getName(), "社保服务");
								Intent intent = new Intent(activity, FormsActivity.class);
								startActivity(intent);
								activity.finish();
							}
						} else if ("98".equals(response.getHead().getStat())) {
							AuthManager.logoutAndClearAreaInfo(activity);
							Toast.makeText(activity, "登录超时，请重新登录",Toast.LENGTH_LONG ).show();;
						} else if ("99".equals(response.getHead().getStat())) {
							contextLayout.setVisibility(View.GONE);
							loadFailLayout.setVisibility(View.VISIBLE);
							contentLayout.setVisibility(View.VISIBLE);
							noDataView.setVisibility(View.GONE);
						} else if ("50".equals(response.getHead().getStat())) {
							DialogHelper.showMessage(activity, response.getHead().getResult());
						} else {
							DialogHelper.showMessage(activity, response.getHead().getResult());
						}
					} catch (Exception e) {
						e.printStackTrace();
						DialogHelper.showMessage(activity, "数据异常");
					}
				}
			} else if (rspCode == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (rspCode == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 社保功能查询
	 */
	public void sendSociFuncQuery() {
		// Sends the province code and core customer id with the login credentials; the reply is
		// matched in callback on /sociFuncQuery.do.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC020007"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));
		activity.sendPostRequest(params, activity, "/sociFuncQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View v) {
		final ArrayList<CardList> userList;
		switch (v.getId()) {
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			// Retry takes the step onViewCreated would: user info without a core customer id,
			// otherwise the type query or the function query by status.
			if(activity.navigator.getCoreCustId() == null || "".equals(activity.navigator.getCoreCustId())){
				sendUserAppInfoQuery();
			}else{
				if (activity.navigator.getYanglaoIsActived() == 1 || activity.navigator.getYiliaoIsActived() == 1) {
					// 首先获取可以查询缴费明细的险种类型
					sendInsuTypeQuery();
				} else {
					sendSociFuncQuery();
				}
			}
			
			break;
		case R.id.rl_query:
			// Not logged in: login starts with this fragment as callback, and onLogin then fetches
			// the user info again.
			if (activity.navigator.getUserId() == null || activity.navigator.getUserId().equals("")
			|| activity.navigator.getAccessToken() == null || activity.navigator.getAccessToken().equals("")) {
				AuthManager.login(activity, this);
				return;
			}
			userList = activity.navigator.getUserInfo().getList();
			if (userList != null && userList.size()>0) {
				// The month texts get day 01 appended to parse, so every check compares the first
				// days of the two months.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String beginDate = beginDateView.getText().toString();
				String endDate = endDateView.getText().toString();
				try {
					Date beginDate1 = sdf.parse(beginDate + "-01");
					Date endDate1 = sdf.parse(endDate + "-01");
					Calendar c = Calendar.getInstance();
					c.setTime(beginDate1);
					c.add(Calendar.MONTH, +3);
					// The current month passes because its first day is not after now; any later
					// month is refused.
					if (endDate1.after(new Date())) {
						new AlertDialog.Builder(activity).setMessage("结束日期不能超过当月").setNegativeButton("确定", new QueryDateOrderDialogListener(this)).show();
						return;
					}
					
					// A begin equal to the end month is refused, as is a reversed range.
					if (!endDate1.after(beginDate1)) {
						new AlertDialog.Builder(activity).setMessage("起始日期必须早于结束日期").setNegativeButton("确定", new QueryDateRangeDialogListener(this)).show();
						return;
					}
					
					// Example: begin month M gives a limit of M+3; an end of M+3 passes, M+4 falls
					// after it and is refused.
					if (endDate1.after(c.getTime())) {
						System.out.println("---------------");
						new AlertDialog.Builder(activity).setMessage("查询的日期间隔不能超过三个月").setNegativeButton("确定", new QueryMonthLimitDialogListener(this)).show();
						return;
					}
	
					// args is used only by the two branches that open a page directly; the pension
					// payment branch sends the type query, whose reply reads the dates from the
					// views again.
					Bundle args = new Bundle();
					args.putString("beginDate", beginDateView.getText().toString());
					args.putString("endDate", endDateView.getText().toString());
					args.putSerializable("sociFuncQueryResp", sociFuncQueryResp);
					if (selectedType == 0) { // 养老保险缴费明细
						if (checkInsuranceStatus(1)) {
							// Tells the type reply to open the payment details rather than only
							// load the types.
							paymDetailAsked = true;
							sendInsuTypeQuery(); // 首先获取可以查询缴费明细的险种类型
						}
					} else if (selectedType == 1) {// 医保费用报销明细
						if (checkInsuranceStatus(2)) {
							BaseFragment fragment = new MediAcctExpeDetailFragment();
							fragment.setArguments(args);
							activity.replaceFragment(fragment, MediAcctExpeDetailFragment.class.getName(), "医保费用报销");
						}
					} else {
						if (checkInsuranceStatus(1)) {
							// 养老待遇发放记录
							BaseFragment fragment = new EndowTreatProvideFragment();
							fragment.setArguments(args);
							activity.replaceFragment(fragment, EndowTreatProvideFragment.class.getName(), "养老待遇发放");
						}
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}else {
				showBindCardDialog();
			}
			break;
		case R.id.ll_insuInfoQuery:
			// 参保信息
			if (activity.navigator.getUserId() == null || activity.navigator.getUserId().equals("")
			|| activity.navigator.getAccessToken() == null || activity.navigator.getAccessToken().equals("")) {
				AuthManager.login(activity, this);
				return;
			}
			// Each menu entry applies the same login and card checks; the two account pages also
			// need status 1 from checkInsuranceStatus.
			userList = activity.navigator.getUserInfo().getList();
			if (userList != null && userList.size() >0) {
				BaseFragment fragment = new ShanXiInsuInfoFragment();
				activity.replaceFragment(fragment, ShanXiInsuInfoFragment.class.getName(), "参保信息");
			} else {
				showBindCardDialog();
			}
			break;
		case R.id.ll_cardLossReport:
			// 社保卡挂失
			if (activity.navigator.getUserId() == null || activity.navigator.getUserId().equals("")
			|| activity.navigator.getAccessToken() == null || activity.navigator.getAccessToken().equals("")) {
				AuthManager.login(activity, this);
				return;
			}
			userList = activity.navigator.getUserInfo().getList();
			if (userList != null && userList.size() > 0) {
					BaseFragment fragment = new ShanXiCardLossFragment();
					activity.replaceFragment(fragment, ShanXiCardLossFragment.class.getName(), "社保卡挂失");
			} else {
				showBindCardDialog();
			}
			break;
		case R.id.ll_mediAcctInfoQuery:
			if (activity.navigator.getUserId() == null || activity.navigator.getUserId().equals("")
			|| activity.navigator.getAccessToken() == null || activity.navigator.getAccessToken().equals("")) {
				AuthManager.login(activity, this);
				return;
			}
			userList = activity.navigator.getUserInfo().getList();
			if (userList != null && userList.size() > 0) {
				if (checkInsuranceStatus(2)) {
					BaseFragment fragment = new MediAcctInfoFragment();
					activity.replaceFragment(fragment, MediAcctInfoFragment.class.getName(), "医疗保险");
				}
			} else {
				showBindCardDialog();
			}
			break;
		case R.id.ll_endowAcctInfoQuery:
			if (activity.navigator.getUserId() == null || activity.navigator.getUserId().equals("")
			|| activity.navigator.getAccessToken() == null || activity.navigator.getAccessToken().equals("")) {
				AuthManager.login(activity, this);
				return;
			}
			userList = activity.navigator.getUserInfo().getList();
			if (userList != null && userList.size() > 0) {
				if (checkInsuranceStatus(1)) {
					BaseFragment fragment = new EndowAcctInfoFragment();
					activity.replaceFragment(fragment, EndowAcctInfoFragment.class.getName(), "养老保险");
				}
			} else {
				showBindCardDialog();
			}
			break;
		case R.id.rbtnYLJFDetail:// 养老缴费明细
			// The radio buttons only record the choice; nothing is sent until the query button is
			// tapped.
			selectedType = 0;
			break;
		case R.id.rbtnYLDYDetail:// 养老待遇明细
			selectedType = 2;
			break;
		case R.id.rbtnYBFYDetail:// 医保费用报销明细
			selectedType = 1;
			break;
		}
	}

	/**
	 * 险种信息查询
	 */
	private void sendInsuTypeQuery() {
		// Asks for the insurance types whose payment details can be queried; whether the reply
		// opens a page depends on paymDetailAsked.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC020014"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		activity.sendPostRequest(params, activity, "/insuTypeQuery.do", DialogHelper.TYPE_LOADING);
	}

	/**
	 * 判断社保功能是否激活
	 * 
	 * @param mode
	 *            1 表示养老服务，2 表示医疗服务
	 * @return true 激活，false 未激活
	 */
	private boolean checkInsuranceStatus(int mode) {
		// Only status 1 returns true. Status 2 shows a not-enrolled message; any other status, or
		// a mode other than 1 or 2, opens the activation page and returns false.
		boolean notApply = false, notActive = false;
		if (mode == 1) {
			if (activity.navigator.getYanglaoIsActived() == 2) {
				notApply = true;
			}
			if (activity.navigator.getYanglaoIsActived() == 1) {
				notActive = true;
			}
		} else if (mode == 2) {
			if (activity.navigator.getYiliaoIsActived() == 2) {
				notApply = true;
			}
			if (activity.navigator.getYiliaoIsActived() == 1) {
				notActive = true;
			}
		}
		if (notApply) {
			DialogHelper.showMessage(activity, "您尚未办理此保险");
		} else if (!notActive) {
			// 跳转到办理界面
			SociFuncActiveFragment activeFragment = new SociFuncActiveFragment();
			activity.replaceFragment(activeFragment, SociFuncActiveFragment.class.getName(), "社保服务");
		}
		return notActive;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Coming back from login fetches the user info again, which restarts the query chain.
		case REQUEST_LOGIN:
			sendUserAppInfoQuery();
			break;
		}
	}
	
}
