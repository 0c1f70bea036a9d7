/*
 * First screen of child medical insurance binding. It loads the designated hospital list, lets the
 * user pick a hospital and a bank card and enter the child's card number, then opens
 * ChildCardBindFragment with the hospital and that number. The list response passes from callback
 * through handler to HospitalListHandler, which stores hospitalNames and shows the first name.
 * HospitalPickListener sends a later choice through the same handler. hospitalNames, hospitalText,
 * contentLayout and handler are package-visible so those two classes can use them.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.app.AlertDialog;
import android.app.Dialog;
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
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.CardList;
import com.draneza.socialsecurity.http.rsponse.bean.HospitalList;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.BankCardSelector;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 少儿医保关联：选择指定医院，填写少儿医保电脑号
 * 
 */
public class ChildHospitalFragment extends BaseFragment {

	private Head requestHead;
	@ViewInject(id = R.id.et_hospCardNo)
	private EditText childCardNoEdit;
	@ViewInject(click = "onClick", id = R.id.rl_szchildhosp_selaccount)
	private LinearLayout selectAccountLayout;
	@ViewInject(id = R.id.tv_bankCardNo)
	private TextView bankCardNoText;
	@ViewInject(click = "onClick", id = R.id.btn_nextStep)
	private Button nextStepButton;
	@ViewInject(click = "onClick", id = R.id.ll_hospital)
	private LinearLayout hospitalLayout;
	/**
	 * HospitalListHandler writes both the loaded list's first entry and any picked entry here.
	 * Next step sends on whatever text this view holds.
	 */
	@ViewInject(id = R.id.tv_hospital)
	TextView hospitalText;
	/**
	 * The form. It is hidden on "99" and "01", and shown again by onViewCreated and by the handler
	 * after a successful load.
	 */
	@ViewInject(id = R.id.ll_content)
	LinearLayout contentLayout;
	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout;
	@ViewInject(id = R.id.lytContent)
	private LinearLayout dataLayout;
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;
	@ViewInject(click = "onClick", id = R.id.btnRetry)
	private Button retryButton;
	/**
	 * Null until the first "00" list response reaches HospitalListHandler.
	 */
	String[] hospitalNames;
	/**
	 * CODE_SUCCESS carries a HospitalList. CODE_FAILURE carries one picked hospital name as a
	 * String and is posted by HospitalPickListener.
	 */
	public static final int CODE_SUCCESS = 0;
	public static final int CODE_FAILURE = 1;
	Handler handler = new HospitalListHandler(this);

	/**
	 * HospitalPickListener maps each tapped index back into this same array, so the dialog and the
	 * listener must share aryHospitalNames. Touching outside the dialog closes it without a
	 * change.
	 */
	private void showHospitalDialog(final String[] aryHospitalNames) {
		Dialog dialog = new AlertDialog.Builder(activity)
				.setTitle("请选择指定医院")
				.setItems(aryHospitalNames,
						new HospitalPickListener(this, aryHospitalNames))
				.create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public void initData() {
		// Starts from the session's current bank card. The card can change through the selector,
		// or when moving to the next step.
		bankCardNoText.setText(activity.navigator
				.getBankCardNoEncrypt());
		loadHospitalList();
	}

	@Override
	public void initListener() {
	}

	@Override
	public void callback(Integer taskId, String url, String responseString) {
		super.callback(taskId, url, responseString);

		// 解析网络请求返回的状态码信息
		Message msg = Message.obtain();
		try {
			// Set up front because the only message this method posts is the loaded hospital list.
			msg.what = CODE_SUCCESS;
			if ((taskId == 0)
					&& responseString != null
					&& !"".equals(responseString)) {
				Response response = JsonUtils.fromJson(responseString,
						Response.class);
				// Responses for other URLs are parsed but otherwise ignored.
				if (url.contains("/childHospQuery.do")) {
					String stat = response.getHead().getStat();
					String result = response.getHead().getResult();
					if ("00".equals(stat)) {
						// 通过网络连接获取数据成功，得到序列化的对象
						HospitalList hospitalList = JsonUtils.fromJson(
								response.getBody(), HospitalList.class);
						msg.obj = hospitalList;
						handler.sendMessage(msg);
					} else if ("99".equals(stat)) {
						// "99" hides the form and reveals the retry layout with its content.
						contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						dataLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else if ("01".equals(stat)) {
						// 请求成功但是响应码显示无数据，显示无数据
						contentLayout.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						dataLayout.setVisibility(View.GONE);
						noDataText.setVisibility(View.VISIBLE);
					} else if ("98".equals(stat)) {
						// "98" pops this screen, opens the social security fragment, clears login
						// and area info, then tells the user to log in again.
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(
								new SocialSecurityFragment(),
								SocialSecurityFragment.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录",
								Toast.LENGTH_LONG).show();
					} else {
						DialogHelper.showMessage(activity, result);
					}
				}
			} else if (taskId == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器",
						Toast.LENGTH_LONG).show();
			} else if (taskId == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
						Toast.LENGTH_LONG).show();
			}

		} catch (Exception e) {
			// Failures are only logged, and the screen keeps whatever state it had.
			e.printStackTrace();
		}
	}

	/**
	 * Requests the list for the navigator's customer id. The answer comes back through callback's
	 * "/childHospQuery.do" branch.
	 */
	public void loadHospitalList() {
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("txnId", "1SOC020006"));
		postParams.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		postParams.add(new BasicNameValuePair("userId", activity.navigator
				.getUserId()));
		postParams.add(new BasicNameValuePair("accessToken",
				activity.navigator.getAccessToken()));
		postParams.add(new BasicNameValuePair("csp", activity.provinceCode));
		postParams.add(new BasicNameValuePair("coreCustId",
				activity.navigator.getCoreCustId()));
		activity.sendPostRequest(postParams, activity, "/childHospQuery.do",
				DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.lytLoadFail:
		case R.id.btnRetry:
			// The failure layout and its retry button both just reload the list.
			loadHospitalList();
			break;
		case R.id.btn_nextStep:
			// Only the child card number is required. The hospital sent on is whatever
			// hospitalText currently shows.
			if (TextUtils.isEmpty(childCardNoEdit.getText().toString())) {
				DialogHelper.showMessage(activity, "请填写少儿医保电脑号");
				return;
			}
			// The first card in the list becomes the bank card for binding. With a null or empty
			// list, the current card stays.
			List<CardList> cardLists = activity.navigator.getUserInfo()
					.getList();
			if (cardLists != null && cardLists.size() > 0) {
				activity.navigator.setCardList(cardLists.get(0));
			}
			// 进入深圳少儿医保卡绑定查询页面
			ChildCardBindFragment childCardQeryFragment = new ChildCardBindFragment();
			Bundle args = new Bundle();
			// ChildCardBindFragment.initData reads these two keys.
			args.putString("hospital", hospitalText.getText().toString());
			args.putString("hospCardNo", childCardNoEdit.getText().toString());
			childCardQeryFragment.setArguments(args);
			activity.replaceFragment(childCardQeryFragment,
					ChildCardBindFragment.class.getName(), "信息确认");
			break;
		case R.id.rl_szchildhosp_selaccount:
			// The selector is handed bankCardNoText. The bank card the next screen queries comes
			// from the navigator, not from this view.
			BankCardSelector bankCardSelector = new BankCardSelector(activity,
					bankCardNoText);
			bankCardSelector.show();
			break;
		case R.id.ll_hospital:
			// Passes the names from the last successful load, which the dialog lists in the same
			// order.
			showHospitalDialog(hospitalNames);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shenzhen_childhosp,
				container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		// The form starts out visible on every new view, before the list arrives.
		contentLayout.setVisibility(View.VISIBLE);
	}
}
