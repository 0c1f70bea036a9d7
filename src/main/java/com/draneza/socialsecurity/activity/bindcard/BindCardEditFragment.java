/*
 * Lets the user edit the phone, postcode and address tied to a card rebinding, prefilled from a
 * server query. initData copies the navigator's current bank card into its to-bind card fields,
 * shows that card's encrypted number, and posts /modiCardBindQuery.do. On stat "00", callback
 * passes the parsed CardBind to BindCardEditHandler, which stores it in cardBind and fills the
 * three inputs. The next button checks the inputs, writes them into that same cardBind, and passes
 * it under "cardBind" to BindCardVerifyFragment. The form stays hidden until a successful reply
 * makes contentLayout visible.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.saf.utils.ValidationUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.CardBind;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.BankCardSelector;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BindCardEditFragment extends BaseFragment {

	@ViewInject(id = R.id.et_cellphone)
	EditText cellPhoneInput;
	@ViewInject(id = R.id.et_postCode)
	EditText postCodeInput;
	@ViewInject(id = R.id.et_address)
	EditText addressInput;
	@ViewInject(id = R.id.tv_toBindCardNo)
	private TextView bindCardNoText;
	@ViewInject(click = "onClick", id = R.id.btn_sz_editbundcard_next)
	private Button nextButton; 
	@ViewInject(click = "onClick", id = R.id.ll_bundstep1_selaccount)
	private LinearLayout selectAccountLayout; // 绑定账户选择框
	@ViewInject(id = R.id.ll_content)
	private LinearLayout contentLayout;

	
	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout; // 加载失败布局
	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentFrame;
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText; // 没有数据
	@ViewInject(click = "onClick", id = R.id.btnRetry)
	private Button retryButton;
	/**
	 * The only message code BindCardEditHandler acts on; callback sets it on every message before
	 * any send.
	 */
	public static final int MSG_SUCCESS = 0;
	private Head head;
	/**
	 * Package-visible so BindCardEditHandler can assign it. It stays null until a stat "00" reply
	 * is handled, and the next-button branch writes the edited fields into it.
	 */
	CardBind cardBind;
	/**
	 * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
	 * that creates this fragment.
	 */
	private Handler handler = new BindCardEditHandler(this); 

	/**
	 * The to-bind card must be set before queryCardBind runs, because the query sends the session's
	 * toBindCardNo.
	 */
	@Override
	public void initData() {
		// 以当前选中的卡作为待绑定卡
		activity.navigator.setSzCardNo(activity.navigator.getBankCardNo());
		activity.navigator.setSzCardNoEncrypt(activity.navigator.getBankCardNoEncrypt());
		bindCardNoText.setText(activity.navigator.getBankCardNoEncrypt());
		queryCardBind();
	}

	


	@Override
	public void initListener() {

	}

	/**
	 * Handles only replies whose URL contains "/modiCardBindQuery.do". Stat "00" fills the form,
	 * "99" shows the retry layout, "98" treats the session as expired, and any other stat shows
	 * the server's result text. Status -1 and -2 only raise a toast; exceptions are printed and
	 * show the retry layout.
	 */
	@Override
	public void callback(Integer status, String reqUrl, String str) {
		super.callback(status, reqUrl, str);

		// A pooled message is obtained on every call, but it is only sent on the stat "00" path.
		Message msg = Message.obtain();
		msg.what = MSG_SUCCESS;
		try {
			// Only status 0 with a non-empty body is parsed. Status 0 with a null or empty body
			// matches no branch and changes nothing.
			if (status == 0 && str != null && !"".equals(str)) {
				Response rsp = JsonUtils.fromJson(str, Response.class);
				String stat = rsp.getHead().getStat();
				String result = rsp.getHead().getResult();
				
			
				// 查询绑卡
				if (reqUrl.contains("/modiCardBindQuery.do")) {
					if ("00".equals(stat)) {
						loadFailLayout.setVisibility(View.GONE);
						contentLayout.setVisibility(View.VISIBLE);
						// The body is parsed here, and the form is filled later in
						// BindCardEditHandler.handleMessage. The visibility switch happens first,
						// so the form shows before its fields are set.
						msg.obj = JsonUtils.fromJson(rsp.getBody(), CardBind.class);
						handler.sendMessage(msg);
					}else if ("99".equals(stat)) {
						contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentFrame.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					}else if ("98".equals(stat)) {
						// Session timeout: drop the previous fragment, replace the current one
						// with SocialSecurityFragment, log out and clear area info, then tell the
						// user to log in again.
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new SocialSecurityFragment(), SocialSecurityFragment.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					}else {
						DialogHelper.showMessage(activity, result);
					}
				}
			} else if (status == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (status == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any exception thrown while parsing or dispatching ends here and shows the same retry
			// layout as stat "99".
			e.printStackTrace();
			contentLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			contentFrame.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}
	}
	
	public void queryCardBind() {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();// 请求参数
		nvps.add(new BasicNameValuePair("txnId", "1SOC010003"));
		nvps.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		nvps.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		nvps.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		nvps.add(new BasicNameValuePair("csp", activity.provinceCode));
		// Reads the to-bind card that initData set, so initData must run before the first query.
		nvps.add(new BasicNameValuePair("toBindCardNo", activity.navigator.getSzCardNo()));
		// The reply comes back through callback, which recognises it by this path in reqUrl.
		activity.sendPostRequest(nvps, activity, "/modiCardBindQuery.do", DialogHelper.TYPE_LOADING);
	}
	

	@Override
	public void onClick(View arg0) {
		Bundle bundle;
		switch (arg0.getId()) {
		// The retry button and a tap on the load-fail layout both repeat the whole query.
		case R.id.btnRetry:
		case R.id.lytLoadFail:
			queryCardBind();
			break;
		case R.id.ll_bundstep1_selaccount:
			BankCardSelector selector = new BankCardSelector(activity,
					bindCardNoText);
			selector.show();
			break;
		case R.id.btn_sz_editbundcard_next:
			// Checks run in this order: phone present, postcode, address present, phone format.
			// The first failure shows its message and returns without navigating.
			if(TextUtils.isEmpty(cellPhoneInput.getText().toString())){
				DialogHelper.showMessage(activity, "请填写手机号码");
				return;
			}
			// Emptiness is tested on the raw text, but the regex runs on the trimmed text. For
			// example, "518000" passes (a first digit of 1–9 plus five digits), while "018000" and
			// "51800" fail.
			if(TextUtils.isEmpty(postCodeInput.getText().toString())||!postCodeInput.getText().toString().trim().matches("^([1-9]{1}\\d{5})$")){
				DialogHelper.showMessage(activity, "请填写6位正确的邮政编码");return;
			}
			if(TextUtils.isEmpty(addressInput.getText().toString())){
				DialogHelper.showMessage(activity, "请填写通讯地址");return;
			}
			if(!ValidationUtils.isMobileNumber(cellPhoneInput.getText().toString().trim())){
				DialogHelper.showMessage(activity, "请填写正确的手机号码");return;
			}
			BaseFragment bindedCardVerification = new BindCardVerifyFragment();
			bundle = new Bundle();
			// The stored values are the raw text, not trimmed, even though validation trimmed
			// them.
			cardBind.setAddress(addressInput.getText().toString());
			cardBind.setCellPhone(cellPhoneInput.getText().toString());
			cardBind.setPostCode(postCodeInput.getText().toString());
			// The key "cardBind" must match the one BindCardVerifyFragment.initData reads from its
			// arguments.
			bundle.putSerializable("cardBind", cardBind);
			bindedCardVerification.setArguments(bundle);
			activity.replaceFragment(bindedCardVerification,
					BindCardVerifyFragment.class.getName(), "信息确认");
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated only on the first call; later calls return the same rootView
		// after clearing the view groups.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.shenzhen_edit_bundlecard, container, false);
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
		// Hides tvCity, which lives in the host activity's layout. contentLayout stays hidden
		// until a stat "00" reply makes it visible.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
	}
}
