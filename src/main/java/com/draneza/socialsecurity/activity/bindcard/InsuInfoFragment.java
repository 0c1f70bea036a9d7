/*
 * Queries the logged-in user's insurance details from /insuInfoQuery.do and shows them on two
 * ViewPager pages: one page of basic fields and one holding the payment list. onViewCreated
 * inflates both pages, looks up their views and sends the query. callback parses the reply and, on
 * stat "00", posts the parsed InsuInfoResp to InsuInfoHandler as message.obj. fillInsuInfo then
 * copies insuInfo and endoCapts into the views. Other stat codes show a retry panel, return to a
 * new SocialSecurityFragment after a logout, or show the server's message.
 */
package com.draneza.socialsecurity.activity.bindcard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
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
import com.draneza.saf.utils.FormatUtils;
import com.draneza.socialsecurity.R;
import com.draneza.socialsecurity.activity.BaseFragment;
import com.draneza.socialsecurity.adapter.EndoCaptAdapter;
import com.draneza.socialsecurity.adapter.ViewListPagerAdapter;
import com.draneza.socialsecurity.annotation.ViewInject;
import com.draneza.socialsecurity.http.request.Head;
import com.draneza.socialsecurity.http.rsponse.Response;
import com.draneza.socialsecurity.http.rsponse.bean.EndoCapt;
import com.draneza.socialsecurity.http.rsponse.bean.shenzhen.InsuInfoResp;
import com.draneza.socialsecurity.view.AuthManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 参保信息查询
 */

public class InsuInfoFragment extends BaseFragment {

    public static final int REQUEST_CODE = 0;
    /**
     * Both the fail panel and the retry button are click-bound to onClick, which resends the query
     * for either.
     */
    @ViewInject(click = "onClick", id = R.id.lytLoadFail)
    private LinearLayout loadFailLayout;

    @ViewInject(id = R.id.lytContent)
    private LinearLayout dataLayout;

    @ViewInject(id = R.id.tvNoData)
    private TextView noDataText;

    @ViewInject(click = "onClick", id = R.id.btnRetry)
    private Button retryButton;

    @ViewInject(id = R.id.ll_content)
    LinearLayout contentLayout;

    @ViewInject(id = R.id.ll_sz_insureinfo_pageindex)
    LinearLayout pageIndexLayout;

    @ViewInject(click = "onClick", id = R.id.rl_sz_insureinfo_endocapt)
    private RelativeLayout endoCaptTab;

    @ViewInject(click = "onClick", id = R.id.rl_sz_insureinfo_common)
    private RelativeLayout commonTab;

    @ViewInject(id = R.id.tv_sz_insureinfo_endocapt)
    TextView endoCaptTabText;

    @ViewInject(id = R.id.tv_sz_insureinfo_common)
    TextView commonTabText;

    @ViewInject(id = R.id.vp_sz_insureinfo_viewpage)
    private ViewPager viewPager;

    // ViewPager页面列表
    private View commonPage;

    private View endoCaptPage;

    private ViewListPagerAdapter pagerAdapter;

    /**
     * This is the source of every text in fillInsuInfo; it must be non-null before that method
     * runs.
     */
    InsuInfoResp insuInfo;

    /*
     * 缴费信息表
     */
    private ListView endoCaptList;

    /**
     * Rows for the payment list; fillInsuInfo wraps them in a new EndoCaptAdapter on each call.
     */
    List<EndoCapt> endoCapts;

    /*
     * 个人基本信息表
     */
    // 深圳社保卡
    private TextView sociCardNoText;
    // 关联银行卡号
    private TextView boundCardNoText;
    // 当前个人医疗账户金额
    private TextView mediBalanceText;
    // 当前个人养老账户金额
    private TextView endoBalanceText;
    // 月缴费工资
    private TextView salaryText;
    // 单位名称
    private TextView companyText;
    // 基本医疗保险参保标志
    private TextView mediInsuText;
    // 基本养老保险参保标志
    private TextView endoInsuText;
    // 生育保险参保标志
    private TextView mateInsuText;
    // 工伤保险参保标志
    private TextView wrInjuInsuText;
    // 失业保险参保标志
    private TextView unemInsuText;

    private Head requestHead;

    /**
     * These are pager indices and must match the order in which onViewCreated adds the pages;
     * swapping that order would send each tab to the other page.
     */
    private final int TAB_ENDOCAPT = 1;
    private final int TAB_COMMON = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The view is inflated only on the first call and kept in rootView; later calls clear the
        // container and return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.shenzhen_query_insureinfo, container, false);

        } else {
            ((ViewGroup) rootView.getRootView()).removeAllViews();
            container.removeAllViews();
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Hides the activity's city label, which SocialSecurityFragment.initData makes visible.
        getActivity().findViewById(R.id.tvCity).setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        // Both pages are inflated without a parent and handed to the pager through pageList.
        commonPage = android.view.LayoutInflater.from(this.activity).inflate(R.layout.shenzhen_query_insuinfo_common, null);

        endoCaptPage = android.view.LayoutInflater.from(this.activity).inflate(R.layout.shenzhen_query_insuinfo_endocapt, null);

        // The order of this list fixes the tab indices: the common page is at 0 and the payment
        // page at 1.
        List<View> pageList = new ArrayList<>();
        pageList.add(commonPage);
        pageList.add(endoCaptPage);
        pagerAdapter = new ViewListPagerAdapter(pageList);
        viewPager.setAdapter(pagerAdapter);


        // These views live inside the page layouts, so they are looked up on the pages rather than
        // on rootView.
        endoCaptList = (ListView) endoCaptPage
                .findViewById(R.id.lv_szinsuinfo_endocapt_list);
        sociCardNoText = (TextView) commonPage
                .findViewById(R.id.tv_szsocialsecurity_num);
        boundCardNoText = (TextView) commonPage
                .findViewById(R.id.tv_oldbundle_bankcardno);
        mediBalanceText = (TextView) commonPage
                .findViewById(R.id.tv_commoninfo_medibalance);
        endoBalanceText = (TextView) commonPage
                .findViewById(R.id.tv_commoninfo_endobalance);
        salaryText = (TextView) commonPage.findViewById(R.id.tv_commoninfo_salary);
        companyText = (TextView) commonPage
                .findViewById(R.id.tv_commoninfo_billorgname);
        mediInsuText = (TextView) commonPage
                .findViewById(R.id.tv_commoninfo_mediinsuflag);
        endoInsuText = (TextView) commonPage
                .findViewById(R.id.tv_commoninfo_endoinsuflag);
        mateInsuText = (TextView) commonPage
                .findViewById(R.id.tv_commoninfo_mateinsuflag);
        wrInjuInsuText = (TextView) commonPage
                .findViewById(R.id.tv_commoninfo_wrinjuinsuflag);
        unemInsuText = (TextView) commonPage
                .findViewById(R.id.tv_commoninfo_uneminsuflag);


        // The content stays hidden while the query started next is pending.
        contentLayout.setVisibility(View.GONE);
        queryInsuInfo();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        // Swipes are reported to TabPageChangeListener, which holds this fragment.
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void onClick(View view) {
        // Tab clicks only move the pager; page changes from either clicks or swipes reach
        // TabPageChangeListener.
        switch (view.getId()) {
            case R.id.lytLoadFail:
            case R.id.btnRetry:
                queryInsuInfo();
                break;
            case R.id.rl_sz_insureinfo_endocapt:
                viewPager.setCurrentItem(TAB_ENDOCAPT);
                break;
            case R.id.rl_sz_insureinfo_common:
                viewPager.setCurrentItem(TAB_COMMON);
                break;
        }

    }

    /**
     * Receives the results of sendPostRequest: stateCode 0 means a reply arrived, -1 and -2 only
     * show a toast, and any other value is ignored.
     */
    @Override
    public void callback(Integer stateCode, String url, String data) {
        super.callback(stateCode, url, data);
        // A pooled Message with what 0 carries the parsed result to the handler on success.
        Message message = Message.obtain();
        message.what = 0;
        Response response;
        try {
            if (stateCode == 0) {
                // An empty reply returns without touching the panels, so the screen stays as it
                // was.
                if (data == null || "".equals(data)) {
                    return;
                }

                response = JsonUtils.fromJson(data,
                        Response.class);
                String code = response.getHead().getStat();
                String msg = response.getHead().getResult();
                // Only replies whose url contains the query path are handled here.
                if (url.contains("/insuInfoQuery.do")) {
                    if ("00".equals(code)) {
                        // 业务成功
                        loadFailLayout.setVisibility(View.GONE); // a retry that succeeds leaves the fail panel
                        // The body is parsed a second time into InsuInfoResp and handed over as
                        // message.obj instead of being written to the views here.
                        message.obj = JsonUtils.fromJson(response.getBody(),
                                InsuInfoResp.class);
                        handler.sendMessage(message);
                    } else if ("99".equals(code)) {
                        // 加载失败
                        contentLayout.setVisibility(View.GONE);
                        // Shows the fail panel with its retry button inside dataLayout, with the
                        // no-data text hidden.
                        loadFailLayout.setVisibility(View.VISIBLE);
                        dataLayout.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);
                    } else if ("98".equals(code)) {
                        // 登录超时
                        activity.removePreviousFragment();
                        // After the previous fragment is dropped, a fresh SocialSecurityFragment
                        // is opened, AuthManager.logoutAndClearAreaInfo runs, and the user is told
                        // to log in again.
                        activity.closeAndOpenFragment(new SocialSecurityFragment(),
                                SocialSecurityFragment.class.getName(), "社保");
                        AuthManager.logoutAndClearAreaInfo(activity);
                        Toast.makeText(activity, "登录超时，请重新登录", Toast.LENGTH_LONG).show();
                    } else if ("97".equals(code)) {

                        // Shows the server message with a single button, handled by
                        // BackToSocialListener.
                        Dialog dialog = new AlertDialog.Builder(
                                activity).setTitle("提示")
                                .setMessage(msg)
                                .setNegativeButton("确定", new BackToSocialListener(this)).create();
                        dialog.show();
                        // This is set after show; a touch outside no longer closes the dialog, but
                        // the back key can still cancel it.
                        dialog.setCanceledOnTouchOutside(false);

                    } else {

                        // Any other stat code shows the server's message as it is.
                        DialogHelper.showMessage(activity, msg);
                    }
                }
            } else if (stateCode == -1) {
                Toast.makeText(activity.getBaseContext(), "无法访问服务器",
                        Toast.LENGTH_LONG).show();
            } else if (stateCode == -2) {
                Toast.makeText(activity.getBaseContext(), "数据加载失败,请稍后再试",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception in parsing or handling, such as a reply without a head, falls back to
            // the same fail panel as stat "99".
            e.printStackTrace();
            contentLayout.setVisibility(View.GONE);
            loadFailLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.VISIBLE);
            noDataText.setVisibility(View.GONE);
        }
    }

    /**
     * Created with the fragment; it receives the success Message from callback.
     */
    private Handler handler = new InsuInfoHandler(this);


    /**
     * onViewCreated must have run, because the TextViews and the list are looked up there, and
     * insuInfo must be set; each call builds a new adapter from endoCapts.
     */
    public void fillInsuInfo() {

        EndoCaptAdapter endoCaptAdapter = new EndoCaptAdapter(this.activity, endoCapts);
        endoCaptList.setAdapter(endoCaptAdapter);

        sociCardNoText.setText(insuInfo.getSociCardNo());
        boundCardNoText.setText(insuInfo.getBoundCardNo());
        mediBalanceText.setText(insuInfo.getMediBalance());
        endoBalanceText.setText(insuInfo.getEndoBalance());
        salaryText.setText(insuInfo.getSalary());
        companyText.setText(insuInfo.getCompany());
        mediInsuText.setText(insuInfo.getMediInsu());
        endoInsuText.setText(insuInfo.getEndoInsu());
        mateInsuText.setText(insuInfo.getMateInsu());
        wrInjuInsuText.setText(insuInfo.getWrInjuInsu());
        unemInsuText.setText(insuInfo.getUnemInsu());
    }

    public void queryInsuInfo() {
        // These are the form fields for the query; SocialSecurityFragment.queryInsuInfo sends the
        // same transaction id and keys and differs only in where bankCardNo comes from.
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        nvps.add(new BasicNameValuePair("txnId", "1SOC020001"));
        nvps.add(new BasicNameValuePair("imei", AppConstants.appPassword));
        nvps.add(new BasicNameValuePair("userId", activity.navigator.getUserId()));
        nvps.add(new BasicNameValuePair("accessToken",
                activity.navigator.getAccessToken()));
        nvps.add(new BasicNameValuePair("csp", activity.provinceCode));
        // The bank card number is read from the navigator's current card list and passed through
        // FormatUtils.toSafeString before sending.
        String bankCard = FormatUtils.toSafeString(activity.navigator.getCardList()
                .getBankCardNo());
        nvps.add(new BasicNameValuePair("bankCardNo", bankCard));

        // callback recognises the reply by this path.
        activity.sendPostRequest(nvps, activity, "/insuInfoQuery.do", DialogHelper.TYPE_LOADING);
    }

}
