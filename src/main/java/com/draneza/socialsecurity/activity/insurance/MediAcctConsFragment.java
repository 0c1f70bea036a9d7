/*
 * Shows a paged list of account consumption details for the year shown in the list header.
 * queryDetail posts a request for one page; callback parses the reply and, on stat 00, sends the
 * page to MediAcctConsHandler with its page number in arg1, then advances pageIndex so that it
 * names the next page to fetch. The listener classes in this package drive the year picker,
 * reloads from page 1, and load-more and retry, which both reuse pageIndex. Those listeners share
 * the footer spinner fields with this class, and callback resets the spinner once a reply is
 * handled.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.adapter.MediAcctConsAdapter;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctCons;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctConsRep;
import com.draneza.socialsecurity.utils.HeadConverter;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 天津个人账户消费信息明细
 * Nothing in the app opens this screen: no tile, row or route leads here.
 */
public class MediAcctConsFragment extends BaseFragment {

	@ViewInject(id = R.id.lv_mediAcctConsDetail)
	ListView detailListView;

	private View headerView;
	/**
	 * Inflated once in initView; the handler attaches it only while more pages remain.
	 */
	View footerView;
	TextView queryDateView;
	TextView moreView;
	TextView retryView;
	private RelativeLayout queryLayout;
	/**
	 * Footer area holding the spinner; callback and showLoadError use its visibility to tell that
	 * a load-more or retry is in flight.
	 */
	RelativeLayout loadingLayout;
	/**
	 * Created anew by each load-more or retry click and null until the first one, which is why
	 * callback checks it for null.
	 */
	LoadingIndicator loadingDialog;
	Dialog datePickerDialog;
	private Head requestHead;
	private int retries;

    private LinearLayout loadFailLayout;
    private LinearLayout contentLayout;
    private TextView noDataView;
    private Button retryButton;
    private LinearLayout queryDateLayout;

	MediAcctConsAdapter adapter;

	/**
	 * Starts at 1. Example: after page 1 succeeds it becomes 2, and a load-more click then asks
	 * for page 2.
	 */
	int pageIndex = 1;

	public static final int WHAT_TEXT = 0;
	public static final int WHAT_LIST = 1;

	/**
	 * The adapter is built on this list; the handler clears it for page 1 and appends later pages
	 * through the adapter.
	 */
	List<MediAcctCons> consumeList = new ArrayList<MediAcctCons>();
	Handler handler = new MediAcctConsHandler(this);

	@Override
	public void initView() {
		super.initView();

		footerView = LayoutInflater.from(activity).inflate(R.layout.tianjin_list_foot, null);
		moreView = (TextView) footerView.findViewById(R.id.tv_more);
		retryView = (TextView) footerView.findViewById(R.id.tv_retry);
		loadingLayout = (RelativeLayout) footerView.findViewById(R.id.rl_loading);

		headerView = LayoutInflater.from(activity).inflate(R.layout.tianjin_mediacctcons_head, null);
		queryDateLayout = (LinearLayout) headerView.findViewById(R.id.ll_queryDate);
		queryDateView = (TextView) headerView.findViewById(R.id.tv_queryDate);
        queryLayout = (RelativeLayout) headerView.findViewById(R.id.rl_query);
		// The header is added before setAdapter, an order ListView requires on older platform
		// versions.
		detailListView.addHeaderView(headerView);
		adapter = new MediAcctConsAdapter(activity, consumeList);
		detailListView.setAdapter(adapter);

        // Looked up in rootView, so initView must run after onCreateView has set rootView.
        noDataView = (TextView) rootView.findViewById(R.id.tvNoData);
        loadFailLayout = (LinearLayout) rootView.findViewById(R.id.lytLoadFail);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.lytContent);
        retryButton = (Button) rootView.findViewById(R.id.btnRetry);
	}

	/**
	 * 获取日期选择控件DatePicker
	 */
	DatePicker findDatePicker(ViewGroup group) {
		// Depth-first search in child order that returns the first DatePicker found; it returns
		// null for a null group or when none is found.
		if (group != null) {
			for (int i = 0, j = group.getChildCount(); i < j; i++) {
				View child = group.getChildAt(i);
				if (child instanceof DatePicker) {
					return (DatePicker) child;
				} else if (child instanceof ViewGroup) {
					DatePicker result = findDatePicker((ViewGroup) child);
					if (result != null)
						return result;
				}
			}
		}
		return null;
	}

	/**
	 * 获取系统版本号
	 */
	public static int getSdkVersion() {
		int sdkVersion = 0;
		try {
			// Build.VERSION.SDK holds the API level as a string; if it does not parse, 0 is
			// returned and callers treat it as a low version.
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			// 版本号无法解析时返回0
		}
		return sdkVersion;
	}

	/*
	 * 开始查询明细
	 */
	public void queryDetail(int pageIndex) {
		// The parameter shadows the field; each call builds a new Head.
		requestHead = new Head(activity);
		requestHead.setTxnId("1030006000");
		requestHead.setUserId(activity.navigator.getUserId());
		requestHead.setAccessToken(activity.navigator.getAccessToken());
		requestHead.setCoreCustId(activity.navigator.getCoreCustId());
		requestHead.setCurrPage(String.valueOf(pageIndex));
		// The year comes from the header text at call time, so a year chosen in the picker only
		// applies to the next query.
		requestHead.setYear(queryDateView.getText().toString());		
		// The reply comes back through the activity to callback.
		activity.sendPostRequest(HeadConverter.toNameValuePairs(requestHead), activity, "/mediAcctConsDetailQuery.do", DialogHelper.TYPE_LOADING);
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
		// All of these views are created in initView, so initView must have run first.
		moreView.setOnClickListener(new LoadMoreClickListener(this));
		retryView.setOnClickListener(new RetryLoadClickListener(this));
        retryButton.setOnClickListener(new ReloadClickListener(this));
        loadFailLayout.setOnClickListener(new ReloadOnFailClickListener(this));
        queryDateLayout.setOnClickListener(new QueryDateClickListener(this));
        // The query row uses this fragment's onClick, which restarts at page 1.
        queryLayout.setOnClickListener(this);
	}

	@Override
	public void callback(Integer resultCode, String url, String result) {
		super.callback(resultCode, url, result);
		Message msg = Message.obtain();
		// Every reply handled here is a list page; WHAT_TEXT is never sent from callback.
		msg.what = WHAT_LIST;

		try {
			if (resultCode == 0 && result != null && !"".equals(result)) {
				Response response = JsonUtils.fromJson(result, Response.class);
				if (url.contains("/mediAcctConsDetailQuery.do")) {
					if ("00".equals(response.getHead().getStat())) {
						MediAcctConsRep mediAcctConsRep = JsonUtils.fromJson(response.getBody(),
								MediAcctConsRep.class);
						// arg1 keeps the page this reply belongs to before pageIndex moves on, so
						// the handler can tell page 1 (replace) from a later page (append).
						msg.arg1 = pageIndex;
						pageIndex++;
						msg.obj = mediAcctConsRep;
						handler.sendMessage(msg);
					    if (loadingDialog != null) {
                            loadingDialog.removeFromContainer();
                            loadingLayout.setVisibility(View.GONE);
                            moreView.setText("点击加载更多");
                            moreView.setClickable(true);
                            retryView.setVisibility(View.GONE);
                        }
					} else if ("98".equals(response.getHead().getStat())) {
						SessionHelper.logoutOnTimeout(activity);
					} else {
						// Any other stat goes to showLoadError, which picks the full-screen or the
						// footer failure by pageIndex.
						this.showLoadError();
					}
				}

			} else if (resultCode == -1) {
				Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
			} else if (resultCode == -2) {
				Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every outcome, exceptions included, so a spinner started by a load-more or
			// retry click and still showing is always removed.
			if (loadingDialog != null && loadingLayout.getVisibility() == View.VISIBLE) {
		        loadingDialog.removeFromContainer();
                loadingLayout.setVisibility(View.GONE);
                moreView.setText("点击加载更多");
                moreView.setClickable(true);
                retryView.setVisibility(View.GONE);
		    }
		}
	}
	
	public void showLoadError() {
		// A pageIndex of 1 means no page has loaded yet, so the full failure panel is shown; a
		// later failure appears in the footer and leaves loaded rows in place.
		if (pageIndex == 1) {
	   	     loadFailLayout.setVisibility(View.VISIBLE);
	   	     contentLayout.setVisibility(View.VISIBLE);
	   	     noDataView.setVisibility(View.GONE);
		} else {
		    // Acts only while the footer spinner shows, so the footer keeps its failure text and
		    // retry link and the finally block in callback then skips its reset.
		    if (loadingLayout.getVisibility() == View.VISIBLE) {
		        loadingDialog.removeFromContainer();
		        loadingLayout.setVisibility(View.GONE);
		        moreView.setText("加载失败，点击");
		        retryView.setVisibility(View.VISIBLE);
		    }
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_query:
			// Starting again from 1 makes the handler clear the list before adding the new first
			// page.
			pageIndex = 1;
			queryDetail(pageIndex);
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tianjin_mediacctcons, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Hides a view in the host activity while this screen is shown.
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}
}
