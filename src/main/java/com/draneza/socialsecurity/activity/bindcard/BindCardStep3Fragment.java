/*
 * Final step of linking a card: it shows the CardBind collected by earlier steps and submits the
 * link request. initData reads the CardBind from the fragment arguments and fills the read-only
 * fields. bindCard sends the record with the navigator's session and card number. callback routes
 * the reply by stat, and on success BindCardStep3Handler records the bound card and shows the
 * success notice.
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
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.FuncActive;
import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.CardBind;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 
 * @Description: 社保卡关联
 * 
 */
public class BindCardStep3Fragment extends BaseFragment {

	public static final int STATE_IDLE = 0;

	@ViewInject(id = R.id.tv_custName)
	private TextView custNameText;

	@ViewInject(id = R.id.tv_idenNo)
	private TextView idenNoText;

	@ViewInject(id = R.id.tv_toBindCardNo)
	private TextView toBindCardNoText;

	@ViewInject(id = R.id.tv_sociCardNo)
	private TextView sociCardNoText;

	@ViewInject(id = R.id.tv_phone)
	private TextView cellPhoneText;

	@ViewInject(id = R.id.tv_address)
	private TextView addressText;

	@ViewInject(id = R.id.tv_postCode)
	private TextView postCodeText;

	@ViewInject(id = R.id.btn_sz_bundcard_stepthree_bundle, click = "onClick")
	private Button bundleButton;

	@ViewInject(id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout;

	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;

	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;

	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button retryButton;

	private Handler handler = new BindCardStep3Handler(BindCardStep3Fragment.this);

	/**
	 * Set in initData from the arguments. bindCard and the handler both read it, so initData must
	 * run first.
	 */
	CardBind cardBind;

	@Override
	public void callback(Integer statusCode, String url, String value) {
		super.callback(statusCode, url, value);
		// msg.what is set only in the success branch, just before the message is sent.
		Message msg = Message.obtain();
		try {
			if (statusCode == 0 && value != null && !"".equals(value)) {
				Response response = JsonUtils.fromJson(value, Response.class);
				// The head is read before the URL check, so a reply without a head falls into the
				// catch block whatever its URL.
				String stat = response.getHead().getStat();
				String result = response.getHead().getResult();
				if (url.contains("/addCardBind.do")) {
					// On success the body is parsed as FuncActive and passed to the handler.
					if ("00".equals(stat)) {
						msg.obj = JsonUtils.fromJson(response.getBody(), FuncActive.class);
						msg.what = 0;
						handler.sendMessage(msg);
					} else if ("99".equals(stat)) {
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
				// Statuses -1 and -2 show toasts. Any other failure with no usable body is
				// ignored.
				if (statusCode == -1) {
					Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
				} else if (statusCode == -2) {
					Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			// A parse failure shows the same retry panel as stat 99.
			e.printStackTrace();
			loadFailLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}
	}

	/**
	 * @Title: bindCard
	 * @Description: 社保卡关联
	 */
	public void bindCard() {
		// Nearly every field comes from cardBind. The card to bind is taken from the navigator
		// instead, and amount and verifyCode are always sent empty.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC010002"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("custName", cardBind.getCustName()));
		params.add(new BasicNameValuePair("idenNo", cardBind.getIdenNo()));
		params.add(new BasicNameValuePair("idenTypeId", cardBind.getIdenTypeId()));
		params.add(new BasicNameValuePair("idenTypeName", cardBind.getIdenTypeName()));
		params.add(new BasicNameValuePair("boundCardNo", cardBind.getBoundCardNo()));
		params.add(new BasicNameValuePair("toBindCardNo", activity.navigator.getSzCardNo()));
		params.add(new BasicNameValuePair("sociCardNo", cardBind.getSociCardNo()));
		params.add(new BasicNameValuePair("cellPhone", cardBind.getCellPhone()));
		params.add(new BasicNameValuePair("address", cardBind.getAddress()));
		params.add(new BasicNameValuePair("postCode", cardBind.getPostCode()));
		params.add(new BasicNameValuePair("sociIdenNo", cardBind.getSociIdenNo()));
		params.add(new BasicNameValuePair("sociIdenType", cardBind.getSociIdenType()));
		params.add(new BasicNameValuePair("amount", ""));
		params.add(new BasicNameValuePair("verifyCode", ""));
		activity.sendPostRequest(params, activity, "/addCardBind.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void initData() {
		// Expects a CardBind under the key cardBind in the arguments. If it is absent, cardBind is
		// null and the next line throws.
		cardBind = (CardBind) args.getSerializable("cardBind");
		custNameText.setText(cardBind.getCustName());
		idenNoText.setText(cardBind.getIdenNo());
		// The card to bind is shown in its encrypted form, while bindCard sends the plain number.
		toBindCardNoText.setText(activity.navigator.getSzCardNoEncrypt());
		sociCardNoText.setText(cardBind.getSociCardNo());
		cellPhoneText.setText(cardBind.getCellPhone());
		addressText.setText(cardBind.getAddress());
		postCodeText.setText(cardBind.getPostCode());
	}

	@Override
	public void initListener() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Retry and the bind button both submit the same request.
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			bindCard();
			break;
		case R.id.btn_sz_bundcard_stepthree_bundle:
			bindCard();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached in rootView and reused when the view is created again.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.shenzhen_bundlecard_step3, container, false);
		} else {
			((ViewGroup) rootView.getRootView()).removeAllViews();
			container.removeAllViews();
		}
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hides the host activity's tvCity view.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}
}
