/*
 * Shows a paged list of medical-account expense records for the date range passed in the
 * arguments. initData sends the first query, and each successful callback bumps the shared page
 * counter and posts the parsed body to MediAcctExpeDetailHandler, which fills the list and manages
 * a load-more footer. The listener classes in this package receive this fragment and read page,
 * the footer views and loadingView directly, so those package-visible fields are shared state.
 * Failures show a full-screen fail layout while no page has loaded yet, and a tap-to-retry footer
 * afterwards.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.adapter.MediAcctExpeDetailAdapter;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.MediAcctExpeDetailRep;
import com.draneza.socialsecurity.http.rsponse.bean.SociFuncQueryResp;
import com.draneza.socialsecurity.utils.InitViewUtil;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 医保账户信息查询_消费明细
 * 
 */
public class MediAcctExpeDetailFragment extends BaseFragment {

	@ViewInject(id = R.id.lv_mediacctexpedetail)
	ListView expenseList;

	@ViewInject(id = R.id.tv_norecord)
	private TextView noRecordText;

	@ViewInject(id = R.id.ll_content)
	LinearLayout contentLayout;

	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
	LinearLayout loadFailLayout;

	@ViewInject(id = R.id.lytContent)
	LinearLayout mainLayout;

	@ViewInject(id = R.id.tvNoData)
	TextView noDataText;

	@ViewInject(click = "onClick", id = R.id.btnRetry)
	private Button retryButton;

	/**
	 * The footer views are inflated in initView and attached to the list only by the handler,
	 * while a next page exists.
	 */
	View footerView;
	TextView moreText;
	TextView retryText;
	RelativeLayout loadingLayout;
	/**
	 * A new indicator is created on each load-more or retry tap; it stays null until the first
	 * such tap, and callback uses that null to skip the footer reset.
	 */
	LoadingIndicator loadingView;

	MediAcctExpeDetailAdapter expenseAdapter;

	private SociFuncQueryResp queryResponse;
	private Bundle arguments;
	private Head requestHead;
	private String beginDate;
	private String endDate;
	/**
	 * The next page to request: it starts at 1 and rises once per successful response, so after
	 * two loaded pages it is 3; showLoadFailed treats 1 as nothing loaded yet.
	 */
	int page = 1;

	public static final int MSG_LOAD = 0;

	@Override
	public void initView() {
		InitViewUtil.injectFragment(this, rootView);
		super.initView();
		// Inflated without a parent so it can later be passed to ListView.addFooterView.
		footerView = LayoutInflater.from(activity).inflate(
				R.layout.shanxi_mediacctexpedetail_foot, null);
		moreText = (TextView) footerView.findViewById(R.id.tv_more);
		retryText = (TextView) footerView.findViewById(R.id.tv_retry);
		loadingLayout = (RelativeLayout) footerView.findViewById(R.id.rl_loading);
	}

	@Override
	public void initData() {
		// beginDate and endDate must be present, since requestPage calls replace on both.
		arguments = getArguments();
		beginDate = arguments.getString("beginDate");
		endDate = arguments.getString("endDate");
		queryResponse = (SociFuncQueryResp) arguments
				.getSerializable("sociFuncQueryResp");
		// 初始查询
		requestPage(page);
	}

	@Override
	public void initListener() {
		// Needs initView to have run first, because the footer views wired here are created there.
		moreText.setOnClickListener(new LoadMoreClickListener(this));
		retryText.setOnClickListener(new RetryPageClickListener(this));
		retryButton.setOnClickListener(new LoadCurrentPageClickListener(this));
		loadFailLayout.setOnClickListener(new LoadFirstPageClickListener(this));
	}

	/**
	 * Builds the form for one page and posts it through the activity, which later delivers the
	 * reply to callback; the argument shadows the field, so the counter is not changed here.
	 */
	public void requestPage(int page) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("txnId", "1SOC030003"));
		params.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		params.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
		params.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		params.add(new BasicNameValuePair("csp", activity.provinceCode));
		params.add(new BasicNameValuePair("sociRelaNo", activity.navigator.getSociRelaNo()));
		// Dashes are stripped, so a yyyy-MM-dd value is sent as yyyyMMdd.
		params.add(new BasicNameValuePair("beginDate", beginDate.replace("-", "")));
		params.add(new BasicNameValuePair("endDate", endDate.replace("-", "")));
		params.add(new BasicNameValuePair("currPage", String.valueOf(page)));
		activity.sendPostRequest(params, activity, "/mediAcctExpeDetailQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void callback(Integer resultKey, String url, String result) {
		super.callback(resultKey, url, result);
		// The message is filled and sent only on a successful status.
		Message msg = Message.obtain();
		msg.what = MSG_LOAD;
		try {
			// Only a zero resultKey with a non-empty body is parsed; keys other than -1 and -2
			// change nothing here.
			if (resultKey == 0 && result != null && !"".equals(result)) {

				Response response = JsonUtils.fromJson(result, Response.class);
				String stat = response.getHead().getStat();
				String message = response.getHead().getResult();
				// Replies for other URLs are ignored even after parsing.
				if (url.contains("/mediAcctExpeDetailQuery.do")) {
					if ("00".equals(stat)) {
						MediAcctExpeDetailRep list = JsonUtils.fromJson(response.getBody(),
								MediAcctExpeDetailRep.class);
						// The counter advances before the handler runs, so by the time the rows
						// appear, page already names the following page.
						page++;
						contentLayout.setVisibility(View.VISIBLE);
						loadFailLayout.setVisibility(View.GONE);
						msg.obj = list;
						handler.sendMessage(msg);
						// Once a footer tap has created the indicator, every success removes it
						// and resets the label to "load more" and makes it clickable again.
						if (loadingView != null) {
							loadingView.removeFromContainer();
							loadingLayout.setVisibility(View.GONE);
							moreText.setText("点击加载更多");
							moreText.setClickable(true);
							retryText.setVisibility(View.GONE);
						}
					} else if ("99".equals(stat)) {
						showLoadFailed();
					} else if ("98".equals(stat)) {
						// Session-expired status: returns to the insurance query screen, clears
						// login and area data and toasts that the login timed out.
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(new InsuranceQueryFragment(), InsuranceQueryFragment.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
					} else {
						// Any other status shows the server's result text in a dialog.
						DialogHelper.showMessage(activity, message);
					}
				}
			} else if (resultKey == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (resultKey == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any parse or view error, such as a null head, counts as a load failure.
			e.printStackTrace();
			showLoadFailed();
		}
	}

	public void showLoadFailed() {
		// page 1 means no response has succeeded yet, so the whole content area gives way to the
		// fail layout.
		if (page == 1) {
			contentLayout.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			mainLayout.setVisibility(View.VISIBLE);
			noDataText.setVisibility(View.GONE);
		} else if (loadingLayout.getVisibility() == View.VISIBLE) {
			loadingView.removeFromContainer();
			loadingLayout.setVisibility(View.GONE);
			moreText.setText("加载失败，点击");
			retryText.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shanxi_mediacctexpedetailquery, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// tvCity belongs to the host activity, so this hides the city label outside this
		// fragment's own views.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * As a field initializer it binds to the Looper of the thread that constructs the fragment,
	 * and handleMessage runs there as a separate queued step from callback.
	 */
	private Handler handler = new MediAcctExpeDetailHandler(this);
}
