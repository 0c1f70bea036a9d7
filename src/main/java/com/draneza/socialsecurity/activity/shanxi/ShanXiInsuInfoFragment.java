/*
 * Basic insurance info screen. Once the view exists it sends an info query, and callback parses
 * the reply. On stat 00 the parsed InsuInfoRep goes to InsuInfoHandler as STATE_IDLE, and the
 * handler fills in the name, card number and coverage list. Stat 99 shows the retry panel, 98 logs
 * out and opens a fresh insurance query, and other stats show the server message. Transport codes
 * -1 and -2 show toasts. The load-fail panel and the retry button both send the query again.
 */
package com.draneza.socialsecurity.activity.shanxi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.draneza.socialsecurity.http.rsponse.bean.InsuInfoRep;
import com.draneza.socialsecurity.utils.InitViewUtil;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 山西省社保基本信息查询
 * 
 */

public class ShanXiInsuInfoFragment extends BaseFragment {

	/**
	 * These four views are package-private so InsuInfoHandler can fill them.
	 */
	@ViewInject(id = R.id.ll_content)
	LinearLayout contentContainer;

	@ViewInject(id = R.id.tv_insuinfoquery_name)
	TextView nameText;

	@ViewInject(id = R.id.tv_insuinfoquery_cardNo)
	TextView cardNoText;

	@ViewInject(id = R.id.lv_insuInfo)
	ListView insuInfoList;

	private Head head;

	@ViewInject(id = R.id.tvNoData)
	private TextView noDataText;

	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;

	@ViewInject(id = R.id.lytLoadFail, click = "onClick")
	private LinearLayout loadFailLayout;

	@ViewInject(id = R.id.btnRetry, click = "onClick")
	private Button retryButton;

	/**
	 * The only code callback sends; InsuInfoHandler ignores any other.
	 */
	public static final int STATE_IDLE = 0;

	/**
	 * Built with this fragment, whose views it updates.
	 */
	private Handler handler = new InsuInfoHandler(this);

	@Override
	public void initView() {
		// Views are injected from rootView before base setup runs.
		InitViewUtil.injectFragment(this, rootView);
		super.initView();
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shanxi_insuinfoquery, container,
				false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hides the host activity's city label on this screen.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		// Shown at the start; a 99 reply hides it again.
		contentContainer.setVisibility(View.VISIBLE);
		queryInsuInfo();
	}

	@Override
	public void callback(Integer resultCode, String url, String resultJson) {
		super.callback(resultCode, url, resultJson);
		// Taken from Android's message pool; it is sent only on stat 00.
		Message message = Message.obtain();
		message.what = STATE_IDLE;
		try {
			// Only result code 0 with non-empty text is parsed; -1 and -2 show toasts, and other
			// codes do nothing.
			if ((resultCode == 0) && (resultJson != null)
					&& (!"".equals(resultJson))) {
				Response response = JsonUtils.fromJson(resultJson,
						Response.class);
				String stat = response.getHead().getStat();
				String result = response.getHead().getResult();
				// Replies for any other path are ignored.
				if (url.contains("/insuInfoQuery.do")) {
					if ("00".equals(stat)) {
						// If the body fails to parse, the exception reaches the catch and no
						// message is sent.
						message.obj = JsonUtils.fromJson(response.getBody(),
								InsuInfoRep.class);
						handler.sendMessage(message);
					} else if ("99".equals(stat)) {
						// Stat 99 hides the content and shows the retry panel.
						contentContainer.setVisibility(View.GONE);
						loadFailLayout.setVisibility(View.VISIBLE);
						contentLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.GONE);
					} else if ("98".equals(stat)) { // session过期
						// Session ended: replace this screen with the insurance query page, clear
						// login and area data, then tell the user to log in again.
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(
								new InsuranceQueryFragment(),
								InsuranceQueryFragment.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录",
								Toast.LENGTH_LONG).show();
					} else {
						// Any other stat shows the server's result text.
						DialogHelper.showMessage(activity, result);
					}
				}
			} else if (resultCode == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器",
						Toast.LENGTH_LONG).show();
			} else if (resultCode == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Errors are printed and swallowed, and the screen stays as it was.
			e.printStackTrace();
		}
	}

	public void queryInsuInfo() {
		// Same session parameters as the card-loss requests, sent under transaction 1SOC020001 to
		// the info query path.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC020001"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator
				.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("coreCustId", activity.navigator
				.getCoreCustId()));

		activity.sendPostRequest(params, activity, "/insuInfoQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The failure panel and its button both send the info query again.
		case R.id.lytLoadFail:
		case R.id.btnRetry:
			queryInsuInfo();
			break;
		default:
			break;
		}

	}
}
