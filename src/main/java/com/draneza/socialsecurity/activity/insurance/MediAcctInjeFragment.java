/*
 * Shows medical account injection records in a ListView with a date-range header and a paging
 * footer. initView builds the header, footer and adapter, initData fills the range with today and
 * three months back, and initListener wires the taps. A query tap validates the range and calls
 * queryPage, whose reply reaches callback; a successful page is posted as a what 1 message to
 * MediAcctInjeHandler, which fills injeList. currentPage is shared with the listener classes: it
 * names the next page to fetch.
 */
package com.draneza.socialsecurity.activity.insurance;

import android.app.AlertDialog;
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

import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialandfund.helper.SessionHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.adapter.MediAcctInjeAdapter;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctInje;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctInjeRep;
import com.draneza.socialsecurity.utils.HeadConverter;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Lists medical-account injection records for a user-chosen date range of at most three months.
 * Each request fetches one page, and a footer loads more.
 * Nothing in the app opens this screen: no tile, row or route leads here.
 */
public class MediAcctInjeFragment extends BaseFragment {

	private Head requestHead;

	public static final int SUCCESS_CODE = 0;

	public static final int FIRST_PAGE = 1;

	@ViewInject(id = R.id.lv_mediacctinjedetail)
	ListView detailListView;

	RelativeLayout loadingLayout;

	/**
	 * Footer parts, created in initView; MediAcctInjeHandler adds the footer to the list or
	 * removes it depending on whether more pages exist.
	 */
	View footerView;
	TextView loadMoreView;
	TextView retryView;
	LoadingIndicator loadingIndicator;

	private RelativeLayout queryLayout;
	private View headerView;

	TextView beginDateView;
	TextView endDateView;
	/**
	 * 0 when the begin view was tapped, 1 for the end view; the handler reads it when a picked
	 * date arrives.
	 */
	int pickedDateIndex;

	MediAcctInjeAdapter adapter;
	/**
	 * Next page to request. It starts at 1, is reset to FIRST_PAGE by a new query and by the retry
	 * taps, and is incremented in callback after each successful page.
	 */
	int currentPage = 1;
	/**
	 * Shared with the adapter, so clearing or adding here changes what the list shows after
	 * notifyDataSetChanged.
	 */
	List<MediAcctInje> injeList = new ArrayList<MediAcctInje>();

	Handler handler = new MediAcctInjeHandler(this);

	private TextView noDataView;

	private LinearLayout loadFailLayout;

	private LinearLayout contentLayout;

	private Button retryButton;


    @Override
    public void initView() {
        super.initView();

		footerView = LayoutInflater.from(activity).inflate(R.layout.tianjin_list_foot, null);
		loadMoreView = (TextView) footerView.findViewById(R.id.tv_more);
		retryView = (TextView) footerView.findViewById(R.id.tv_retry);
		loadingLayout = (RelativeLayout) footerView.findViewById(R.id.rl_loading);

		headerView = LayoutInflater.from(activity).inflate(R.layout.tianjin_list_head, null);
		beginDateView = (TextView) headerView.findViewById(R.id.tv_beginDate);
		endDateView = (TextView) headerView.findViewById(R.id.tv_endDate);
		queryLayout = (RelativeLayout) headerView.findViewById(R.id.rl_query);

		// The header is added before setAdapter, which ListView requires on older platform
		// versions.
		detailListView.addHeaderView(headerView);

		adapter = new MediAcctInjeAdapter(activity, injeList);
		detailListView.setAdapter(adapter);

		noDataView = (TextView) rootView.findViewById(R.id.tvNoData);
		loadFailLayout = (LinearLayout) rootView.findViewById(R.id.lytLoadFail);
		contentLayout = (LinearLayout) rootView.findViewById(R.id.lytContent);
		retryButton = (Button) rootView.findViewById(R.id.btnRetry);
    }

    public void queryPage(int pageNo) {
        requestHead = new Head(activity);
        requestHead.setTxnId("1030004000");
        requestHead.setUserId(activity.navigator.getUserId());
        requestHead.setAccessToken(activity.navigator.getAccessToken());
        requestHead.setSociCardNo(activity.navigator.getBankCardNo());

        // Every '-' is removed, so a shown yyyy-MM-dd text is sent as eight digits, yyyyMMdd.
        requestHead.setBeginDate(beginDateView.getText().toString().replace("-", ""));
        requestHead.setEndDate(endDateView.getText().toString().replace("-", ""));
        requestHead.setCurrPage(String.valueOf(pageNo));

        activity.sendPostRequest(HeadConverter.toNameValuePairs(requestHead), activity, "/mediAcctInjeDetailQuery.do", DialogHelper.TYPE_LOADING);
    }

   @Override
	public void initData() {

		SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date();
		endDateView.setText(format.format(date));
		// Date.getMonth is zero-based and setMonth accepts out-of-range values. In July (index 6),
		// month is 3, giving April of the same year. In February (index 1), month is -2, which
		// Date rolls back to November of the previous year.
		int month = date.getMonth() - 3;
		if (month == 0) {
			date.setMonth(12);
			date.setYear(date.getYear() - 1);
		} else {
			date.setMonth(month);
		}
		beginDateView.setText(format.format(date));
	}

	@Override
	public void initListener() {
		loadMoreView.setOnClickListener(new InjeLoadMoreListener(this));
		retryView.setOnClickListener(new InjeRetryListener(this));
		retryButton.setOnClickListener(new InjeRetryButtonListener(this));
		loadFailLayout.setOnClickListener(new InjeLoadFailListener(this));

		beginDateView.setOnClickListener(new DatePickerClickListener(this));
		endDateView.setOnClickListener(new DatePickerClickListener(this));
		queryLayout.setOnClickListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.tianjin_mediacctinje, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
	}

    @Override
    public void callback(Integer requestId, String url, String result) {
        super.callback(requestId, url, result);

        // what 1 routes the message to the page-result branch of MediAcctInjeHandler.
        Message message = Message.obtain();
        message.what = 1;
        try {
            // Only requestId 0 with a non-empty body is parsed; -1 and -2 just show toasts saying
            // the server can't be reached or the load failed.
            if (requestId == SUCCESS_CODE && result != null && !"".equals(result)) {
                Response response = JsonUtils.fromJson(result, Response.class);
                if (url.contains("/mediAcctInjeDetailQuery.do")) {
                    String stat = response.getHead().getStat();
                    // Status "00" delivers the page, "98" logs the user out through SessionHelper,
                    // and any other status goes to showLoadError.
                    if ("00".equals(stat)) {
                        // page number of this response, read by the handler
                        message.arg1 = currentPage;
                        MediAcctInjeRep accInjeRep = JsonUtils.fromJson(response.getBody(), MediAcctInjeRep.class);
                        // Incremented after arg1 is set, so the handler sees the fetched page
                        // while currentPage already names the next one. For example, a first query
                        // gives arg1 1 (the list is cleared) and leaves currentPage at 2 for the
                        // next load-more tap.
                        currentPage ++;
                        message.obj = accInjeRep;
                        handler.sendMessage(message);
                        // Only the footer listeners set loadingIndicator, so this reset of the
                        // footer to its idle state happens once a load-more or footer retry has
                        // run.
                        if (loadingIndicator != null) {//当已加载完成的时候
                            loadingIndicator.removeFromContainer();
                            loadingLayout.setVisibility(View.GONE);
                            loadMoreView.setText("点击加载更多");
                            loadMoreView.setClickable(true);
                            retryView.setVisibility(View.GONE);
                        }
                    } else if ("98".equals(stat)) {
                        SessionHelper.logoutOnTimeout(activity);
                    } else {
                        showLoadError();
                    }
                }
            } else if (requestId == -1) {
                Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();
            } else if (requestId == -2) {
                Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Exceptions such as malformed JSON are only printed, and the screen is left as it
            // was.
            e.printStackTrace();
        }
    }

    public void showLoadError() {
		// currentPage is still 1 only if no page has succeeded, so the failure panel is shown.
		// Otherwise, if the footer is loading, it turns into a 'load failed, tap' prompt with the
		// retry text visible.
		if (currentPage == 1) {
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
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
			String beginDateStr = beginDateView.getText().toString();
			String endDateStr = endDateView.getText().toString();
			try {
				// Both texts must parse as yyyy-MM-dd; on a ParseException the error is printed
				// and no query is sent.
				Date beginDate = format.parse(beginDateStr);
				Date endDate = format.parse(endDateStr);
				Calendar cal = Calendar.getInstance();
				cal.setTime(beginDate);
				// cal now holds the latest allowed end date: a begin day in January allows an end
				// up to the same day in April.
				cal.add(Calendar.MONTH, 3);
				// Equal dates are rejected too, since the end must be strictly after the begin.
				if (!endDate.after(beginDate)) {
					new AlertDialog.Builder(activity).setMessage("起始日期必须早于结束日期").setNegativeButton("确定", new DateErrorDialogListener(this)).show();
				} else if (endDate.after(cal.getTime())) {
					new AlertDialog.Builder(activity).setMessage("查询的日期间隔不能超过三个月").setNegativeButton("确定", new RangeErrorDialogListener(this)).show();
				} else {
					// A new range always starts from page 1, so the handler replaces the old rows.
					currentPage = FIRST_PAGE;
					queryPage(currentPage);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
		    break;

		}
	}
}
