/*
 * Liaoning screen that shows a user's outstanding medical and pension insurance payment balances
 * and opens the prepayment screen. initData first tries the three results cached on
 * activity.navigator; only when one is missing does requestInsuBalance post "/insuBalQuery.do",
 * whose reply arrives in callback. callback parses the envelope, caches the decoded beans back on
 * navigator for later visits, and switches the layout among content, failure-with-retry, no-data,
 * re-login or a message dialog depending on the head status. onClick either retries the request or
 * passes name, number and the raw reply body to PrepayFragment.
 */
package com.draneza.socialsecurity.activity.liaoning;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.UserSession;
import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.FormatUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.view.DateSelectListener;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.activity.liaoning.bean.MedicPayRemain;
import com.draneza.socialsecurity.activity.liaoning.bean.PensionPayRemain;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.liaoning.InsuToPayRemain;
import com.draneza.socialsecurity.utils.InitViewUtil;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 辽宁 - 应交未交费余额查询界面
 */
public class InsuPayRemainFragment extends BaseFragment implements DateSelectListener {

	public static final int DEFAULT_CODE = 0;
	
	@ViewInject(id = R.id.ll_hint1)
	protected LinearLayout hintLayout1;
	
	@ViewInject(id = R.id.ll_hint2)
	protected LinearLayout hintLayout2;
	
	@ViewInject(id = R.id.ivLine)
	protected ImageView lineImage;
	
	@ViewInject(id = R.id.ll_context)
	protected LinearLayout contextLayout;
	
	@ViewInject(id = R.id.tvWarn2)
	private TextView warnText2;

	@ViewInject(id = R.id.tvName)
	private TextView nameText;

	@ViewInject(id = R.id.tvInsuNum)
	private TextView insuNumText;

	@ViewInject(id = R.id.tvMedicalPayRemain)
	private TextView medicalRemainText;

	@ViewInject(id = R.id.tvPensionPayRemain)
	private TextView pensionRemainText;
	
	@ViewInject(id = R.id.btnPayAtOnce, click = "onClick")
	private RelativeLayout payAtOnceButton;

	@ViewInject(id = R.id.lytLoadFail, click = "onClick")
	private LinearLayout loadFailLayout;
	
	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;
	
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;

	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button retryButton;
	
	/**
	 * Raw body of the last "00" balance reply; only callback assigns it, and onClick forwards it
	 * to PrepayFragment under "body".
	 */
	private String responseBody;
	/**
	 * Sent as the string "2" under "typeCode" when the pay button opens PrepayFragment.
	 */
	private int payTypeCode = 2;     //2:预缴费

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.ln_insu_prepare_topay_remain, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Adjusts the host activity's shared title bar: city label and close button hidden, back
		// button shown, the reverse of what MedicalRemainFragment sets.
		super.onViewCreated(view, savedInstanceState);
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		getActivity().findViewById(R.id.rl_back).setVisibility(View.VISIBLE);
		getActivity().findViewById(R.id.rl_close).setVisibility(View.GONE);
	}

	@Override
	public void initView() {
		// Fills the @ViewInject fields from rootView, including their onClick bindings, before the
		// base initView runs.
		InitViewUtil.injectFragment(this, rootView);
		super.initView();
	}

	@Override
	public void initData() {
		// Reuses results stored by an earlier callback; the request is sent only if any of the
		// three cached values is absent.
		UserSession us = activity.navigator;
		if (us.medicPayRemain != null
				&& us.pensionPayRemain != null
				&& us.insuToPayRemain != null
				&& !"".equals(us.insuToPayRemain)
				&& !"".equals(us.medicPayRemain)
				&& !"".equals(us.pensionPayRemain)) {

			nameText.setText(activity.navigator.insuToPayRemain.getBocName()
					.trim());
			insuNumText.setText(activity.navigator
					.getSavedInsuNumber(activity));
			
			// Only the "Y" (own card) case reveals the hint rows and both formatted balances;
			// otherwise just name, number and the notice are shown.
			if ("Y".equals(activity.navigator.insuToPayRemain.getIsSelfCard())) {
				hintLayout1.setVisibility(View.VISIBLE);
				hintLayout2.setVisibility(View.VISIBLE);
				lineImage.setVisibility(View.VISIBLE);
				Log.i("saf", "***cache***" + activity.navigator.insuToPayRemain.getIsSelfCard());
				medicalRemainText.setText(FormatUtils.formatCurrency(activity.navigator.medicPayRemain
						.getBocAmount().trim()));

				pensionRemainText.setText(FormatUtils.formatCurrency(activity.navigator.pensionPayRemain
						.getBocAmount().trim()));	
				// The notice comes from the medical bean only; a null or blank memo shows the
				// fallback text after the same prefix.
				if (activity.navigator.medicPayRemain.getAppPaymemo() != null
						&& !"".equals(activity.navigator.medicPayRemain.getAppPaymemo()) 
						&& activity.navigator.medicPayRemain.getAppPaymemo().trim() != null
						&& !"".equals(activity.navigator.medicPayRemain.getAppPaymemo().trim())) {
					warnText2.setText("2.用户须知：" + activity.navigator.medicPayRemain.getAppPaymemo().trim());
				} else {
					warnText2.setText("2.用户须知：暂无");
				}
				payAtOnceButton.setEnabled(true);
				// Returning here skips requestInsuBalance, so a visit with a complete cache makes
				// no network call.
				return;
			} else {
				if (activity.navigator.medicPayRemain.getAppPaymemo() != null
						&& !"".equals(activity.navigator.medicPayRemain.getAppPaymemo()) 
						&& activity.navigator.medicPayRemain.getAppPaymemo().trim() != null
						&& !"".equals(activity.navigator.medicPayRemain.getAppPaymemo().trim())) {
					warnText2.setText("2.用户须知：" + activity.navigator.medicPayRemain.getAppPaymemo().trim());
				} else {
					warnText2.setText("2.用户须知：暂无");
				}
				payAtOnceButton.setEnabled(true);
				return;	
			}
				
		}
		// Reached on the first visit or whenever the cache is incomplete.
		requestInsuBalance();
	}

	@Override
	public void initListener() {
	}


	@Override
	public void callback(Integer code, String url, String response) {
		super.callback(code, url, response);
		Message msg = Message.obtain();
		msg.what = DEFAULT_CODE;
		try {
			// Code 0 with a non-empty response is a delivered reply; -1 and -2 only raise toasts,
			// and any other code or an empty reply changes nothing.
			if (code == 0 && response != null && !"".equals(response)) {
				Response mResponse = JsonUtils.fromJson(response, Response.class);
				String stat = mResponse.getHead().getStat();
				String result = mResponse.getHead().getResult();

				// Only the balance reply is handled here; replies for other urls are ignored.
				if (url.contains("/insuBalQuery.do")) {
					if ("00".equals(stat)) {
						contextLayout.setVisibility(View.VISIBLE);
						loadFailLayout.setVisibility(View.GONE);
						responseBody = mResponse.getBody();
						// The outer bean carries yiliaobody and yanglaobody as JSON strings of
						// their own, which are decoded separately into the medical and pension
						// beans.
						InsuToPayRemain itire = JsonUtils.fromJson(responseBody, InsuToPayRemain.class);
						activity.navigator.insuToPayRemain = itire;
						MedicPayRemain medicPayRemain = JsonUtils.fromJson(itire.getYiliaobody(),
								MedicPayRemain.class);
						PensionPayRemain pensionPayRemain = JsonUtils.fromJson(itire.getYanglaobody(),
								PensionPayRemain.class);
						// Cached on navigator so initData can redraw this screen without a request
						// on the next visit.
						activity.navigator.pensionPayRemain = pensionPayRemain;
						activity.navigator.medicPayRemain = medicPayRemain;
						// Same split as the cached path in initData: balances and hint rows are
						// filled only for "Y".
						if (itire.getIsSelfCard().equals("Y")) {  //本人社保卡
							hintLayout1.setVisibility(View.VISIBLE);
							hintLayout2.setVisibility(View.VISIBLE);
							lineImage.setVisibility(View.VISIBLE);
							Log.e("saf", itire.getIsSelfCard());
							nameText.setText(itire.getBocName().trim());
							insuNumText.setText(activity.navigator.getSavedInsuNumber(activity));

							medicalRemainText.setText(FormatUtils.formatCurrency(medicPayRemain
									.getBocAmount().trim()));

							pensionRemainText.setText(FormatUtils.formatCurrency(pensionPayRemain
									.getBocAmount().trim()));
							
							if (medicPayRemain.getAppPaymemo() != null
									&& !"".equals(medicPayRemain.getAppPaymemo()) 
									&& medicPayRemain.getAppPaymemo().trim() != null
									&& !"".equals(medicPayRemain.getAppPaymemo().trim())) {
								warnText2.setText("2.用户须知：" + medicPayRemain.getAppPaymemo().trim());
							} else {
								warnText2.setText("2.用户须知：暂无");
							}
							payAtOnceButton.setEnabled(true);
						} else {
							Log.e("saf", itire.getIsSelfCard());
							nameText.setText(itire.getBocName().trim());
							insuNumText.setText(activity.navigator.getSavedInsuNumber(activity));
							payAtOnceButton.setEnabled(true);
							if (medicPayRemain.getAppPaymemo() != null
									&& !"".equals(medicPayRemain.getAppPaymemo()) 
									&& medicPayRemain.getAppPaymemo().trim() != null
									&& !"".equals(medicPayRemain.getAppPaymemo().trim())) {
								warnText2.setText("2.用户须知：" + medicPayRemain.getAppPaymemo().trim());
							} else {
								warnText2.setText("2.用户须知：暂无");
							}
						}
					} else if ("98".equals(stat)) {
						// "98": drop the previous fragment, reopen LiaoningSocialForm, clear login
						// and area state, and tell the user to sign in again.
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new LiaoningSocialForm(), LiaoningSocialForm.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else if ("99".equals(stat)) {
						// "99": failure panel with retry, the content area visible and the no-data
						// text hidden.
						contextLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else if ("01".equals(stat)) {
						// "01": failure panel with the no-data text shown instead of the content
						// area.
						contextLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.GONE);
						noDataText.setVisibility(View.VISIBLE);
					} else {
						// Any other status shows the head's result text in a dialog.
						DialogHelper.showMessage(activity, result);
					}
				}
			} else if (code == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (code == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			// Parse or display errors are only logged; the layout stays as it was.
			e.printStackTrace();
		}

	}
	
	@Override
	public void onDateSelected(View anchor, Calendar date) {
	}

	public void requestInsuBalance() {
		// Request fields come from the session on navigator and the activity's provinceCode; the
		// reply is delivered to callback together with this url.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOCIAL004"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("clientKey", "202"));
		params.add(new BasicNameValuePair("userCode", activity.navigator.getSavedInsuNumber(activity)));
		params.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));
		
		activity.sendPostRequest(params, activity, "/insuBalQuery.do", DialogHelper.TYPE_LOADING);
	}
	
	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		// Tapping the failure panel or the retry button repeats the same request.
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			requestInsuBalance();
			break;
		case R.id.btnPayAtOnce:
			// The name is read from the displayed text, so it matches what the user saw; body is
			// the raw reply stored by callback.
			Bundle bundle = new Bundle();
			bundle.putString("typeCode", String.valueOf(payTypeCode));
			bundle.putString("name", nameText.getText().toString());
			bundle.putString("insuNo", activity.navigator.getSavedInsuNumber(activity));
			bundle.putString("body", responseBody);
			BaseFragment fragment = new PrepayFragment();
			fragment.setArguments(bundle);
			activity.replaceFragment(fragment,
					PrepayFragment.class.getName(), "预交费");
			break;
		}


	}
	
}
