/*
 * First step of linking a social security card. It shows the bank card held in the navigator,
 * takes the social security computer number, and asks the server whether the link can proceed.
 * initData copies the bank card number into the navigator's Sz card fields, and queryCardBind
 * sends that number as toBindCardNo. callback routes the reply by stat, and on success
 * BindCardStep1Handler opens step two.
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
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.CardBind;
import com.draneza.socialsecurity.view.BankCardSelector;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Description: 输入社保电脑号
 *
 */
public class BindCardStep1Fragment extends BaseFragment {

	public static final int STATE_IDLE = 0;

	@ViewInject(id = R.id.tv_cardNo)
	private TextView cardNoText;

	/**
	 * Package-private so BindCardStep1Handler can copy the typed number into the CardBind it
	 * forwards.
	 */
	@ViewInject(id = R.id.et_sociCardNo)
	EditText socialCardNoEdit;

	@ViewInject(id = R.id.ll_bundstep1_selaccount, click = "onClick")
	private LinearLayout selectAccountLayout;

	@ViewInject(id = R.id.lytLoadFail, click = "onClick")
	private LinearLayout loadFailLayout;

	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;

	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;

	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button retryButton;

	@ViewInject(click = "onClick", id = R.id.btn_sz_bundcard_stepone_next)
	private Button nextButton;

	private Head requestHead;

	/**
	 * Receives the parsed CardBind from callback as a what-0 message.
	 */
	private Handler handler = new BindCardStep1Handler(BindCardStep1Fragment.this);

	@Override
	public void callback(Integer statusCode, String url, String value) {
		super.callback(statusCode, url, value);
		Message message = Message.obtain();
		message.what = 0;
		try {
			// Only a zero status with a non-empty body is parsed, and only replies to
			// /addCardBindQuery.do are handled.
			if (statusCode == 0 && value != null && !"".equals(value)) {
				Response response = JsonUtils.fromJson(value, Response.class);
				if (url.contains("/addCardBindQuery.do")) {
					String stat = response.getHead().getStat();
					String result = response.getHead().getResult();
					if ("00".equals(stat)) {
						// On success the body becomes a CardBind and goes to the handler, which
						// opens step two.
						message.obj = JsonUtils.fromJson(response.getBody(), CardBind.class);
						handler.sendMessage(message);
					} else if ("96".equals(stat)) {
						// Stat 96 shows the server's text in a notice. Confirming it closes the
						// activity through BackConfirmListener.
						DialogHelper.showNoticeWithListener(activity, result,
										new BackConfirmListener(BindCardStep1Fragment.this));
					} else if ("99".equals(response.getHead().getStat())) {
						// Stat 99 reveals the retry panel. Clicking the panel or the retry button
						// calls queryCardBind.
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else if ("98".equals(stat)) {
						// Stat 98 hands the timeout logout to SessionHelper.
						SessionHelper.logoutOnTimeout(activity);
					} else {
						DialogHelper.showMessage(activity, result);
					}
				}
			} else {
				// Statuses -1 and -2 show toasts. Other failures that bring no usable body are
				// ignored.
				if (statusCode == -1) {
					Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
				} else if (statusCode == -2) {
					Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			// A parse failure or a missing head shows the same retry panel as stat 99.
			e.printStackTrace();
			loadFailLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}
	}

	/**
	 * @Title: queryCardBind
	 * @Description: 社保卡关联查询
	 */
	public void queryCardBind() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC010001"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		// toBindCardNo is the Sz card number set in initData. sociCardNo is the typed text as
		// entered, without trimming.
		params.add(new BasicNameValuePair("toBindCardNo", activity.navigator.getSzCardNo()));
		params.add(new BasicNameValuePair("sociCardNo", socialCardNoEdit.getText().toString()));
		activity.sendPostRequest(params, activity, "/addCardBindQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			queryCardBind();
			break;
		case R.id.ll_bundstep1_selaccount:
			// Opens a BankCardSelector bound to cardNoText.
			new BankCardSelector(activity, cardNoText).show();
			break;
		case R.id.btn_sz_bundcard_stepone_next:
			// Only the Next button checks for an empty number; the retry paths send whatever is in
			// the field.
			if (TextUtils.isEmpty(socialCardNoEdit.getText().toString())) {
				DialogHelper.showMessage(activity, "请填写社保电脑号");
			} else {
				queryCardBind();
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached in rootView and reused when the fragment's view is created
		// again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.shenzhen_bundlecard_step1, container, false);
		} else {
			((ViewGroup) rootView.getRootView()).removeAllViews();
			container.removeAllViews();
		}
		return rootView;
	}

	@Override
	public void initData() {
		// The bank card chosen earlier becomes the card to bind, in both plain and encrypted form,
		// and only the encrypted form is displayed.
		activity.navigator.setSzCardNo(activity.navigator.getBankCardNo());
		activity.navigator.setSzCardNoEncrypt(activity.navigator.getBankCardNoEncrypt());
		cardNoText.setText(activity.navigator.getBankCardNoEncrypt());
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hides the host activity's tvCity view.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}
}
