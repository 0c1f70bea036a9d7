/*
 * Shows a paged list of medical account charges for a yyyy-MM-dd date range. initData fills the
 * header's begin and end texts with the last three months. Tapping the query row checks the range
 * and calls requestChargePage. callback parses each reply, passes a successful page to
 * chargeHandler and advances pageIndex. Failed replies go to showLoadState, which shows the
 * whole-page failure layout when no page has loaded yet, and otherwise turns the list footer into
 * a retry prompt. initData and initListener both use views that initView looks up, so initView has
 * to run before either of them.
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
import com.draneza.socialsecurity.adapter.MediAcctChargeAdapter;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctCharge;
import com.draneza.socialsecurity.http.rsponse.bean.tianjin.MediAcctChargeRep;
import com.draneza.socialsecurity.utils.HeadConverter;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 医疗账户缴费明细
 * Nothing in the app opens this screen: no tile, row or route leads here.
 */
public class MediAcctChargeFragment extends BaseFragment {
    @ViewInject(id = R.id.lv_mediAcctChargeDetail)
    ListView listView;

    private View headerView;

    /**
     * beginDateText and endDateText belong to the list header, not to rootView. Their yyyy-MM-dd
     * text is read both by the range check in onClick and by requestChargePage.
     */
    TextView beginDateText;

    TextView endDateText;

    private RelativeLayout queryLayout;

    View footerView;

    TextView loadMoreText;

    TextView retryText;

    RelativeLayout loadingLayout;

    LoadingIndicator loadingFooter;

    MediAcctChargeAdapter chargeAdapter;

    /**
     * 当前页
     */
    int pageIndex = 1;

    int retryCount;

    /**
     * 功能闲置状态
     */
    public static final int STATE_IDLE = 0;

    /**
     * 功能加载中状态
     */
    public static final int STATE_LOADING = 1;

    
    /**
     * 加载失败布局
     */
    private LinearLayout loadFailLayout;
    /**
     * 内容部分
     */
    private LinearLayout contentPanel;
    /**
     * 无数据显示
     */
    private TextView noDataText;
    
    private Button retryButton;
    
    

    List<MediAcctCharge> charges = new ArrayList<MediAcctCharge>();
    
    /**
     * Gets one message per successful page from callback: what is STATE_LOADING, arg1 is the page
     * number just received, and obj is the parsed MediAcctChargeRep.
     */
    Handler chargeHandler = new ChargeDetailHandler(this);

    /**
     * 请求参数实体
     */
    private Head head;

    /**
     * The header is added before setAdapter because older ListView versions throw when
     * addHeaderView is called after an adapter has been set.
     */
    @Override
    public void initView() {
        super.initView();

        /*-------------------- 初始化表尾布局 --------------------*/
        footerView = LayoutInflater.from(activity).inflate(R.layout.tianjin_list_foot, null);
        // callback and showLoadState switch these footer views between the load-more, loading and
        // retry states.
        loadMoreText = (TextView) footerView.findViewById(R.id.tv_more);
        retryText = (TextView) footerView.findViewById(R.id.tv_retry);
        loadingLayout = (RelativeLayout) footerView.findViewById(R.id.rl_loading);

        /*-------------------- 查询表头布局 --------------------*/
        headerView = LayoutInflater.from(activity).inflate(R.layout.tianjin_list_head, null);

        beginDateText = (TextView) headerView.findViewById(R.id.tv_beginDate);
        endDateText = (TextView) headerView.findViewById(R.id.tv_endDate);

        queryLayout = (RelativeLayout) headerView.findViewById(R.id.rl_query);

        /*-------------------- 初始化listView --------------------*/
        listView.addHeaderView(headerView);
        chargeAdapter = new MediAcctChargeAdapter(activity, charges);
        listView.setAdapter(chargeAdapter);
        
        // These four views come from rootView, which onCreateView inflates, so onCreateView has to
        // run before initView.
        noDataText = (TextView) rootView.findViewById(R.id.tvNoData);
        loadFailLayout = (LinearLayout)rootView.findViewById(R.id.lytLoadFail);
        contentPanel = (LinearLayout) rootView.findViewById(R.id.lytContent);
        retryButton = (Button)rootView.findViewById(R.id.btnRetry);
    }

    /**
     * The parameter hides the field with the same name. The request only uses the value passed in,
     * and onClick passes the field. The reply comes back through callback, which matches on the
     * same path.
     */
    public void requestChargePage(int pageIndex) {
        head = new Head(activity);
        head.setTxnId("1030005000");
        head.setUserId(activity.navigator.getUserId());
        head.setAccessToken(activity.navigator.getAccessToken());
        head.setCoreCustId(activity.navigator.getCoreCustId());
        // Removing the dashes turns the header's yyyy-MM-dd text into yyyyMMdd for the request.
        head.setBeginDate(beginDateText.getText().toString().replace("-", ""));
        head.setEndDate(endDateText.getText().toString().replace("-", ""));
        head.setCurrPage(String.valueOf(pageIndex));
        activity.sendPostRequest(HeadConverter.toNameValuePairs(head), activity, "/mediAcctChargeDetailQuery.do", DialogHelper.TYPE_LOADING);
    }

    @Override
    public void initData() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        endDateText.setText(sdf.format(date));

        // Date.getMonth is zero-based. For a date in month index 6, month becomes 3, three months
        // earlier.
        int month = date.getMonth() - 3;
        // month is 0 when the current month index is 3. setMonth(12) rolls over to month 0 of the
        // next year, and taking one off the year brings it back to month 0 of the current year.
        if (month == 0) {
            date.setMonth(12);
            date.setYear(date.getYear() - 1);
        } else {
            date.setMonth(month);
        }
        beginDateText.setText(sdf.format(date));
    }

    @Override
    public void initListener() {
        loadMoreText.setOnClickListener(new ChargeLoadMoreClickListener(this));

        retryText.setOnClickListener(new LoadingClickListener(this));

        beginDateText.setOnClickListener(new DateRangeClickListener(this));

        endDateText.setOnClickListener(new DateRangeClickListener(this));

        // The query row is handled by this fragment's own onClick, which validates the range
        // before it requests anything.
        queryLayout.setOnClickListener(this);
        
        retryButton.setOnClickListener(new ResetPageClickListener(this));
        loadFailLayout.setOnClickListener(new LoadFailResetClickListener(this));
    }

    @Override
    public void callback(Integer requestCode, String url, String result) {
        super.callback(requestCode, url, result);
        Message msg = Message.obtain();
        // what is set to STATE_LOADING for every reply. Only the success path sends the message.
        msg.what = MediAcctChargeFragment.STATE_LOADING;

        try {
            // 检测是否请求成功
            if (requestCode == 0 && result != null && !"".equals(result)) {
                Response response = JsonUtils.fromJson(result, Response.class);

                if (url.contains("/mediAcctChargeDetailQuery.do")) {
                    if ("00".equals(response.getHead().getStat())) {
                        // 请求成功
                        msg.arg1 = pageIndex;
                        pageIndex += 1;
                        MediAcctChargeRep rep = JsonUtils.fromJson(response.getBody(), MediAcctChargeRep.class);
                        msg.obj = rep;
                        
                        chargeHandler.sendMessage(msg);

                        // The footer is only reset when loadingFooter has been set. Otherwise the
                        // footer views are left as they are.
                        if (loadingFooter != null) {
                            loadingFooter.removeFromContainer();
                            loadingLayout.setVisibility(View.GONE);
                            loadMoreText.setText("点击加载更多");
                            loadMoreText.setClickable(true);
                            retryText.setVisibility(View.GONE);
                        }

                    } else if ("98".equals(response.getHead().getStat())) {
                        // 响应超时重新登录
                        SessionHelper.logoutOnTimeout(activity);

                    } else {
                        // 请求失败，显示加载失败状态
                        showLoadState();
                    }

                }

            } else if (requestCode == -1) {
                // 网络故障，无法访问服务器

                Toast.makeText(activity.getBaseContext(), "无法访问服务器", Toast.LENGTH_LONG).show();

            } else if (requestCode == -2) {
                // Network and load errors only show a toast. They don't call showLoadState, so no
                // failure layout appears.
                Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试", Toast.LENGTH_LONG).show();

            }
        } catch (Exception e) {
            // An exception from parsing or from a missing head is only printed. The screen keeps
            // whatever state it had.
            e.printStackTrace();
        }
    }

    /**
     * Uses pageIndex to choose between a whole-page failure and a footer failure. The footer
     * branch runs only while the loading layout is visible.
     */
    public void showLoadState() {

        // 如果加载第一页失败，整个page显示失败图片，点击重新加载
        
        if (pageIndex == 1) {
            // 显示加载失败图片
            loadFailLayout.setVisibility(View.VISIBLE);
            // contentPanel is made visible along with the failure layout, and the no-data text is
            // hidden, so the failure view is not covered by the empty-list message.
            contentPanel.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);

        } else if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingFooter.removeFromContainer();
            loadingLayout.setVisibility(View.GONE);
            // The retry text sits next to this message. Together they ask the user to tap again
            // for the failed page.
            loadMoreText.setText("加载失败，点击");
            retryText.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View view) {
        // Only the query row does anything here. Any other id falls through to default and is
        // ignored.
        switch (view.getId()) {
        case R.id.rl_query:
            // 点击查询
            String beginDS, endDS;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            beginDS = beginDateText.getText().toString();
            endDS = endDateText.getText().toString();
            Date beginDate, endDate;
            try {
                beginDate = sdf.parse(beginDS);
                endDate = sdf.parse(endDS);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(beginDate);
                // The upper limit is the begin date plus three calendar months: a begin on the
                // 10th of month 1 allows ends up to the 10th of month 4.
                calendar.add(Calendar.MONTH, 3);
                // An end equal to the begin date also fails this check, so a range has to cover at
                // least two different days.
                if (!endDate.after(beginDate)) {
                    new AlertDialog.Builder(activity).setMessage("起始日期必须早于结束日期")
                            .setNegativeButton("确定", new CancelDialogListener(this)).show();
                } else if (endDate.after(calendar.getTime())) {
                    new AlertDialog.Builder(activity).setMessage("查询的日期间隔不能超过三个月")
                            .setNegativeButton("确定", new CancelAltDialogListener(this)).show();
                } else {
                    // A new query always starts again from page 1.
                    this.pageIndex = 1;
                    requestChargePage(pageIndex);
                }
            } catch (ParseException e) {
                // Text that cannot be parsed is only printed. No alert is shown and no request is
                // sent.
                e.printStackTrace();
            }
        break;
        default:
        break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 加载布局文件
        rootView = inflater.inflate(R.layout.tianjin_mediacctcharge, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the city label that QueryHomeFragment.initData makes visible in the host activity.
        getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
    }
}
