/*
 * Drives a social-security account screen. It shows the bound card number and a default
 * three-month date range, and loads the user's profile and then their customer details from the
 * server. Each menu tile opens only after a login, a bound card and, for some tiles, loaded
 * customer details. Requests go through the host activity's sendPostRequest and are handled in
 * callback, which branches on the request path and the head status. Loaded customer details pass
 * through InfoHandler into customerInfo. Both onLogin and onActivityResult restart the chain at
 * the profile request.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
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
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.UserInfo;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.CustomerInfo;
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

public class AccountQueryFragment extends BaseFragment implements LoginCallback{
	public static final int REQUEST_LOGIN = 0;
	/**
	 * Used as Message.what codes in InfoHandler; the success path of the customer query sends
	 * TYPE_ERROR with the details attached, which InfoHandler treats as the loaded case.
	 */
	public static final int TYPE_NO_DATA = 2;
	public static final int TYPE_ERROR = 1;
	@ViewInject(id=R.id.tv_beginDate)
	TextView beginDateView;
	@ViewInject(id=R.id.tv_endDate)
	TextView endDateView;
	/**
	 * Read by InfoHandler when a picked date arrives: 0 writes it to beginDateView, any other
	 * value to endDateView.
	 */
	int dateTarget;
	private Calendar calendar;
	@ViewInject(click="onClick",id=R.id.tv_request)
	private TextView requestText;
	@ViewInject(id=R.id.tv_card_code)
	private TextView cardCodeView;
	@ViewInject(click="onClick",id=R.id.ll_endowAcctInfoQuery)
	protected LinearLayout endowAcctLayout;
	@ViewInject(click="onClick",id=R.id.ll_mediAcctInfoQuery)
	protected LinearLayout mediAcctLayout;
	@ViewInject(click="onClick",id=R.id.ll_insuInfoQuery)
	protected LinearLayout insuInfoLayout;
	@ViewInject(click="onClick",id=R.id.ll_cardLossReport)
	protected LinearLayout cardLossLayout;
	@ViewInject(click="onClick",id=R.id.rl_query)
	protected RelativeLayout queryLayout;
	@ViewInject(click="onClick",id=R.id.rl_zjfragment_reqfail)
	private RelativeLayout requestFailLayout;
	@ViewInject(id=R.id.ll_zjfragment_reqfailinfo)
	private LinearLayout requestFailInfoLayout;
	@ViewInject(id=R.id.rl_request_error)
	protected RelativeLayout requestErrorLayout;
	@ViewInject(id=R.id.ll_zjfragment_reqsuccess)
	private LinearLayout requestSuccessLayout;
	@ViewInject(click="onClick",id=R.id.btn_zjfragment_reqretry)
	private Button retryButton;
	
	@ViewInject(id=R.id.tvNoData)
	private TextView noDataView;
	
	private TextView cityView;
	/**
	 * Package-visible because only InfoHandler assigns it; the personal-info, card-loss and
	 * payment-detail tiles open only when it is non-null.
	 */
	CustomerInfo customerInfo;
	/**
	 * Set to 1 when onCreateView reuses the cached rootView, so initData keeps the card number and
	 * the dates already shown.
	 */
	private int viewRestored = 0;
	Handler handler = new InfoHandler(this);
	
	@Override
	public void initData() {
		// The city label belongs to the host activity's layout, not this fragment's view; it falls
		// back to the province when the city is empty or null.
		cityView = (TextView) getActivity().findViewById(R.id.tvCity);
		cityView.setVisibility(View.VISIBLE);
		if(!"".equals(activity.city) && activity.city != null){
			cityView.setText(activity.city);
		}else{
			cityView.setText(activity.province);
		}
		
		if (viewRestored != 1) {
			requestSuccessLayout.setVisibility(View.VISIBLE);
			cardCodeView.setText(activity.navigator.getBankCardNoEncrypt());
			//设置默认查询的时间
			calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			Date today = calendar.getTime();
			endDateView.setText(DateUtils.formatDate(today, "yyyy-MM"));
			// End is the current month and begin is three months earlier, e.g. end month 5 gives
			// begin month 2. This default passes the rl_query range check, because the end equals
			// start plus three months and so is not after the limit.
			calendar.add(Calendar.MONTH, -3);
			Date threeMonthAgo = calendar.getTime();
			beginDateView.setText(DateUtils.formatDate(threeMonthAgo, "yyyy-MM"));
		}
	}

	@Override
	public void initListener() {
		beginDateView.setOnClickListener(new DatePickerClickListener(this));
		endDateView.setOnClickListener(new DatePickerClickListener(this));
	}

	@Override
	public void callback(Integer code, String url, String response)
	{
		super.callback(code, url, response);
		// what is preset to TYPE_ERROR; only the "00" customer-info branch sends the message,
		// carrying the parsed details.
		Message msg = Message.obtain();
		msg.what = TYPE_ERROR;
		try {
			if (code == 0 && response != null && !"".equals(response)) {
				Response res = JsonUtils.fromJson(response, Response.class);
				String stat = res.getHead().getStat();
				String result = res.getHead().getResult();
				if(url.contains("/customerInfoQuery.do")) //客户基本信息查询
				{
					// The local customerInfo shadows the field; the field is set later, on the
					// handler's thread, in InfoHandler.
					if("00".equals(stat))
					{
						requestFailLayout.setVisibility(View.GONE);
						requestSuccessLayout.setVisibility(View.VISIBLE);
						CustomerInfo customerInfo = JsonUtils.fromJson(res.getBody(), CustomerInfo.class);
						msg.obj = customerInfo;
						handler.sendMessage(msg);
					}
					else if("98".equals(stat))
					{
						// Status "98" ends the session: the user is logged out, stored area info
						// is cleared and a long toast asks them to log in again.
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					}
					else if("99".equals(stat)) //查询失败
					{
						// Status "99" swaps to the failure panel; tapping that panel or the retry
						// button calls requestCustomerInfo again through onClick.
						requestSuccessLayout.setVisibility(View.GONE);
						requestFailLayout.setVisibility(View.VISIBLE);
						requestFailInfoLayout.setVisibility(View.VISIBLE);
						noDataView.setVisibility(View.GONE);
					}
					else if ("01".equals(stat)) {
						// "01" and every other unhandled status are treated the same, showing the
						// head's result text in a dialog.
						DialogHelper.showMessage(activity, result);
					}
					else {
						DialogHelper.showMessage(activity, result);
					}
				}
				else if(url.equals("/commUserAppInfoQuery.do"))
				{
					try
					{
						if("00".equals(res.getHead().getStat()))
						{
							//解析个人信息
							UserInfo userInfo = JsonUtils.fromJson(res.getBody(), UserInfo.class);
							// Caches the profile and user name on the navigator before picking a
							// card, so later tile taps can read getUserInfo().getList().
							activity.navigator.setUserInfo(userInfo);
							activity.navigator.saveUserName(activity, userInfo.getCustName());
							//判断是否绑定社保卡
							ArrayList<CardList> cardListInfo = userInfo.getList();
							if(cardListInfo != null && cardListInfo.size() > 0)
							{
								// The last card in the list becomes the current card, e.g. with
								// three cards index 2 is used; only then is the customer query
								// sent, making it the second step of the chain.
								CardList cardList = cardListInfo.get(cardListInfo.size()-1);
								activity.navigator.setCardList(cardList);
								requestCustomerInfo();
							}
							else
							{
								// A profile with no cards stops the chain here and asks the user
								// to bind a card.
								showNoCardDialog();
							}
						}
						else if("98".equals(stat))
						{
							AuthManager.logoutAndClearAreaInfo(activity);
							Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
						}
						else if("99".equals(stat))
						{
							requestFailLayout.setVisibility(View.VISIBLE);
							requestSuccessLayout.setVisibility(View.GONE);
						}
						else
						{
							DialogHelper.showMessage(activity, result);
						}
						
					}
					catch(Exception e)
					{
						e.printStackTrace();
						DialogHelper.showMessage(activity, "数据异常");
					}
					
				}
			}
			else if (code == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			}
			else if (code == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
						Toast.LENGTH_LONG).show();
			}
			else {
				requestFailLayout.setVisibility(View.VISIBLE);
				requestSuccessLayout.setVisibility(View.GONE);
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			requestSuccessLayout.setVisibility(View.GONE);
			requestFailLayout.setVisibility(View.VISIBLE);
			requestFailInfoLayout.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Touching outside the dialog does not dismiss it; the cancel and bind buttons are handled by
	 * their listeners.
	 */
	private void showNoCardDialog()
	{
		Dialog dialog = new AlertDialog.Builder(activity)
		.setMessage(R.string.prompt_nocard)
		.setNegativeButton(R.string.cancel, new CancelSixDialogListener(this))
		.setPositiveButton(R.string.bind,new BindCardPromptListener(this))
		.create();
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * Shown when a tile needs customerInfo but the customer query has not yet delivered it.
	 */
	public void showRetryDialog()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage("信息获取失败，是否重新获取？");
        builder.setPositiveButton("重试", new RetryDialogListener(this));
        
        builder.setNegativeButton("取消", new CancelFiveDialogListener(this));
        builder.show();
	}
	
	/**
	 * First step of the load chain; its response is handled in the "/commUserAppInfoQuery.do"
	 * branch of callback, which calls requestCustomerInfo when a card exists.
	 */
	private void requestUserInfo()
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1COM000002"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		activity.sendPostRequest(params, activity, "/commUserAppInfoQuery.do", DialogHelper.TYPE_LOADING);
	}
	
	/**
	 * Needs the activity's provinceCode and the navigator's coreCustId as well as the login pair;
	 * its response is handled in the "/customerInfoQuery.do" branch.
	 */
	public void requestCustomerInfo()
	{
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC020010"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));
		activity.sendPostRequest(params, activity, "/customerInfoQuery.do", DialogHelper.TYPE_LOADING);
	}
	
	/**
	 * A result for REQUEST_LOGIN restarts the profile fetch whatever the resultCode is.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_LOGIN:
            	requestUserInfo();
                break;
        }
    }
	/**
	 * Every tile first needs a non-empty userId and accessToken, otherwise it starts a login with
	 * this fragment as LoginCallback. It then needs at least one card in the cached profile.
	 */
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		SimpleDateFormat dateformat = null;
		Date startDate = null;
		Date endDate = null;
		ArrayList<CardList> cardList = null;
		BaseFragment fragment = null;
		Bundle args = null;
		switch(v.getId())
		{
			case R.id.ll_endowAcctInfoQuery:
				if(activity.navigator.getUserId() != null && !activity.navigator.getUserId().equals("") && activity.navigator.getAccessToken() != null && !activity.navigator.getAccessToken().equals(""))
				{
					cardList = activity.navigator.getUserInfo().getList();
					if(cardList != null && cardList.size() > 0)
					{
						// The retirement tile needs only a card, not loaded customer details.
						activity.replaceFragment(new RetireInfoFragment(), RetireInfoFragment.class.getName(), "退休信息");
					}
					else
					{
						showNoCardDialog();
					}
				}
				else
				{
					AuthManager.login(activity, this);
				}
				break;
			case R.id.ll_mediAcctInfoQuery:
				if(activity.navigator.getUserId() != null && !activity.navigator.getUserId().equals("") && activity.navigator.getAccessToken() != null && !activity.navigator.getAccessToken().equals(""))
				{
					cardList = activity.navigator.getUserInfo().getList();
					if(cardList != null && cardList.size() > 0)
					{
						activity.replaceFragment(new InsuranceListFragment(), InsuranceListFragment.class.getName(), "参保信息");
					}
					else
					{
						showNoCardDialog();
					}
				}
				else
				{
					AuthManager.login(activity, this);
				}
				break;
			case R.id.ll_insuInfoQuery:
				if(activity.navigator.getUserId() != null && !activity.navigator.getUserId().equals("") && activity.navigator.getAccessToken() != null && !activity.navigator.getAccessToken().equals(""))
				{
					cardList = activity.navigator.getUserInfo().getList();
					if(cardList != null && cardList.size() > 0)
					{
						fragment = new PersonInfoFragment();
						args = new Bundle();
						args.putSerializable("customerInfo", customerInfo);
						fragment.setArguments(args);
						// The fragment and its arguments are built first but opened only when
						// details are loaded; otherwise the retry dialog is offered.
						if(customerInfo != null && !"".equals(customerInfo))
						{
							activity.replaceFragment(fragment, PersonInfoFragment.class.getName(), "个人信息");
						}
						else
						{
							showRetryDialog();
						}
					}
					else
					{
						// Same prompt as showNoCardDialog but with different button listeners.
						Dialog dialog = new AlertDialog.Builder(activity)
						.setMessage(R.string.prompt_nocard)
						.setNegativeButton(R.string.cancel, new CancelFourDialogListener(this))
						.setPositiveButton(R.string.bind,new BindCardConfirmListener(this))
						.create();
						dialog.show();
						dialog.setCanceledOnTouchOutside(false);
					}
				}
				else
				{
					AuthManager.login(activity, this);	
				}
				break;
			case R.id.ll_cardLossReport:
				if(activity.navigator.getUserId() != null && !activity.navigator.getUserId().equals("") && activity.navigator.getAccessToken() != null && !activity.navigator.getAccessToken().equals(""))
				{
					cardList = activity.navigator.getUserInfo().getList();
					if(cardList != null && cardList.size() > 0)
					{
						fragment = new CardLossFragment();
						args = new Bundle();
						args.putSerializable("customerInfo", customerInfo);
						fragment.setArguments(args);
						if(customerInfo != null && !"".equals(customerInfo))
						{
							activity.replaceFragment(fragment, CardLossFragment.class.getName(), "社保卡临时挂失");
						}
						else
						{
							showRetryDialog();
						}
					}
					else
					{
						showNoCardDialog();
					}
				}
				else
				{
					AuthManager.login(activity, this);	
				}
				break;
			case R.id.rl_query:
				if(activity.navigator.getUserId() != null && !activity.navigator.getUserId().equals("") && activity.navigator.getAccessToken() != null && !activity.navigator.getAccessToken().equals(""))
				{
					// "yyyy-MM" parses to the first day of the month, so all comparisons below are
					// between month starts.
					dateformat = new SimpleDateFormat("yyyy-MM");
					String start = beginDateView.getText().toString();
					String end = endDateView.getText().toString();
					try {
						startDate = dateformat.parse(start);
						endDate = dateformat.parse(end);
						Calendar cal = Calendar.getInstance();
						cal.setTime(startDate);
						cal.add(Calendar.MONTH, 3);
						// Checks run in order: the end must not be after now, must be strictly
						// after the start, and must not pass start plus three months. E.g. a start
						// in month 1 gives a limit of month 4: end month 4 passes, month 5 is
						// rejected, and month 1 is rejected as not after the start.
						if(endDate.after(new Date()))
						{
							new AlertDialog.Builder(activity)
							.setMessage("结束日期不能超过当月")
							.setNegativeButton("确定", new CancelOneDialogListener(this))
							.show();
						}
						else if(!endDate.after(startDate))
						{
							new AlertDialog.Builder(activity)
							.setMessage("起始日期必须早于结束日期")
							.setNegativeButton("确定", new CancelTwoDialogListener(this))
							.show();
						}
						/*如果查询的间隔超过三个月则提示*/
						else if(endDate.after(cal.getTime()))
						{
							new AlertDialog.Builder(activity)
							.setMessage("查询的日期间隔不能超过三个月")
							.setNegativeButton("确定", new CancelThreeDialogListener(this))
							.show();
						}
						else
						{
							cardList = activity.navigator.getUserInfo().getList();
							if(cardList != null && cardList.size() > 0)
							{
								fragment = new PaymentDetailFragment();
								args = new Bundle();
								// The raw text of the date views is passed on; cardCode is added
								// only when customer details exist.
								args.putString("startDate", beginDateView.getText().toString());
								args.putString("endDate", endDateView.getText().toString());
								if(customerInfo != null && !"".equals(customerInfo))
								{
									args.putString("cardCode", customerInfo.getSociCardNo());
								}
								fragment.setArguments(args);
								if(customerInfo != null && !"".equals(customerInfo))
								{
									activity.replaceFragment(fragment, PaymentDetailFragment.class.getName(), "明细查询");
								}
								else
								{
									showRetryDialog();
								}
							}
							else
							{
								showNoCardDialog();
							}
						}
						
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
				else
				{
					AuthManager.login(activity, this);	
				}
				break;
			// The retry button, the request text and the failure panel all just repeat the
			// customer query.
			case R.id.btn_zjfragment_reqretry:
				requestCustomerInfo();
				break;
			case R.id.tv_request:
			case R.id.rl_zjfragment_reqfail:
				requestCustomerInfo();
				break;
			default:
				break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is cached across view re-creation. On reuse, the hierarchy it sat in and the
		// new container are cleared before it is returned, and viewRestored records the reuse.
		if (rootView == null){
			rootView = inflater.inflate(R.layout.zhejiang_fragment, container, false);
		}else {
			((ViewGroup)rootView.getRootView()).removeAllViews();
			container.removeAllViews();
			viewRestored = 1;
		}
		return rootView;
	}
	
	@Override
	public void onLogin() {
		// Area names and codes are saved only when no province code is stored for
		// AreaHolder.selectedCode; the profile request runs either way.
		if(activity.navigator.getSavedProvinceCode(activity, AreaHolder.selectedCode) == null || "".equals(activity.navigator.getSavedProvinceCode(activity, AreaHolder.selectedCode)))
		{
			activity.navigator.saveProvinceName(activity, activity.province);
			activity.navigator.saveCityName(activity, activity.city);
			activity.navigator.saveProvinceCode(activity, activity.provinceCode);
			activity.navigator.saveCityCode(activity, activity.cityCode);
		}
		requestUserInfo();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// When logged out, nothing is requested, and tiles prompt for login on tap. When logged in
		// with a known coreCustId, the cached profile's last card is reused and the customer query
		// is sent directly. Otherwise the chain starts with the profile request.
		if(activity.navigator.getUserId() != null && !activity.navigator.getUserId().equals("") && activity.navigator.getAccessToken() != null && !activity.navigator.getAccessToken().equals(""))
		{
			if(activity.navigator.getCoreCustId() != null && !"".equals(activity.navigator.getCoreCustId()))
			{
				ArrayList<CardList> cardListInfo = activity.navigator.getUserInfo().getList();
				if(cardListInfo != null && cardListInfo.size() > 0)
				{
					CardList cardList = cardListInfo.get(cardListInfo.size()-1);
					activity.navigator.setCardList(cardList);
					requestCustomerInfo();
				}
				else
				{
					showNoCardDialog();
				}
			}
			else
			{
				requestUserInfo();
			}
		}
    }
	
}
