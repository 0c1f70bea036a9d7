/*
 * Fetches one account base information record and shows it in two fields. onViewCreated hides the
 * content and sends the request; callback parses the reply and, on stat 00, posts a MediAcctInfo
 * to MediAcctInfoHandler, which fills the fields and reveals the content. Stat 98 sends the user
 * back to QueryHomeFragment and logs out, while stat 99 and any exception show the failure panel.
 * The panel and its retry button resend the request through onClick, and other stats show the
 * server's result text.
 */
package com.draneza.socialsecurity.activity.insurance;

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
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctInfo;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 天津个人账户基本信息
 */
public class MediAcctInfoFragment extends BaseFragment {

	@ViewInject(id = R.id.tv_lastMonthType)
	TextView lastMonthTypeView;
	@ViewInject(id = R.id.tv_mediBeginDate)
	TextView mediBeginDateView;

	private Head requestHead;

	@ViewInject(id = R.id.ll_content)
	LinearLayout contentLayout;
	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
    private LinearLayout loadFailLayout;
	@ViewInject(id = R.id.lytContent)
    private LinearLayout contentPanel;
	@ViewInject(id = R.id.tvNoData)
    private TextView noDataView;
	@ViewInject(click = "onClick", id = R.id.btnRetry)
    private Button retryButton;

	public static final int WHAT_INFO = 0;
	/**
	 * Created with the fragment; only stat 00 replies post to it.
	 */
	private Handler handler = new MediAcctInfoHandler(this);

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
	}

	@Override
	public void callback(Integer resultCode, String url, String result) {
		super.callback(resultCode, url, result);
		// Taken from the platform message pool but sent only when stat is 00.
		Message msg = Message.obtain();
		msg.what = WHAT_INFO;

		try {
			// Replies with a nonzero code or an empty body are not parsed; -1 and -2 toast, and
			// any other code is dropped without notice.
			if (resultCode == 0 && result != null && !"".equals(result)) {
				Response response = JsonUtils.fromJson(result, Response.class);
				String stat = response.getHead().getStat();
				String message = response.getHead().getResult();
				// Replies for other URLs are parsed and then ignored.
				if (url.contains("/mediAcctInfoQuery.do")) {
					if ("00".equals(stat)) {
						loadFailLayout.setVisibility(View.GONE); // a retry that succeeds leaves the fail panel
						MediAcctInfo mediAcctInfo = JsonUtils.fromJson(response.getBody(), MediAcctInfo.class);
						msg.obj = mediAcctInfo;
						handler.sendMessage(msg);
					} else if ("98".equals(stat)) {
                        // The home fragment is opened before logout, and the toast comes last.
                        activity.removePreviousFragment();
                        activity.closeAndOpenFragment(new QueryHomeFragment(), QueryHomeFragment.class.getName(),
                                "社保");
                        AuthManager.logoutAndClearAreaInfo(activity);
                        Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else if ("99".equals(stat)) {
					    // The content is hidden as well, so only the failure panel is visible.
					    contentLayout.setVisibility(View.GONE);
					    loadFailLayout.setVisibility(View.VISIBLE);
					    contentPanel.setVisibility(View.VISIBLE);
					    noDataView.setVisibility(View.GONE);
					} else {
					    DialogHelper.showMessage(activity, message);
					}
				}
			} else if (resultCode == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG)
						.show();
			} else if (resultCode == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// A parse error or a missing head is printed and the failure panel is shown, as
			// for stat 99.
			e.printStackTrace();
			contentLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			contentPanel.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		}
	}

	public void requestMediAcctInfo() {	    
        // Parameters are built by hand instead of through Head, with values read from
        // activity.navigator and activity.provinceCode at call time.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("txnId", "1SOC030001"));
        params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
        params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
        params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
        params.add(new BasicNameValuePair("csp", activity.provinceCode));
        params.add(new BasicNameValuePair("idenType", activity.navigator.getIdenType()));
        params.add(new BasicNameValuePair("idenNo", activity.navigator.getIdenNo()));
        params.add(new BasicNameValuePair("sociCardNo", activity.navigator.getBankCardNo()));
        // The reply arrives later in callback.
        activity.sendPostRequest(params, activity, "/mediAcctInfoQuery.do", DialogHelper.TYPE_LOADING);		
	}

	@Override
	public void onClick(View v) {
		// Both targets resend the same request, and the panel stays up until a stat 00 reply hides
		// it.
		switch (v.getId()) {
        case R.id.lytLoadFail:
            requestMediAcctInfo();
            break;
        case R.id.btnRetry:
            requestMediAcctInfo();
            break;
        
        }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tianjin_mediacctinfo, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hidden until the handler fills the fields, so empty fields never show while loading.
		contentLayout.setVisibility(View.GONE);
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		requestMediAcctInfo();
	}
}
