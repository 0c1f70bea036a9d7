/*
 * Queries the bank card bound to a child's medical card for the hospital and card number passed
 * in, then submits the binding. initData starts the query. callback parses the shared Response
 * head and acts by URL: a query fills childCardBind and the bank card field, and a successful
 * submit posts CODE_SUCCESS to ChildCardBindHandler, which shows the success notice. submitBind
 * reads every field from childCardBind, so a query answered with "00" must come first. The retry
 * and next buttons choose between the two requests from the state that query leaves behind.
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
import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.ChildCardBind;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 深圳少儿医疗卡绑定查询和提交
 * 
 */
public class ChildCardBindFragment extends BaseFragment {
	/**
	 * Set only when a query is answered with "00" and null until then; submitBind dereferences it.
	 */
	private ChildCardBind childCardBind;
	@ViewInject(id = R.id.tv_childSociCardNo)
	private TextView childSociCardNoText;
	@ViewInject(id = R.id.tv_bankCardNo)
	private TextView bankCardNoText;
	@ViewInject(id = R.id.tv_hospital)
	private TextView hospitalText;
	@ViewInject(click = "onClick", id = R.id.btn_nextStep)
	private Button nextButton;
	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout;
	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;
	@ViewInject(click = "onClick", id = R.id.btnRetry)
	private Button retryButton;
	/**
	 * ChildCardBindHandler reads this value to recognise a completed submit.
	 */
	public static final int CODE_SUCCESS = 0;
	/**
	 * Created along with the fragment, so messages run on the looper of the thread that
	 * constructed it.
	 */
	private Handler handler = new ChildCardBindHandler(this);

	@Override
	public void initData() {
		// Both values come from ChildHospitalFragment's arguments. loadBindQuery reads them back
		// from these views, so they must be set before the query is sent.
		childSociCardNoText.setText(args.getString("hospCardNo"));
		hospitalText.setText(args.getString("hospital"));
		loadBindQuery();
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

			// Only taskId 0 with a non-empty body is parsed. -1 and -2 show toasts, and any other
			// id, or 0 with an empty body, does nothing.
			if ((taskId == 0)
					&& responseString != null
					&& !"".equals(responseString)) {
				Response response = JsonUtils.fromJson(responseString,
						Response.class);
				String stat = response.getHead().getStat();
				String result = response.getHead().getResult();
				// The two URL checks cannot both match, because "/addChildCardBind.do" is not a
				// substring of "/addChildCardBindQuery.do".
				if (url.contains("/addChildCardBindQuery.do")) {
					if ("00".equals(stat)) {
						// 通过网络连接获取数据成功，得到序列化的对象
						childCardBind = JsonUtils.fromJson(
								response.getBody(), ChildCardBind.class);
						// childCardBind is kept even without a bound card number. In that case
						// next step can submit, while retry, which looks at this field's text,
						// queries again.
						if (childCardBind.getBoundCardNo() != null) {
							bankCardNoText.setText(childCardBind
									.getBoundCardNo());

						}
					} else if ("99".equals(stat)) {
						// "99" reveals the retry layout and hides the no-data text.
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else if ("98".equals(stat)) {
						// "98" goes to SessionHelper.logoutOnTimeout. Any other code shows the
						// server's result text in a dialog.
						SessionHelper.logoutOnTimeout(activity);
					} else {
						DialogHelper.showMessage(activity, result);
					}
				} else if (url.contains("/addChildCardBind.do")) {
					if ("00".equals(stat)) {
						// The parsed FuncActive is placed in msg.obj, although
						// ChildCardBindHandler only reads msg.what.
						msg.obj = JsonUtils.fromJson(response.getBody(),
								FuncActive.class);
						msg.what = CODE_SUCCESS;
						handler.sendMessage(msg);
					} else if ("99".equals(stat)) {
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else if ("98".equals(stat)) {
						SessionHelper.logoutOnTimeout(activity);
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
			// Any exception thrown while parsing or updating views is handled like "99": a toast
			// plus the retry layout.
			e.printStackTrace();
			Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
					Toast.LENGTH_LONG).show();
			loadFailLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		}
	}

	/**
	 * Sends the session credentials from the navigator plus the child card number and hospital as
	 * currently displayed. The answer comes back through callback's "/addChildCardBindQuery.do"
	 * branch.
	 */
	public void loadBindQuery() {
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("txnId", "1SOC010006"));
		postParams.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		postParams.add(new BasicNameValuePair("userId", activity.navigator
				.getUserId()));
		postParams.add(new BasicNameValuePair("accessToken",
				activity.navigator.getAccessToken()));
		postParams.add(new BasicNameValuePair("csp", activity.provinceCode));
		postParams.add(new BasicNameValuePair("bankCardNo",
				activity.navigator.getBankCardNo()));
		postParams.add(new BasicNameValuePair("childSociCardNo",
				childSociCardNoText.getText().toString()));
		postParams.add(new BasicNameValuePair("hospital", hospitalText.getText()
				.toString()));
		activity.sendPostRequest(postParams, activity,
				"/addChildCardBindQuery.do", DialogHelper.TYPE_LOADING);
	}

	/**
	 * Copies every identity and hospital field from the last query's childCardBind into the bind
	 * request. The answer comes back through callback's "/addChildCardBind.do" branch.
	 */
	public void submitBind() {
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("txnId", "1SOC010007"));
		postParams.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		postParams.add(new BasicNameValuePair("userId", activity.navigator
				.getUserId()));
		postParams.add(new BasicNameValuePair("accessToken",
				activity.navigator.getAccessToken()));
		postParams.add(new BasicNameValuePair("csp", activity.provinceCode));
		postParams.add(new BasicNameValuePair("sociCardNo", childCardBind
				.getSociCardNo()));
		postParams.add(new BasicNameValuePair("boundCardNo", childCardBind
				.getBoundCardNo()));
		postParams.add(new BasicNameValuePair("childSociCardNo", childCardBind
				.getChildSociCardNo()));
		postParams.add(new BasicNameValuePair("origHospitalId", childCardBind
				.getOrigHospitalId()));
		postParams.add(new BasicNameValuePair("origHospitalName", childCardBind
				.getOrigHospitalName()));
		postParams.add(new BasicNameValuePair("hospitalId", childCardBind
				.getHospitalId()));
		postParams.add(new BasicNameValuePair("hospitalName", childCardBind
				.getHospitalName()));
		postParams.add(new BasicNameValuePair("custName", childCardBind
				.getCustName()));
		postParams.add(new BasicNameValuePair("idenType", childCardBind
				.getIdenType()));
		postParams.add(new BasicNameValuePair("idenNo", childCardBind
				.getIdenNo()));
		postParams.add(new BasicNameValuePair("sociIdenNo", childCardBind
				.getSociIdenNo()));
		postParams.add(new BasicNameValuePair("sociIdenType", childCardBind
				.getSociIdenType()));
		postParams.add(new BasicNameValuePair("amount", ""));
		activity.sendPostRequest(postParams, activity,
				"/addChildCardBind.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.lytLoadFail:
		case R.id.btnRetry:
			// Retry decides from what the screen shows: an empty bank card field means no query
			// has filled it, so the query runs again; otherwise the bind is resubmitted.
			if (bankCardNoText.getText().toString() == null
					|| "".equals(bankCardNoText.getText().toString())) {
				loadBindQuery();
			} else {
				submitBind();
			}
			break;
		case R.id.btn_nextStep:
			// Next step submits only after a "00" query has set childCardBind; otherwise it runs
			// the query again.
			if (childCardBind != null) {
				submitBind();
			} else {
				loadBindQuery();
			}
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Unlike the bind-card steps, this layout is inflated afresh on every call.
		rootView = inflater.inflate(R.layout.shenzhen_childhosp_check,
				container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}

}
