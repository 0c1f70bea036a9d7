/*
 * Shows the edited rebinding data for confirmation and submits it. initData reads the CardBind
 * that BindCardEditFragment stored under "cardBind" and fills read-only text views, taking the
 * to-bind number from the navigator rather than from the bean. The next button, the retry button
 * and the load-fail layout all call submitBind, which posts the bean's fields, session values and
 * the navigator's to-bind card to /modiCardBind.do. On stat "00", callback sends the parsed
 * FuncActive body to BindCardVerifyHandler, which shows the success notice.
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
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.FuncActive;
import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.CardBind;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BindCardVerifyFragment extends BaseFragment {

	@ViewInject(id = R.id.tv_custName)
	private TextView custNameText;
	@ViewInject(id = R.id.tv_sociCardNo)
	private TextView sociCardNoText;
	@ViewInject(id = R.id.tv_boundCardNo)
	private TextView boundCardNoText;
	@ViewInject(id = R.id.tv_toBindCardNo)
	private TextView toBindCardNoText;
	@ViewInject(id = R.id.tv_phone)
	private TextView cellPhoneText;
	@ViewInject(id = R.id.tv_address)
	private TextView addressText;
	@ViewInject(id = R.id.tv_postCode)
	private TextView postCodeText;
	@ViewInject(click = "onClick", id = R.id.btn_sz_editbundcardverif_next)
	private Button nextButton;
	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout; // 加载失败布局
	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentFrame;
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText; // 没有数据
	@ViewInject(click = "onClick", id = R.id.btnRetry)
	private Button retryButton;
	/**
	 * The message code BindCardVerifyHandler switches on; callback sets it only on the stat "00"
	 * path.
	 */
	public static final int MSG_SUCCESS = 0;
	private Head head;
	/**
	 * Assigned once in initData from the arguments. submitBind takes every personal and card field
	 * from it, except toBindCardNo.
	 */
	private CardBind cardBind;
	private Handler handler = new BindCardVerifyHandler(this);

	@Override
	public void initData() {
		// The key must match the one BindCardEditFragment puts in the Bundle.
		cardBind = (CardBind) args.get("cardBind");
		custNameText.setText(cardBind.getCustName());
		sociCardNoText.setText(cardBind.getSociCardNo());
		boundCardNoText.setText(cardBind.getBoundCardNo());
		// The to-bind number comes from the navigator's encrypted value, which
		// BindCardEditFragment.initData set, not from a CardBind field.
		toBindCardNoText.setText(activity.navigator.getSzCardNoEncrypt());

		cellPhoneText.setText(cardBind.getCellPhone());
		addressText.setText(cardBind.getAddress());
		postCodeText.setText(cardBind.getPostCode());
	}

	@Override
	public void initListener() {

	}

	/**
	 * Handles only replies whose URL contains "/modiCardBind.do". Stat "00" reports success
	 * through the handler, "99" shows the retry layout, "98" hands logout to SessionHelper, and
	 * other stats show the server's result text. Status -1 and -2 only toast; exceptions are
	 * printed and show the retry layout.
	 */
	@Override
	public void callback(Integer status, String reqUrl, String str) {
		super.callback(status, reqUrl, str);

		// msg.what is assigned only on the success path, so on other paths the obtained message is
		// never sent.
		Message msg = Message.obtain();
		try {
			if (status == 0 && str != null && !"".equals(str)) {
				Response rsp = JsonUtils.fromJson(str, Response.class);
				// 修改绑卡
				if (reqUrl.contains("/modiCardBind.do")) {
					String stat = rsp.getHead().getStat();
					String result = rsp.getHead().getResult();
					if ("00".equals(stat)) {
						FuncActive funcActiveBean = JsonUtils
								.fromJson(rsp.getBody(), FuncActive.class);
						msg.obj = funcActiveBean;
						msg.what = MSG_SUCCESS;
						handler.sendMessage(msg);
					}else if ("99".equals(stat)) {
						// Only the load-fail layout and its frame are shown; the confirmation
						// fields are not hidden.
						loadFailLayout.setVisibility(View.VISIBLE);
						contentFrame.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					}else if ("98".equals(stat)) {
						// Session timeout is handed to SessionHelper instead of being handled
						// inline as in BindCardEditFragment.
						SessionHelper.logoutOnTimeout(activity);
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
			// For example, if getHead() returns null, the getStat() call throws and control lands
			// here, showing the retry layout.
			e.printStackTrace();
			loadFailLayout.setVisibility(View.VISIBLE);
			contentFrame.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}
	}

	public void submitBind() {
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();// 请求参数
		nvps.add(new BasicNameValuePair("txnId", "1SOC010004"));
		nvps.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		nvps.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		nvps.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		nvps.add(new BasicNameValuePair("csp", activity.provinceCode));
		nvps.add(new BasicNameValuePair("custName", cardBind.getCustName()));
		nvps.add(new BasicNameValuePair("idenNo", cardBind.getIdenNo()));
		nvps.add(new BasicNameValuePair("idenTypeId", cardBind.getIdenTypeId()));
		nvps.add(new BasicNameValuePair("idenTypeName", cardBind.getIdenTypeName()));
		nvps.add(new BasicNameValuePair("boundCardNo", cardBind.getBoundCardNo()));
		// Taken from the same navigator value that BindCardEditFragment's query sent, so both
		// requests name the same card.
		nvps.add(new BasicNameValuePair("toBindCardNo", activity.navigator.getSzCardNo()));
		nvps.add(new BasicNameValuePair("sociCardNo", cardBind.getSociCardNo()));
		nvps.add(new BasicNameValuePair("cellPhone", cardBind.getCellPhone()));
		nvps.add(new BasicNameValuePair("address", cardBind.getAddress()));
		nvps.add(new BasicNameValuePair("postCode", cardBind.getPostCode()));
		nvps.add(new BasicNameValuePair("sociIdenNo", cardBind.getSociIdenNo()));
		nvps.add(new BasicNameValuePair("sociIdenType", cardBind.getSociIdenType()));
		nvps.add(new BasicNameValuePair("amount", ""));
		activity.sendPostRequest(nvps, activity, "/modiCardBind.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// Retry and next do the same thing: resubmit the same request built from the unchanged
		// cardBind.
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			submitBind();
			break;
		case R.id.btn_sz_editbundcardverif_next:
			submitBind();
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated only once; later calls reuse rootView after clearing the view
		// groups.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.shenzhen_editbundcard_verification, container, false);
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
		// Hides tvCity, which belongs to the host activity's layout.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}
}
