/*
 * Shows a paged list of payment records between the start and end months passed in its arguments.
 * initData requests page 1, and the "加载更多" footer and retry text request later pages. callback
 * parses each reply and posts the page to PaymentDetailHandler, which appends it to allPayms,
 * regroups every record by end date and refreshes the adapter. currentPage is shared by all of
 * these and moves forward only after a page loads successfully.
 */
package com.draneza.socialsecurity.activity.cardloss;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.draneza.saf.constant.AppConstants;
import com.draneza.saf.json.JsonUtils;
import com.draneza.saf.utils.DialogHelper;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.adapter.SociPaymAdapter;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.SociPaym;
import com.draneza.socialsecurity.http.rsponse.bean.zhejiang.SociPaymRep;
import com.draneza.socialsecurity.view.AuthManager;
import com.draneza.socialsecurity.view.FragmentRemoveListener;
import com.draneza.socialsecurity.view.LoadingIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 明细查询结果界面
 */
public class PaymentDetailFragment extends BaseFragment {

    /**
     * Message code for a loaded page, the case PaymentDetailHandler handles.
     */
    public static final int MSG_LOAD_DATA = 0;

    @ViewInject(id = R.id.lv_charge_list)
    protected ListView chargeList;

    /**
     * The handler creates the adapter when the first page arrives and reuses it for later pages.
     */
    SociPaymAdapter adapter;
    /**
     * This is the next page to request. It starts at 1 and rises only after a "00" reply, so a
     * retry asks for the same page again. showLoadError uses the value 1 to choose a dialog over
     * the footer retry.
     */
    int currentPage = 1;

    /**
     * onCreateView sets this to 1 when it reuses rootView, and initData then skips loading page 1
     * again.
     */
    private int viewRecreated = 0;
    private String beginDate, endDate;
    View footerView;
    TextView loadMoreText;
    TextView retryText;
    RelativeLayout loadingLayout;
    LoadingIndicator loadingView;
    /**
     * allPayms holds the records from every page loaded so far, and groupedPayms is rebuilt from
     * it after each page.
     */
    List<SociPaym> allPayms = new ArrayList<SociPaym>();
    List<ArrayList<SociPaym>> groupedPayms = new ArrayList<ArrayList<SociPaym>>();

    /**
     * Created with the fragment, so replies are handled on the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new PaymentDetailHandler(this);

    /**
     * 按结束日期对缴费记录分组，并按倒序排列
     *
     * @param originPayms 原始数据
     * @return 分组排序之后的数据
     */
    public List<ArrayList<SociPaym>> groupByEndDate(List<SociPaym> originPayms) {
        // The TreeMap serves as a sorted set of distinct end dates, and its values are unused.
        // Records whose end dates are "a", "b", "a" give the keys "b", "a" and the groups [rec1,
        // rec3] and [rec2]. Records inside a group keep their input order. An empty input gives an
        // empty list.
        List<ArrayList<SociPaym>> result = new ArrayList<ArrayList<SociPaym>>();
        Map<String, String> endDateMap = new TreeMap<String, String>(new DateDescComparator(this));

        for (SociPaym payment : originPayms) {
            endDateMap.put(payment.getEndDate(), "");
        }

        for (String endDate : endDateMap.keySet()) {
            ArrayList<SociPaym> tmpList = new ArrayList<SociPaym>();
            // Each distinct date scans the whole list again, so the work grows as the number of
            // dates times the number of records.
            for (SociPaym payment : originPayms) {
                if (endDate.equals(payment.getEndDate())) {
                    tmpList.add(payment);
                }
            }
            result.add(tmpList);
        }

        return result;
    }

    @Override
    public void initView() {
        super.initView();
        // The footer is only inflated here, and PaymentDetailHandler attaches it to the list when
        // the reply says more pages exist.
        footerView = LayoutInflater.from(activity).inflate(R.layout.tianjin_list_foot, null);
        loadMoreText = (TextView) footerView.findViewById(R.id.tv_more);
        retryText = (TextView) footerView.findViewById(R.id.tv_retry);
        loadingLayout = (RelativeLayout) footerView.findViewById(R.id.rl_loading);
    }

    /**
     * 请求明细查询对应页面的数据
     *
     * @param pageNo 页号
     */
    public void loadPage(int pageNo) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("txnId", "1SOC020009"));
        nameValuePairs.add(new BasicNameValuePair("imei", AppConstants.appPassword));
        nameValuePairs.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
        nameValuePairs.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
        nameValuePairs.add(new BasicNameValuePair("csp", activity.provinceCode));
        nameValuePairs.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));
        // Dashes are removed from both dates, so "2020-05" is sent as "202005".
        nameValuePairs.add(new BasicNameValuePair("beginDate", beginDate.replace("-", "")));
        nameValuePairs.add(new BasicNameValuePair("endDate", endDate.replace("-", "")));
        nameValuePairs.add(new BasicNameValuePair("currPage", String.valueOf(pageNo)));
        nameValuePairs.add(new BasicNameValuePair("identifier", ""));

        // Page 1 shows a blocking loading dialog. Later pages show no dialog because the footer
        // spinner shows the progress.
        if (pageNo == 1) {
            activity.sendPostRequest(nameValuePairs, this.activity,
                    "/sociPaymDetailQuery.do", DialogHelper.TYPE_LOADING);
        } else {
            activity.sendPostRequest(nameValuePairs, this.activity,
                    "/sociPaymDetailQuery.do", DialogHelper.TYPE_NONE);
        }
    }

    @Override
    public void initData() {
        // When the view is reused, the dates and the list already loaded are kept, and no request
        // is sent again.
        if (viewRecreated != 1) {
            beginDate = args.getString("startDate");
            endDate = args.getString("endDate");
            loadPage(currentPage); // 加载第一页数据
        }
    }

    @Override
    public void initListener() {
        loadMoreText.setOnClickListener(new LoadMoreClickListener(this));
        retryText.setOnClickListener(new RetryClickListener(this));
    }

    @Override
    public void callback(Integer callbackId, String url, String returnString) {
        super.callback(callbackId, url, returnString);
        // The message is obtained first but sent only on a "00" reply.
        Message msg = Message.obtain();
        msg.what = MSG_LOAD_DATA;
        try {
            // Only callbackId 0 with a non-empty body is parsed. -1 and -2 only show a toast, and
            // other ids are ignored. Any exception from parsing or a missing head is printed and
            // handled like "99".
            if (callbackId == 0 && returnString != null && !"".equals(returnString)) {
                Response response = JsonUtils.fromJson(returnString, Response.class);
                String stat = response.getHead().getStat();
                String resultString = response.getHead().getResult();
                if (url.contains("/sociPaymDetailQuery.do"))// 明细查询
                {
                    if ("00".equals(stat)) {
                        SociPaymRep sociPaymRep =
                                JsonUtils.fromJson(response.getBody(), SociPaymRep.class);
                        // The increment comes before the post, so the next load-more or retry asks
                        // for the following page.
                        currentPage++;

                        msg.obj = sociPaymRep;
                        handler.sendMessage(msg);

                        // loadingView is set only by the footer listeners, so after page 1 it is
                        // null and no footer reset happens.
                        if (loadingView != null) {
                            loadingView.removeFromContainer();
                            loadingLayout.setVisibility(View.GONE);
                            loadMoreText.setText("点击加载更多");
                            loadMoreText.setClickable(true);
                            retryText.setVisibility(View.GONE);
                        }
                    } else if ("99".equals(stat)) {
                        showLoadError();
                    } else if ("98".equals(stat)) {// 登录超时
                        // On a login timeout this screen is replaced by the account query screen,
                        // the login is cleared, and a toast tells the user to log in again.
                        activity.removePreviousFragment();
                        activity.closeAndOpenFragment(
                                new AccountQueryFragment(),
                                AccountQueryFragment.class.getName(), "社保");
                        AuthManager.logoutAndClearAreaInfo(activity);
                        Toast.makeText(activity, "登录超时，请重新登录",
                                Toast.LENGTH_LONG).show();
                    } else { // 平台返回的其他错误
                        // Any other status shows the result text from the server in a message
                        // dialog.
                        DialogHelper.showMessage(activity, resultString);
                    }
                }
            } else if (callbackId == -1) {
                Toast.makeText(activity.getBaseContext(), "无法访问服务器",
                        Toast.LENGTH_LONG).show();
            } else if (callbackId == -2) {
                Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showLoadError();
        }
    }

    /**
     * 显示加载出错Dialog
     */
    public void showLoadError() {
        // On the first page a retry/cancel dialog appears. Retry reloads the page through
        // RetryLoadCallback, cancel removes the fragment, and back does both through
        // BackKeyListener. On later pages the footer changes to the retry state only while its
        // spinner is showing.
        if (currentPage == 1) {
            DialogHelper.showRetryCancel(activity,
                    "加载失败，请稍后重试", new RetryLoadCallback(this),
                    new FragmentRemoveListener(activity))
                    .setOnKeyListener(new BackKeyListener(this));
        } else if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingView.removeFromContainer();
            loadingLayout.setVisibility(View.GONE);
            loadMoreText.setText("加载失败，点击");
            retryText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is kept across calls. On reuse the view is removed from its old hierarchy
        // before it is returned, and the reuse is recorded for initData.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.zhejiang_charge, container, false);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getRootView();
            parent.removeAllViews();
            container.removeAllViews();
            viewRecreated = 1;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the activity's tvCity view while this screen is shown.
        getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
    }
}
