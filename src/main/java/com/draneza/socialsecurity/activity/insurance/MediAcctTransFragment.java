/*
 * Lists medical account transaction records for a begin and end date passed in the fragment's
 * arguments, one page per request, with a load-more footer. initData reads the dates and calls
 * queryPage only when both are present. The reply arrives in callback, which posts a successful
 * page as a what 0 message to MediAcctTransHandler and advances currentPage. The footer and retry
 * listener classes share currentPage, the footer views and queryPage with this fragment to fetch
 * more pages or retry a failed one.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.adapter.MediAcctTransAdapter;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctTrans;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctTransRep;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MediAcctTransFragment extends BaseFragment {

	private Head requestHead;

	public static final int SUCCESS_CODE = 0;

	@ViewInject(id = R.id.lv_mediaccttransdetail)
	ListView transListView;

	RelativeLayout loadingLayout;

	View footerView;
	TextView loadMoreView;
	TextView retryView;
	LoadingIndicator loadingIndicator;

	private View headerView;

	MediAcctTransAdapter adapter;
	/**
	 * Next page to request: 1 until a page succeeds, then one past the last page fetched; the
	 * retry taps reset it to 1.
	 */
	int currentPage = 1;
	/**
	 * Backs the adapter; the handler clears it for page 1 and adds each new page.
	 */
	List<MediAcctTrans> transList = new ArrayList<MediAcctTrans>();

	private Handler handler = new MediAcctTransHandler(this);

	/**
	 * Range strings from the arguments; queryPage removes every '-' before sending them.
	 */
	private String beginDate;
	private String endDate;

	/**
	 * Package-visible so MediAcctTransHandler can switch between the list, the failure panel and
	 * the no-data text.
	 */
	LinearLayout loadFailLayout;

	LinearLayout contentLayout;

	TextView noDataView;

	private Button retryButton;

	@Override
	public void initView() {

		super.initView();

		footerView = LayoutInflater.from(activity).inflate(R.layout.tianjin_list_foot, null);
		loadMoreView = (TextView) footerView.findViewById(R.id.tv_more);
		retryView = (TextView) footerView.findViewById(R.id.tv_retry);
		loadingLayout = (RelativeLayout) footerView.findViewById(R.id.rl_loading);

		headerView = LayoutInflater.from(activity).inflate(R.layout.tianjin_list_head, null);

		// The header is added before setAdapter, which ListView requires on older platform
		// versions.
		transListView.addHeaderView(headerView);
		transListView.setVisibility(View.VISIBLE);

		adapter = new MediAcctTransAdapter(activity, transList);
		transListView.setAdapter(adapter);

		noDataView = (TextView) rootView.findViewById(R.id.tvNoData);
		loadFailLayout = (LinearLayout) rootView.findViewById(R.id.lytLoadFail);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.lytContent);
		retryButton = (Button) rootView.findViewById(R.id.btnRetry);
	}

	public void queryPage(int pageNo) {
		// The request is a list of name-value pairs: identity fields from the navigator, the
		// province code, the date range and the page number.
		List<NameValuePair> headParameters = new ArrayList<NameValuePair>();
        headParameters.add(new BasicNameValuePair("txnId","1SOC030002"));
        headParameters.add(new BasicNameValuePair("imei",AppConstants.appPassword));
        headParameters.add(new BasicNameValuePair("userId",activity.navigator.getUserId()));
        headParameters.add(new BasicNameValuePair("accessToken",activity.navigator.getAccessToken()));
        headParameters.add(new BasicNameValuePair("csp",activity.provinceCode));
        headParameters.add(new BasicNameValuePair("idenType",activity.navigator.getIdenType()));
        headParameters.add(new BasicNameValuePair("idenNo",activity.navigator.getIdenNo()));
        headParameters.add(new BasicNameValuePair("sociCardNo",activity.navigator.getBankCardNo()));
        headParameters.add(new BasicNameValuePair("beginDate",beginDate.replace("-", "")));
        headParameters.add(new BasicNameValuePair("endDate",endDate.replace("-", "")));
        headParameters.add(new BasicNameValuePair("currPage",String.valueOf(pageNo)));

        String url = "/mediAcctTransDetailQuery.do";
        activity.sendPostRequest(headParameters,activity,url,DialogHelper.TYPE_LOADING);
	}

	@Override
	public void initData() {
		args = getArguments();
		beginDate = args.getString("beginDate");
		endDate = args.getString("endDate");
		if (null != beginDate && null != endDate) {
			// Without both dates nothing is requested and the list stays empty.
			queryPage(currentPage);
		}
	}

	@Override
	public void initListener() {

		loadMoreView.setOnClickListener(new TransLoadMoreListener(this));
		retryView.setOnClickListener(new TransRetryListener(this));
		retryButton.setOnClickListener(new TransRetryButtonListener(this));
		loadFailLayout.setOnClickListener(new TransLoadFailListener(this));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tianjin_mediaccttrans, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hides the hosting activity's city view once this fragment's view exists.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}

	@Override
	public void callback(Integer requestId, String url, String result) {
		super.callback(requestId, url, result);

		Message message = Message.obtain();
        // what 0 is the only case MediAcctTransHandler acts on.
        message.what = 0;
        try {
            if (requestId == SUCCESS_CODE && result != null && !"".equals(result)) {
                Response response = JsonUtils.fromJson(result, Response.class);
                String stat = response.getHead().getStat(); // 状态码
                String result1 = response.getHead().getResult();//交易结果描述
                if (url.contains("/mediAcctTransDetailQuery.do")) {
                    if ("00".equals(stat)) {//00：交易成功
                        // page number of this response, read by the handler
                        message.arg1 = currentPage;
                        MediAcctTransRep transRep = JsonUtils.fromJson(response.getBody(), MediAcctTransRep.class);
                        // Advanced after arg1 is set, so the handler sees the fetched page (1 on a
                        // first query, which clears old rows) while the next load-more asks for
                        // the following one.
                        currentPage ++;
                        message.obj = transRep;
                        handler.sendMessage(message);
                        // Only load-more or footer retry creates loadingIndicator, so a plain
                        // first load skips this footer reset.
                        if (loadingIndicator != null) {//当已加载完成的时候
                            loadingIndicator.removeFromContainer();
                            loadingLayout.setVisibility(View.GONE);
                            loadMoreView.setText("点击加载更多");
                            loadMoreView.setClickable(true);
                            retryView.setVisibility(View.GONE);
                        }
                    } else if ("98".equals(stat)) {//98：登录超时
                    	// On a login timeout, the previous fragment is removed and
                    	// QueryHomeFragment is opened before the user is logged out and the area
                    	// info cleared.
                    	activity.removePreviousFragment();
                    	activity.closeAndOpenFragment(new QueryHomeFragment(), QueryHomeFragment.class.getName(), "社保");
                        AuthManager.logoutAndClearAreaInfo(activity);
                        Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
                    } else if ("99".equals(stat)) {//99：交易失败
                        showLoadError();
                    } else {
                    	// Any other status shows the server's result text in a dialog.
                    	DialogHelper.showMessage(activity, result1);
                    }
                }
                
            } else if (requestId == -1) {
                // -1 reports the server as unreachable and -2 a failed load; neither case changes
                // the views.
                Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
            } else if (requestId == -2) {
                Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Exceptions such as malformed JSON are printed and handled like "99".
            e.printStackTrace();
            showLoadError();
        }
	}

	public void showLoadError() {
		// currentPage still 1 means no page has loaded, so the list is hidden and the failure
		// panel shown. After that, only a footer that is already loading is turned into a 'load
		// failed, tap' prompt with the retry text visible.
		if (currentPage == 1) {
			transListView.setVisibility(View.GONE);
			loadFailLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.VISIBLE);
			noDataView.setVisibility(View.GONE);
		} else if (loadingLayout.getVisibility() == View.VISIBLE) {
			loadingIndicator.removeFromContainer();
			loadingLayout.setVisibility(View.GONE);
			loadMoreView.setText("加载失败，点击");
			retryView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_query:
			break;
		}
	}
}
