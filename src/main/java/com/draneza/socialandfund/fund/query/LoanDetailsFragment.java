/*
 * Shows a loan-details list for the date range passed in the fragment arguments. onViewCreated
 * hides the content area and the activity's tvCity view, then calls requestLoanDetails, which
 * posts user, session, card and date fields to /fundLoanDetailQuery.do. callback parses the JSON
 * reply. On status "00" it fills detailsList through a LoanDetailsAdapter and reveals the content
 * area. Other statuses switch the retry and no-data views, log out on "98", or show the server
 * message. Tapping the failure area or the retry button repeats the same request.
 */
package com.draneza.socialandfund.fund.query;

import android.os.Bundle;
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
import com.draneza.socialandfund.fund.gs.adapter.LoanDetailsAdapter;
import com.draneza.socialandfund.fund.gs.bean.LoanDetailsRep;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.utils.InitViewUtil;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 贷款明细查询
 *
 */
public class LoanDetailsFragment extends BaseFragment {

    public static final int MSG_SHOW_CONTENT = 0;
    @ViewInject(id = R.id.lv_details)
    private ListView detailsList;
    @ViewInject(id = R.id.ll_content)
    private LinearLayout contentLayout;
    @ViewInject(id = R.id.lytContent)
    private LinearLayout dataLayout;
    @ViewInject(id = R.id.tvNoData)
    private TextView noDataText;
    @ViewInject(id = R.id.lytLoadFail, click = "onClick")
    private LinearLayout loadFailLayout;
    @ViewInject(id = R.id.btnRetry, click = "onClick")
    private Button retryButton;
    private String beginDate;
    private String endDate;

    @Override
    public void initView() {
        // Fills the @ViewInject fields from rootView; they are null before this, so rootView must
        // already be set by onCreateView.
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
        // Inflated with attachToRoot false, so the container only supplies layout params. rootView
        // is kept for the view injection in initView.
        rootView = inflater.inflate(R.layout.gssx_fund_details,
                container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs contentLayout injected by this point, or the call throws NullPointerException. The
        // content area stays hidden until a "00" reply fills the list.
        contentLayout.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        // getArguments() must be non-null and should carry beginDate and endDate. A missing date
        // stays null and makes requestLoanDetails throw at replace().
        bundle = getArguments();
        beginDate = bundle.getString("beginDate");
        endDate = bundle.getString("endDate");
        // This view belongs to the host activity, not to this fragment, and nothing here shows it
        // again.
        getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
        // The request goes out as soon as the view exists, so opening the fragment loads data
        // without any tap.
        requestLoanDetails();
    }

    /**
     * Handles the reply to the POST. statusCode 0 with a non-empty body is parsed, -1 and -2 only
     * show a toast, and other codes are ignored. Any exception, including a null statusCode, is
     * printed, and the retry area is shown with a load-failure toast.
     */
    @Override
    public void callback(Integer statusCode, String path, String result) {
        super.callback(statusCode, path, result);
        Message msg = Message.obtain();
        msg.what = MSG_SHOW_CONTENT;
        try {
            // statusCode is an Integer, so comparing it with 0 unboxes it. Code 0 with a null or
            // empty result matches no branch and changes nothing.
            if (statusCode == 0 && result != null && !"".equals(result)) {
                Response retBean = JsonUtils.fromJson(result,
                        Response.class);
                String status = retBean.getHead().getStat();
                String msgContent = retBean.getHead().getResult();

                // Only replies for this path are acted on; a reply for any other path is parsed
                // and then dropped.
                if (path.contains("/fundLoanDetailQuery.do")) {
                    if ("00".equals(status)) {
                        loadFailLayout.setVisibility(View.GONE);
                        // The whole body is lower-cased before parsing, so LoanDetailsRep must
                        // match lower-case keys, and text values such as the state field reach the
                        // adapter lower-cased.
                        LoanDetailsRep loanDetails = JsonUtils.fromJson(retBean
                                        .getBody().toLowerCase(),
                                LoanDetailsRep.class);
                        // A new adapter replaces any earlier one, so a retry shows only the latest
                        // list.
                        detailsList
                                .setAdapter(new LoanDetailsAdapter(activity, loanDetails
                                        .getList()));
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                    else if ("99".equals(status)) {
                        // Status "99" shows the retry area next to the data layout and hides the
                        // no-data text.
                        loadFailLayout.setVisibility(View.VISIBLE);
                        dataLayout.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);
                    } else if ("01".equals(status)) {
                        // Status "01" shows the retry area and the no-data text and hides the data
                        // layout.
                        loadFailLayout.setVisibility(View.VISIBLE);
                        dataLayout.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                    }
                    // 登录超时,重新登录
                    else if ("98".equals(status)) {
                        // On "98" the activity drops the previous fragment and swaps in
                        // FundSelectFragment. It then calls AuthManager.logoutAndClearAreaInfo
                        // before raising the toast.
                        activity.removePreviousFragment();
                        activity.closeAndOpenFragment(
                                new FundSelectFragment(),
                                FundSelectFragment.class.getName(), "公积金");
                        AuthManager.logoutAndClearAreaInfo(activity);
                        Toast.makeText(activity, "登录超时，请重新登录",
                                Toast.LENGTH_LONG).show();
                    } else {
                        // Any other status shows the head's result text in a dialog.
                        DialogHelper.showMessage(activity, msgContent);
                    }
                }
            } else if (statusCode == -1) {
                Toast.makeText(activity.getBaseContext(), "无法访问服务器",
                        Toast.LENGTH_LONG).show();
            } else if (statusCode == -2) {
                Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike PlanDetailsFragment, this branch changes only the retry area and adds a
            // toast; the data and no-data views keep their current visibility.
            loadFailLayout.setVisibility(View.VISIBLE);
            Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
                    Toast.LENGTH_LONG).show();
        }
    }

    private Head head;

    /**
     * 贷款明细查询请求
     */
    public void requestLoanDetails() {
        List<NameValuePair> nvps = new ArrayList<>();
        // Values below come from the host activity's navigator and provinceCode, so those must be
        // set before a request is made.
        nvps.add(new BasicNameValuePair("txnId", "1FUND00005"));
        nvps.add(new BasicNameValuePair("imei", AppConstants.appPassword));
        nvps.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
        nvps.add(new BasicNameValuePair("accessToken", activity.navigator.getAccessToken()));
        nvps.add(new BasicNameValuePair("csp", activity.provinceCode));
        //客户编号
        nvps.add(new BasicNameValuePair("coreCustId", activity.navigator.getCoreCustId()));
        //客户端标识
        nvps.add(new BasicNameValuePair("clientKey", "202"));
        //银行卡号
        nvps.add(new BasicNameValuePair("bankCardNo", activity.navigator.getBankCardNo()));
        //开始日期
        nvps.add(new BasicNameValuePair("gjjStartDate", beginDate.replace("-", "")));
        //结束日期
        nvps.add(new BasicNameValuePair("gjjEndDate", endDate.replace("-", "")));
        // Hyphens are stripped from both dates above, so a yyyy-MM-dd value is sent as yyyyMMdd.
        // callback picks the reply out by this same path, and TYPE_LOADING is passed as the dialog
        // type.
        activity.sendPostRequest(nvps, activity, "/fundLoanDetailQuery.do", DialogHelper.TYPE_LOADING);
    }

    @Override
    public void onClick(View v) {
        // The failure layout and its retry button both send the request again with the dates
        // stored in onViewCreated.
        switch (v.getId()) {
            case R.id.lytLoadFail:
            case R.id.btnRetry:
                requestLoanDetails();
                break;
            default:
                break;
        }
    }
}
