/*
 * Shows the amount, phone, post code and address from an AddPersDeclQueryResp passed in args, then
 * posts them, with identity and card numbers, to /addPersDecl.do when the next-step button or a
 * retry is tapped. The reply comes back through callback, which on stat "00" sends MSG_SUCCESS to
 * AddPersDeclCheckHandler. That handler shows a notice whose button, through
 * AddPersDeclDialogListener, replaces this screen with SocialSecurityFragment. initData must set
 * queryResp before submitAddPersDecl runs, since every request field after csp is read from it.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.AddPersDeclQueryResp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 个人申报信息确认
 */
public class AddPersDeclCheckFragment extends BaseFragment {

	@ViewInject(id = R.id.tv_addpersdecl_amount)
	private TextView amountText;
	@ViewInject(id = R.id.tv_addpersdecl_phone)
	private TextView phoneText;
	@ViewInject(id = R.id.tv_addpersdecl_postCode)
	private TextView postCodeText;
	@ViewInject(id = R.id.tv_addpersdecl_address)
	private TextView addressText;
	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout;
	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;
	@ViewInject(click = "onClick", id = R.id.btnRetry)
	private Button retryButton;
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;
	@ViewInject(click = "onClick", id = R.id.btn_addpersdecl_nextStep)
	private Button nextButton;
	/**
	 * Must be stored under "addPersDeclQueryResp" in args; initData reads it without a null
	 * check.
	 */
	private AddPersDeclQueryResp queryResp;
	/**
	 * Value 0 is both the what of the success message and the case that AddPersDeclCheckHandler
	 * switches on.
	 */
	public static final int MSG_SUCCESS = 0;

	@Override
	public void initData() {
		queryResp = (AddPersDeclQueryResp) args.getSerializable("addPersDeclQueryResp");
		// formatCurrency is only for display; submitAddPersDecl posts the raw getAmount() string,
		// so the shown text and the posted amount can differ in format.
		amountText.setText(FormatUtils.formatCurrency(queryResp.getAmount()));
		phoneText.setText(queryResp.getCellPhone());
		postCodeText.setText(queryResp.getPostCode());
		addressText.setText(queryResp.getAddress());
	}

	@Override
	public void initListener() {
	}

	@Override
	public void callback(Integer state, String url, String returnValue) {
		super.callback(state, url, returnValue);
		Message msg = Message.obtain();
		// Set explicitly so AddPersDeclCheckHandler takes its success branch.
		msg.what = MSG_SUCCESS;
		try {
			// Only state 0 with a non-empty body is parsed. State -1 and -2 each show a toast, and
			// any other state does nothing.
			if (state == 0 && returnValue != null && !"".equals(returnValue)) {
				Response resp = JsonUtils.fromJson(returnValue, Response.class);
				String stat = resp.getHead().getStat();
				String result = resp.getHead().getResult();

				// Parsed replies for any other URL are ignored by this fragment.
				if (url.contains("/addPersDecl.do")) {
					if ("00".equals(stat)) {
						handler.sendMessage(msg);
					} else if ("99".equals(stat)) {
						// Stat "99" shows the load-fail layout, and tapping it or its retry button
						// resubmits the same request through onClick.
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else if ("98".equals(stat)) {
						// Stat "98" ends the session through SessionHelper instead of showing a
						// message.
						SessionHelper.logoutOnTimeout(activity);
					} else {
						// Any other stat shows the server's result text in a dialog.
						DialogHelper.showMessage(activity, result);
					}
				}
			} else if (state == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (state == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any exception from parsing or from reading the head lands here and shows the same
			// load-fail layout as stat "99".
			e.printStackTrace();
			loadFailLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}
	}

	/**
	 * 补充信息接口提交
	 */
	public void submitAddPersDecl() {
		List<NameValuePair> objects = new ArrayList<NameValuePair>();
		// The transaction id is fixed, and userId, accessToken and csp come from the hosting
		// activity's session data.
		objects.add(new BasicNameValuePair("txnId", "1SOC020003"));
		objects.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		objects.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		objects.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		objects.add(new BasicNameValuePair("csp", activity.provinceCode));
		objects.add(new BasicNameValuePair("idenTypeId", queryResp.getIdenTypeId()));
		objects.add(new BasicNameValuePair("idenNo", queryResp.getIdenNo()));
		objects.add(new BasicNameValuePair("sociCardNo", queryResp.getSociCardNo()));
		objects.add(new BasicNameValuePair("boundCardNo", queryResp.getBoundCardNo()));
		objects.add(new BasicNameValuePair("amount", queryResp.getAmount()));
		objects.add(new BasicNameValuePair("cellPhone", queryResp.getCellPhone()));
		objects.add(new BasicNameValuePair("address", queryResp.getAddress()));
		objects.add(new BasicNameValuePair("postCode", queryResp.getPostCode()));
		// verifyCode is posted as an empty string for this request.
		objects.add(new BasicNameValuePair("verifyCode", ""));
		// The reply reaches callback together with this URL, which is how the "/addPersDecl.do"
		// branch there matches it.
		activity.sendPostRequest(objects, activity, "/addPersDecl.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_addpersdecl_nextStep:
			submitAddPersDecl();
			break;
		// The load-fail area and the retry button resend the same queryResp data unchanged, with
		// no extra check.
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			submitAddPersDecl();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shenzhen_addpersdecl_check, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Looks the city view up on the activity, not on rootView, and hides it while this screen
		// is shown.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}

	/**
	 * Lets callback hand success off as a message; the dialog is then shown from handleMessage,
	 * not from inside callback.
	 */
	private Handler handler = new AddPersDeclCheckHandler(this);
}
