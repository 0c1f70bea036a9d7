/*
 * Shows pension payment records one page at a time for the date range passed in the arguments.
 * initData reads the range and requests page 1. On status 00, callback raises currentPage and
 * posts the page to TreatProvideHandler, which appends it to the list and adds or removes the
 * load-more footer. Failures go through showLoadState, which shows the full-page failure layout
 * while nothing has loaded and otherwise turns the footer into a retry prompt. The listener
 * classes share this fragment's fields and call requestTreatPage.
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
import com.draneza.socialsecurity.adapter.EndowTreatProvideAdapter;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.EndowTreatProvideRep;
import com.draneza.socialsecurity.http.rsponse.bean.SociFuncQueryResp;
import com.draneza.socialsecurity.utils.InitViewUtil;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 养老待遇发放查询页面
 */
public class EndowTreatProvideFragment extends BaseFragment {

	private Bundle arguments;
	private SociFuncQueryResp queryResult;
	private Head requestHead;
	private String beginDate;
	private String endDate;
	@ViewInject(id = R.id.lv_endowtreatprovide_prov)
	ListView treatListView;
	/**
	 * The footer and its children are built in initView, not injected; the load-more listener,
	 * showLoadState and the handler all change them.
	 */
	View footerView;
	TextView moreText;
	TextView retryText;
	RelativeLayout loadingLayout;
	/**
	 * Stays null until the first load-more click.
	 */
	LoadingIndicator loadingView;
	/**
	 * Created by the handler on the first non-empty page and reused afterwards, so non-null means
	 * rows are already shown.
	 */
	EndowTreatProvideAdapter treatAdapter;
	@ViewInject(id = R.id.tv_norecord)
	TextView noRecordView;
	@ViewInject(id = R.id.ll_content)
	LinearLayout listContainer;
	/**
	 * Number of the next page to fetch, starting at 1. For example, after pages 1 and 2 have
	 * loaded it is 3, and load-more asks for page 3.
	 */
	int currentPage = 1;

	/**
	 * The only case TreatProvideHandler handles.
	 */
	public static final int SUCCESS_CODE = 0;
	@ViewInject(click = "onClick", id = R.id.lytLoadFail)
	private LinearLayout loadFailLayout;
	@ViewInject(id = R.id.lytContent)
	private LinearLayout contentLayout;
	@ViewInject(id = R.id.tvNoData)
	private TextView noDataView;

	@ViewInject(click = "onClick", id = R.id.btnRetry)
	private Button retryButton;

	private Handler handler = new TreatProvideHandler(this);

	@Override
	public void initView() {
		InitViewUtil.injectFragment(this, rootView);
		super.initView();
		footerView = LayoutInflater.from(activity).inflate(
				R.layout.shanxi_endowtreatprovidequery_foot, null);
		moreText = (TextView) footerView.findViewById(R.id.tv_more);
		retryText = (TextView) footerView.findViewById(R.id.tv_retry);
		loadingLayout = (RelativeLayout) footerView
				.findViewById(R.id.rl_loading);
	}

	/**
	 * Sends one page query, and callback matches the reply by this URL path. beginDate and endDate
	 * must be non-null.
	 */
	public void requestTreatPage(int page) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("txnId",
				"1SOC040002"));
		pairs.add(new BasicNameValuePair("imei", AppConstants.appPassword));
		pairs.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));// 用户名
		pairs.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
		pairs.add(new BasicNameValuePair("csp", activity.provinceCode));
		pairs.add(new BasicNameValuePair("sociRelaNo", activity.navigator
				.getSociRelaNo()));// 社会关系编号
		// Hyphens are stripped, so a hyphen-separated date is sent as digits only.
		pairs.add(new BasicNameValuePair("beginDate", beginDate
				.replace("-", "")));
		pairs.add(new BasicNameValuePair("endDate", endDate.replace("-", "")));
		pairs.add(new BasicNameValuePair("currPage", String.valueOf(page)));

		activity.sendPostRequest(pairs, activity, "/endowTreatProvideQuery.do",
				DialogHelper.TYPE_LOADING);
	}

	@Override
	public void initData() {
		// Arguments must carry beginDate and endDate; if either is missing, requestTreatPage
		// throws when it strips the hyphens.
		arguments = getArguments();
		beginDate = arguments.getString("beginDate");
		endDate = arguments.getString("endDate");
		queryResult = (SociFuncQueryResp) arguments
				.getSerializable("sociFuncQueryResp");
		requestTreatPage(currentPage);
	}

	@Override
	public void initListener() {
		// These listeners use footer views created in initView, so initView must run first.
		moreText.setOnClickListener(new TreatProvideLoadMoreListener(this));
		retryText.setOnClickListener(new TreatProvideRetryListener(this));
		// The retry button asks for currentPage, while the failure layout asks for page 1.
		// showLoadState shows that layout only while currentPage is 1.
		retryButton.setOnClickListener(new QueryPageClickListener(this));
		loadFailLayout.setOnClickListener(new FirstPageClickListener(this));
	}

	@Override
	public void callback(Integer resultCode, String requestUrl, String result) {
		super.callback(resultCode, requestUrl, result);
		Message msg = Message.obtain();
		msg.what = SUCCESS_CODE;
		try {
			if (resultCode == 0 && result != null && !"".equals(result)) {
				Response response = JsonUtils.fromJson(result, Response.class);
				String stat = response.getHead().getStat();
				String msgshow = response.getHead().getResult();
				// 待遇发放查询
				if (requestUrl.contains("/endowTreatProvideQuery.do")) {
					if ("00".equals(stat)) {
						EndowTreatProvideRep treatProvideRep = null;
						try {
							// A body that fails to decode goes to showLoadState like status 99,
							// without reaching the outer catch.
							treatProvideRep = JsonUtils
									.fromJson(response.getBody(),
											EndowTreatProvideRep.class);
						} catch (Exception e) {
							e.printStackTrace();
						}
						if (treatProvideRep == null) {
							this.showLoadState();
							return;
						}
						// Raised once the body has parsed, before the list is applied, and only
						// on 00. A failed page is therefore requested again with the same number.
						currentPage++;
						listContainer.setVisibility(View.VISIBLE);
						loadFailLayout.setVisibility(View.GONE);
						msg.obj = treatProvideRep;
						// sendMessage only queues the page, so the footer reset below runs before
						// the list is updated.
						handler.sendMessage(msg);
						// Non-null only after a load-more click, so a first-page success leaves
						// the footer alone.
						if (loadingView != null) {
							loadingView.removeFromContainer();
							loadingLayout.setVisibility(View.GONE);
							moreText.setText("点击加载更多");
							moreText.setClickable(true);
							retryText.setVisibility(View.GONE);
						}
					} else if ("99".equals(stat)) {
						this.showLoadState();
					} else if ("98".equals(stat)) {// 登录超时
						activity.removePreviousFragment();
						activity.closeAndOpenFragment(
								new InsuranceQueryFragment(),
								InsuranceQueryFragment.class.getName(), "社保");
						AuthManager.logoutAndClearAreaInfo(activity);
						Toast.makeText(activity, "登录超时，请重新登录",
								Toast.LENGTH_LONG).show();
					} else {
						DialogHelper.showMessage(activity, msgshow);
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
			e.printStackTrace();
		}
	}

	/**
	 * 加载失败的显示
	 */
	public void showLoadState() {
		// 网络加载失败时
		if (currentPage == 1) {
			listContainer.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		} else {// 再次加载失败
			// The footer changes only while its spinner shows, which is after a load-more click.
			// moreText stays unclickable and the retry text becomes the tap target.
			if (loadingLayout.getVisibility() == View.VISIBLE) {
				loadingView.removeFromContainer();
				loadingLayout.setVisibility(View.GONE);
				moreText.setText("加载失败，点击");
				retryText.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.shanxi_endowtreatprovidequery,
				container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
		listContainer.setVisibility(View.VISIBLE);
	}

}
