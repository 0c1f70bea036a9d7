/*
 * Loads the user's payment declaration details from the server, prefills a form with them, checks
 * the user's edits and passes the updated record to the confirmation step. onViewCreated starts
 * the query. callback parses the reply and, on success, posts the parsed AddPersDeclQueryResp to
 * AddPersDeclHandler. queryResp must hold that reply before fillForm or onNextStep runs, since
 * both read it. viewState records whether the cached view was reused, which decides whether the
 * content stays hidden while the query runs.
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
import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.AddPersDeclQueryResp;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * 社保缴费申报信息填写
 *
 */
public class AddPersDeclFragment extends BaseFragment {

	public static final int STATE_IDLE = 0;
	/**
	 * Package-private so AddPersDeclHandler can show this layout once the query result has filled
	 * the form.
	 */
	@ViewInject(id = R.id.ll_content)
	LinearLayout contentLayout;// 内容布局

	@ViewInject(id = R.id.tv_sz_name)
	private TextView szNameText;

	@ViewInject(id = R.id.et_addpersdecl_amount)
	private EditText amountEdit;

	@ViewInject(id = R.id.et_addpersdecl_address)
	private EditText addressEdit;

	@ViewInject(id = R.id.et_addpersdecl_postCode)
	private EditText postCodeEdit;

	@ViewInject(id = R.id.et_addpersdecl_phone)
	private EditText phoneEdit;

	@ViewInject(id = R.id.lytLoadFail, click = "onClick")
	private LinearLayout loadFailLayout;

	@ViewInject(id = R.id.lytContent)
	private LinearLayout dataLayout;

	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;

	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button retryButton;

	@ViewInject(click = "onClick", id = R.id.btn_nextStep)
	private Button nextStepButton;

	private Head requestHead;

	AddPersDeclQueryResp queryResp;

	/**
	 * Stays at STATE_IDLE on first creation and becomes 1 when onCreateView reuses the cached root
	 * view. onViewCreated keeps the content visible only in the reused case.
	 */
	private int viewState = STATE_IDLE;

	/**
	 * Receives the parsed query reply from callback as a what-0 message and handles it on the
	 * thread that built this fragment.
	 */
	private Handler handler = new AddPersDeclHandler(AddPersDeclFragment.this);

	@Override
	public void callback(Integer statusCode, String url, String value) {
		super.callback(statusCode, url, value);
		Message message = Message.obtain();
		message.what = 0;
		try {
			// Only a zero status with a non-empty body is parsed, and only replies whose URL
			// contains /addPersDeclQuery.do are acted on.
			if (statusCode == 0 && value != null && !"".equals(value)) {
				Response response = JsonUtils.fromJson(value, Response.class);
				if (url.contains("/addPersDeclQuery.do")) {
					// 缴费申报信息查询
					String stat = response.getHead().getStat();
					String result = response.getHead().getResult();
					// On success the body is parsed a second time, into AddPersDeclQueryResp, and
					// handed to the handler rather than applied here.
					if ("00".equals(stat)) {
						message.obj = JsonUtils.fromJson(response.getBody(), AddPersDeclQueryResp.class);
						handler.sendMessage(message);
					} else if ("99".equals(stat)) {
						// Stat 99 hides the form and shows the retry panel. Clicking that panel or
						// its button calls queryAddPersDecl again.
						contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						dataLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else if ("98".equals(stat)) {
						// Stat 98 unwinds the pages to the social security page before logging out
						// with area info cleared and showing the login-timeout toast.
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new SocialSecurityFragment(), SocialSecurityFragment.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else {
						// Any other stat shows the server's result text as a message.
						DialogHelper.showMessage(activity, result);
					}
				}
			} else {
				// Statuses -1 and -2 show toasts. Any other non-zero status, or a zero status with
				// an empty body, is ignored without feedback.
				if (statusCode == -1) {
					Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
				} else if (statusCode == -2) {
					Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			// A parse failure or a missing head lands here and shows the same retry panel as stat
			// 99.
			e.printStackTrace();
			contentLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			dataLayout.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}
	}

	@Override
	public void initData() {

	}

	/**
	 * @Title: fillForm
	 * @Description: 填充表单内容
	 *
	 */
	public void fillForm() {
		// Only the contact fields come from queryResp. The amount is left for the user to enter,
		// and the name comes from the navigator.
		phoneEdit.setText(queryResp.getCellPhone());
		postCodeEdit.setText(queryResp.getPostCode());
		addressEdit.setText(queryResp.getAddress());
		szNameText.setText(activity.navigator.getCustName());
	}

	@Override
	public void initListener() {

	}

	/**
	 * @Title: onNextStep
	 * @Description: 下一步
	 */
	public void onNextStep() {
		// The edited values are written back into queryResp, which must already be loaded. It is
		// then passed on to AddPersDeclCheckFragment.
		String error = validateInput();
		// The first failing rule stops the flow, so nothing is written back into queryResp.
		if (error != null) {
			DialogHelper.showMessage(activity, error);
		} else {
			Bundle args = new Bundle();
			// The edited values go into the same queryResp instance, so the loaded record carries
			// the edits to AddPersDeclCheckFragment under the key addPersDeclQueryResp.
			queryResp.setAmount(amountEdit.getText().toString());
			queryResp.setAddress(addressEdit.getText().toString());
			queryResp.setPostCode(postCodeEdit.getText().toString());
			queryResp.setCellPhone(phoneEdit.getText().toString());
			args.putSerializable("addPersDeclQueryResp", queryResp);
			BaseFragment fragment = new AddPersDeclCheckFragment();
			fragment.setArguments(args);
			activity.replaceFragment(fragment, AddPersDeclCheckFragment.class.getName(), "信息确认");
		}
	}

	/**
	 * 输入校验
	 * @Title: validateInput
	 * @return 错误提示，校验通过时为 null
	 */
	public String validateInput() {
		String error = null;
		// Checks run in field order and only the first failure is reported. The amount is only
		// checked for being non-empty.
		if (TextUtils.isEmpty(amountEdit.getText())) {
			error = "请填写缴费基数";
		} else if (TextUtils.isEmpty(addressEdit.getText())) {
			error = "请填写通讯地址";
		} else if (TextUtils.isEmpty(postCodeEdit.getText())) {
			error = "请填写6位正确的邮政编码";
		} else if (!postCodeEdit.getText().toString().trim().matches("^[1-9]{1}\\d{5}$")) {
			error = "请填写6位正确的邮政编码";
		} else if (TextUtils.isEmpty(phoneEdit.getText())) {
			error = "请填写11位正确的手机号码";
		} else if (!ValidationUtils.isMobileNumber(phoneEdit.getText().toString().trim())) {
			error = "请填写11位正确的手机号码";
		}
		return error;
	}

	/**
	 * @Title: queryAddPersDecl
	 * @Description: 缴费申报信息查询
	 */
	public void queryAddPersDecl() {
		// The request combines session values from the navigator with the bank card number.
		// callback recognises the reply by the /addPersDeclQuery.do path.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC020002"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("bankCardNo", activity.navigator.getBankCardNo()));
		activity.sendPostRequest(params, activity, "/addPersDeclQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_nextStep:
			onNextStep();
			break;
		case R.id.lytLoadFail:
		// The load-fail panel and the retry button both re-run the query.
		case R.id.btnRetry:
			queryAddPersDecl();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached in rootView, so a later view creation reuses it and sets
		// viewState to 1.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.shenzhen_addpersdecl, container, false);
		} else {
			((ViewGroup) rootView.getRootView()).removeAllViews();
			container.removeAllViews();
			viewState = 1;
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// On first creation the content is hidden until the query result arrives; on reuse it
		// stays visible.
		contentLayout.setVisibility(View.VISIBLE);
		if (viewState != 1) {
			contentLayout.setVisibility(View.GONE);
		}
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		// Every view creation, including a reuse, sends a fresh query.
		queryAddPersDecl();
	}

}
